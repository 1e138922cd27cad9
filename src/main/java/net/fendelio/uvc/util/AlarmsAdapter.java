/*
 * Supplies list rows for a list of alarm entries, each row showing an alarm's number, title and
 * time. The constructor stores the caller's list itself, so getCount and the rows follow whatever
 * that list holds when the list view next asks.
 */
package net.fendelio.uvc.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import net.fendelio.uvc.R;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.widget.TextView;

public class AlarmsAdapter extends BaseAdapter
{
    private LayoutInflater mInflater;
    ArrayList<Alarm> alarms = new ArrayList<Alarm>();

    public AlarmsAdapter(Context context, ArrayList<Alarm> alarms)
    {
    	mInflater = LayoutInflater.from(context);
    	this.alarms = alarms;
    }

    public int getCount() 
    {
    	return alarms.size();
    }

    public Object getItem(int position) 
    {
    	return alarms.get(position);
    }

    public long getItemId(int position) 
    {
    	// The position doubles as the item id, so ids are not stable if the list is reordered.
    	return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) 
    {
    	ViewHolder holder;

    	// A fresh row is inflated and its three text views are looked up once, then kept in a
    	// holder stored as the row's tag. Recycled rows reuse that holder instead of searching
    	// again.
    	if (convertView == null) 
    	{
    		convertView = mInflater.inflate(R.layout.alarm_row, null);
    		holder = new ViewHolder();

    		holder.alarmNumber = (TextView) convertView.findViewById(R.id.alarmNumber);
    		holder.alarmTitle = (TextView) convertView.findViewById(R.id.alarmTitle);
    		holder.alarmTime = (TextView) convertView.findViewById(R.id.alarmTime);

    		convertView.setTag(holder);

    	} 
    	else 
    	{
    		holder = (ViewHolder) convertView.getTag();
    	}


    	// update bind the view with data
    	if (alarms.get(position) != null)
    	{
    		holder.alarmNumber.setText(alarms.get(position).getNumber());
    		holder.alarmTitle.setText(alarms.get(position).getTitle());
    		holder.alarmTime.setText(alarms.get(position).getTime());
    	}
    	else
    	{
    		// A null entry still gets a row: all three fields show a placeholder text.
    		holder.alarmNumber.setText("No value!");
    		holder.alarmTitle.setText("No value!");
    		holder.alarmTime.setText("No value!");
    	}
    	return convertView;
    }

    class ViewHolder 
    {
    	TextView alarmNumber;
    	TextView alarmTitle;
    	TextView alarmTime;
    }
}
