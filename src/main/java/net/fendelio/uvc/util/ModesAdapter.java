/*
 * Builds the rows of a mode selection dialog from an array of Mode items, each row showing the
 * mode's name with its icon on the left. A flag array indexed by position decides which rows are
 * shown with a black background and disabled.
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
 * ArrayAdapter for SelectMode AlertDialog used multiple choice modes
 */
public class ModesAdapter extends ArrayAdapter<Mode> 
{
	private static final String TAG = "UVC";
	private static final int RESOURCE = R.layout.modes_dialog_row;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Must hold an entry for every item position, since getView indexes it directly.
	 */
	private boolean[] enabledItems;

	/*
	 * Construct the ModesAdapter object
	 */
	public ModesAdapter(Context context, Mode[] objects, boolean[] enabledItems) 
	{
		super(context, RESOURCE, objects); 
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.enabledItems = enabledItems;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{

		View row = convertView;

		// Only a new row is inflated and has its text view looked up. A recycled row brings its
		// holder in its tag.
		if (row == null) {

			row = inflater.inflate(RESOURCE, null);

			ViewHolder holder = new ViewHolder();

			holder.nameTextView = (CheckedTextView)row.findViewById(R.id.checkedTextView);

			row.setTag(holder);
		}

		ViewHolder holder = (ViewHolder) row.getTag();

		Mode mode = getItem(position);

		if (mode == null) {
			Log.e(TAG, "Invalid category for position: "+ position);
		}

		// setCompoundDrawables draws the icon using the bounds already set on the Drawable.
		holder.nameTextView.setText(mode.getModeName());
		holder.nameTextView.setCompoundDrawables(mode.getModeImg(), null, null, null);
		holder.nameTextView.setCompoundDrawablePadding(10);

		// if item is disabled then show as disabled
		if (!enabledItems[position]) 
		{
			// Positions flagged false are painted black, disabled, and given a listener whose
			// onClick returns at once.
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

		return row;
	}

	class ViewHolder
	{
		CheckedTextView nameTextView;
	}





}
