/*
 * Paints a 24-hour schedule onto a grid of Android views by coloring their backgrounds. Each hour
 * owns four consecutive views in a list, and a small step value per hour decides how many of them
 * turn blue or whether all four take a single other color. Either one of ten built-in pairs of
 * weekday and weekend schedules (setUpPx) or seven per-day rows read from a WeekProgram (setUpP11)
 * are fed hour by hour through setStep and setStepAt into the color helpers. Colors are looked up
 * from the resources of the Context passed in at construction.
 */
package net.fendelio.uvc.util;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import net.fendelio.uvc.R;

public class WeekProgramHelper {

	private static final String TAG = "UVC";
	/**
	 * Used only to resolve color resources, so it must be non-null before any painting method
	 * runs.
	 */
	private Context context;
	
	/**
	 * Built-in schedules, one byte per hour from index 0 to 23; each value is a step code
	 * understood by setStepAt, and each preset pairs a weekday row with a weekend row.
	 */
	byte[] p1Days    = { 2, 2, 2, 2, 2, 2, 3, 3, 3, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3, 2, 2, 2 };
	byte[] p1Weekend = { 2, 2, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 2, 2, 2, 3, 3, 3, 3, 3, 2, 2, 2 };

	byte[] p2Days    = { 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 1, 1, 2, 1, 1, 3, 3, 3, 3, 3, 3, 3, 2, 2 };
	byte[] p2Weekend = { 2, 2, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 2, 2 };

	byte[] p3Days    = { 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 2, 2 };
	byte[] p3Weekend = { 2, 2, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 2, 2 };

	byte[] p4Days    = { 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 1 };
	byte[] p4Weekend = { 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 1 };

	byte[] p5Days    = { 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 1 };
	byte[] p5Weekend = { 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 1 };

	byte[] p6Days    = {	1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 1, 1 };
	byte[] p6Weekend = { 1, 1, 1, 1, 1, 1, 2, 2, 2, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2 };
	
	byte[] p7Days    = { 1, 1, 1, 1, 1, 1, 2, 2, 2, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 1, 1, 1, 1 };										
	byte[] p7Weekend = { 1, 1, 1, 1, 1, 1, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1, 1, 2, 2, 2, 1, 1, 1, 1 };											

	byte[] p8Days    = { 1, 1, 1, 1, 1, 1, 1, 2, 3, 3, 2, 1, 2, 2, 1, 2, 2, 3, 3, 3, 2, 1, 1, 1 };										
	byte[] p8Weekend = { 1, 1, 1, 1, 1, 1, 1, 1, 2, 3, 2, 2, 2, 2, 2, 2, 2, 3, 3, 3, 2, 2, 1, 1 };											

	byte[] p9Days    = { 1, 1, 1, 1, 1, 1, 1, 2, 2, 1, 1, 1, 2, 2, 1, 1, 1, 2, 2, 2, 2, 1, 1, 1 };										
	byte[] p9Weekend = { 1, 1, 1, 1, 1, 1, 2, 2, 2, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 1, 1, 1 };											

	byte[] p10Days    = { 1, 1, 1, 1, 1, 1, 1, 2, 2, 1, 1, 1, 2, 1, 1, 1, 1, 2, 2, 2, 1, 1, 1, 1 };										
	byte[] p10Weekend = { 1, 1, 1, 1, 1, 1, 1, 1, 2, 1, 1, 1, 2, 1, 1, 1, 1, 2, 2, 2, 1, 1, 1, 1 };										
		
	byte[] p11Mon;
	byte[] p11Tue;
	byte[] p11Wed;
	byte[] p11Thu;
	byte[] p11Fri;
	byte[] p11Sat;
	byte[] p11Sun;
	
	public WeekProgramHelper(Context context){
		this.context = context;
	}
	
	/**
	 * Each color helper fetches the resource color through the stored context on every call and
	 * sets it as the view's background.
	 */
	private void setBlue(View v){
		v.setBackgroundColor(this.context.getResources().getColor(R.color.blue));
	}
	
	private void setBlack(View v){
		v.setBackgroundColor(this.context.getResources().getColor(R.color.black));
	}
	
	private void setGreen(View v){
		v.setBackgroundColor(this.context.getResources().getColor(R.color.green));
	}
	
	private void setYellow(View v){
		v.setBackgroundColor(this.context.getResources().getColor(R.color.yellow));
	}

	private void setOrange(View v){
		v.setBackgroundColor(this.context.getResources().getColor(R.color.orange));
	}
	
