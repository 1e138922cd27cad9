/*
 * Builds the rows of a bypass selection dialog from an array of Bypass items. With summer mode on,
 * it uses a multiple-choice row layout and blocks the first two rows. Otherwise it uses a
 * single-choice layout. The flag array, indexed by position, blocks any row marked false. Blocked
 * rows get a black background and are disabled.
 */
package net.fendelio.uvc.util;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import net.fendelio.uvc.R;

import org.holoeverywhere.ArrayAdapter;
import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.widget.CheckedTextView;

/**
* ArrayAdapter for SelectMode AlertDialog used multiple choice Bypass
*/
public class BypassAdapter extends ArrayAdapter<Bypass> 
{
	private static final String TAG = "UVC";
	private static final int RESOURCE_MULTIPLE = R.layout.bypass_dialog_row_multiple;
	private static final int RESOURCE_SINGLE = R.layout.bypass_dialog_row;
	private LayoutInflater inflater;
	private Context context;
	private boolean SUMMER_ON;
	/**
	 * Needs an entry for every item position, since getView indexes it directly.
	 */
	private boolean[] enabledBypass;

	public BypassAdapter(Context context, Bypass[] objects, boolean SUMMER_ON, boolean[] enabledBypass) 
	{
		super(context, R.layout.bypass_dialog_row, objects);
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.SUMMER_ON = SUMMER_ON;
		this.enabledBypass = enabledBypass;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{

		View row;
		
		// convertView is ignored, and every call inflates a new row, so no blocked state carries
		// over from an earlier position.
		if (!SUMMER_ON)
		{
			row = inflater.inflate(RESOURCE_SINGLE, null);
		}
		else
		{
			row = inflater.inflate(RESOURCE_MULTIPLE, null);
		}
		
		ViewHolder holder = new ViewHolder();

		holder.nameTextView = (CheckedTextView)row.findViewById(R.id.checkedTextView); 

		row.setTag(holder);
			
		Bypass bypass = getItem(position);

		if (bypass == null)
		{
			Log.e(TAG, "Invalid category for position: "+ position);
		}

		holder.nameTextView.setText(bypass.getModeName());
		// setCompoundDrawables draws the icon using bounds already set on the Drawable.
		holder.nameTextView.setCompoundDrawables(bypass.getModeImg(), null, null, null);
		holder.nameTextView.setCompoundDrawablePadding(10);

		if (!enabledBypass[position]) // if positions is disabled then show as disabled
		{
			holder.nameTextView.setBackgroundColor(context.getResources().getColor(R.color.black));
			holder.nameTextView.setEnabled(false);
			holder.nameTextView.setClickable(false);
			// listener that does nothing on click
			holder.nameTextView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					return;
				}
			});
		}
		
		if (SUMMER_ON) // in summer mode the first two items can't be selected
		{

			// For example, with summer mode on, positions 0 and 1 are blocked even when
			// enabledBypass marks them true.
			if (position < 2)
			{
				holder.nameTextView.setBackgroundColor(context.getResources().getColor(R.color.black));
				holder.nameTextView.setEnabled(false);
				holder.nameTextView.setClickable(false);
				holder.nameTextView.setOnClickListener(null);
			}
		}

		return row;

	}


	class ViewHolder
	{
		CheckedTextView nameTextView;
	}

}