	/**
	 * setStep0 to setStep4 show a bar level: the first n of an hour's four views turn blue and the
	 * rest black, so step 2 gives blue, blue, black, black.
	 */
	private void setStep0(View v1, View v2,View v3, View v4){
		setBlack(v1);
		setBlack(v2);
		setBlack(v3);
		setBlack(v4);
	}
	
	private void setStep1(View v1, View v2,View v3, View v4){
		setBlue(v1);
		setBlack(v2);
		setBlack(v3);
		setBlack(v4);
	}
	
	private void setStep2(View v1, View v2,View v3, View v4){
		setBlue(v1);
		setBlue(v2);
		setBlack(v3);
		setBlack(v4);
	}

	private void setStep3(View v1, View v2,View v3, View v4){
		setBlue(v1);
		setBlue(v2);
		setBlue(v3);
		setBlack(v4);
	}

	private void setStep4(View v1, View v2,View v3, View v4){
		setBlue(v1);
		setBlue(v2);
		setBlue(v3);
		setBlue(v4);
	}

	/**
	 * The D variants ignore bar level and paint all four views one color: green, yellow or orange.
	 */
	private void setStepD1(View v1, View v2,View v3, View v4){
		setGreen(v1);
		setGreen(v2);
		setGreen(v3);
		setGreen(v4);
	}

	private void setStepD2(View v1, View v2,View v3, View v4){
		setYellow(v1);
		setYellow(v2);
		setYellow(v3);
		setYellow(v4);
	}

	private void setStepD3(View v1, View v2,View v3, View v4){
		setOrange(v1);
		setOrange(v2);
		setOrange(v3);
		setOrange(v4);
	}
	
	
	/**
	 * Maps hour pos to views pos*4 through pos*4+3; for example pos 8 with value 3 paints views
	 * 32, 33 and 34 blue and 35 black. Values 0 to 4 select bar levels, 5 to 7 select the solid
	 * colors, and any other value leaves the views untouched. The list must hold at least pos*4+4
	 * views.
	 */
	private void setStepAt(int pos, ArrayList<View> views, int value){
		switch(value){
		case 0:
			setStep0(	views.get(pos*4), views.get(pos*4 + 1), views.get(pos*4 + 2), views.get(pos*4 + 3) );
			break;
		case 1:
			setStep1(	views.get(pos*4), views.get(pos*4 + 1), views.get(pos*4 + 2), views.get(pos*4 + 3) );
			break;
		case 2:
			setStep2(	views.get(pos*4), views.get(pos*4 + 1), views.get(pos*4 + 2), views.get(pos*4 + 3) );
			break;
		case 3:
			setStep3(	views.get(pos*4), views.get(pos*4 + 1), views.get(pos*4 + 2), views.get(pos*4 + 3) );
			break;
		case 4:
			setStep4(	views.get(pos*4), views.get(pos*4 + 1), views.get(pos*4 + 2), views.get(pos*4 + 3) );
			break;
		case 5:
			setStepD1(	views.get(pos*4), views.get(pos*4 + 1), views.get(pos*4 + 2), views.get(pos*4 + 3) );
			break;
		case 6:
			setStepD2(	views.get(pos*4), views.get(pos*4 + 1), views.get(pos*4 + 2), views.get(pos*4 + 3) );
			break;
		case 7:
			setStepD3(	views.get(pos*4), views.get(pos*4 + 1), views.get(pos*4 + 2), views.get(pos*4 + 3) );
			break;
		default:
			break;
		}
	}

	/**
	 * number picks preset 1 to 10; any other number leaves both arrays null, so setStep paints
	 * nothing.
	 */
	public void setUpPx(ArrayList<View> daysViews, ArrayList<View> weekendViews, int number) {
		byte[] arrayDays = null;
		byte[] arrayWeekend = null;
		
		// Only the first element of each list is tested; if either list starts with null, the
		// three branches just log the combination and nothing is painted.
		if ((daysViews.get(0) == null) && (weekendViews.get(0) == null)){
			Log.i(TAG, "daysViews.get(0)==null and weekendViews.get(0)==null for number="+number );
		} else if ((daysViews.get(0) == null) && (weekendViews.get(0) != null)){
			Log.i(TAG, "daysViews.get(0)==null and weekendViews.get(0)!=null for number="+number );
		} else if ((daysViews.get(0) != null) && (weekendViews.get(0) == null)){
			Log.i(TAG, "daysViews.get(0)!=null and weekendViews.get(0)==null for number="+number );
		} else {
			switch (number) {
			case 1:
				arrayDays = p1Days;
				arrayWeekend = p1Weekend;
				break;
			case 2:
				arrayDays = p2Days;
				arrayWeekend = p2Weekend;
				break;
			case 3:
				arrayDays = p3Days;
				arrayWeekend = p3Weekend;
				break;
			case 4:
				arrayDays = p4Days;
				arrayWeekend = p4Weekend;
				break;
			case 5:
				arrayDays = p5Days;
				arrayWeekend = p5Weekend;
				break;
			case 6:
				arrayDays = p6Days;
				arrayWeekend = p6Weekend;
				break;
			case 7:
				arrayDays = p7Days;
				arrayWeekend = p7Weekend;
				break;
			case 8:
				arrayDays = p8Days;
				arrayWeekend = p8Weekend;
				break;
			case 9:
				arrayDays = p9Days;
				arrayWeekend = p9Weekend;
				break;
			case 10:
				arrayDays = p10Days;
				arrayWeekend = p10Weekend;
				break;
			default:
				break;
			}
			// Weekday and weekend grids are painted separately, each from its own 24-entry row.
			setStep(arrayDays, daysViews);
			setStep(arrayWeekend, weekendViews);
		}
	}
	

	/**
	 * Walks the array in hour order and paints each hour; a null array is skipped without logging.
	 */
	private void setStep(byte[] array, ArrayList<View> daysViews) {
		if( array != null ){
			int value = 0;
			for (int i = 0; i < array.length; i++) {
				// The try wraps each hour on its own, so a caught ArrayIndexOutOfBoundsException
				// is logged and the loop carries on with the next hour.
				try{
				value = array[i];
				setStepAt(i, daysViews, value);
				} catch( ArrayIndexOutOfBoundsException ex ){
					if( Debug.DEBUG )
						Log.e(TAG, "ArrayIndexOutOfBoundsException @ setStepCase");
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Paints seven day grids from a program object; daysViews must hold seven view lists in
	 * Monday-to-Sunday order at indexes 0 to 6. A null program or a null wp table only logs, in
	 * debug builds, and paints nothing.
	 */
	public void setUpP11(WeekProgram wp11, ArrayList<ArrayList<View>> daysViews) {
		
		if( wp11 == null ) {
			if (Debug.DEBUG)Log.i(TAG, "wp11 = null" );
		} else {
			if( wp11.wp == null ){
				if (Debug.DEBUG) Log.i(TAG, "wp11.wp = null");
			} else {
				ArrayList<View> mondayViews  = daysViews.get(0);
				ArrayList<View> tuesdayViews  = daysViews.get(1);
				ArrayList<View> wednesdayViews  = daysViews.get(2);
				ArrayList<View> thursdayViews  = daysViews.get(3);
				ArrayList<View> fridayViews  = daysViews.get(4);
				ArrayList<View> saturdayViews  = daysViews.get(5);
				ArrayList<View> sundayViews  = daysViews.get(6);
				
				// Each day gets its own 24-byte copy so the same setStep path as the presets can
				// be reused.
				byte[] monday = new byte[24];
				byte[] tuesday = new byte[24];
				byte[] wednesday = new byte[24];
				byte[] thursday = new byte[24];
				byte[] friday = new byte[24];
				byte[] saturday = new byte[24];
				byte[] sunday = new byte[24];
				
				// Reads rows 0 to 6 of wp, 24 hours each, so every row must have at least 24
				// entries; the cast keeps only the low eight bits, and values outside 0 to 7 then
				// paint nothing in setStepAt.
				for( int i = 0 ; i < 24; i++ ){
					monday[i] = (byte)wp11.wp[0][i];
					tuesday[i] = (byte)wp11.wp[1][i];
					wednesday[i] = (byte)wp11.wp[2][i];
					thursday[i] = (byte)wp11.wp[3][i];
					friday[i] = (byte)wp11.wp[4][i];
					saturday[i] = (byte)wp11.wp[5][i];
					sunday[i] = (byte)wp11.wp[6][i];
				}
												
				setStep( monday, mondayViews );
				setStep( tuesday, tuesdayViews );
				setStep( wednesday, wednesdayViews );
				setStep( thursday, thursdayViews );
				setStep( friday, fridayViews );
				setStep( saturday, saturdayViews );
				setStep( sunday, sundayViews );
				
				
			}
		}
	}
}
