/*
 * Decodes a packed weekly schedule into a 7-by-24 grid of hour-state codes. convertValues fills
 * the grid from packed numbers, three per day, and toString prints one day's row.
 */
package net.fendelio.uvc.util;

import android.util.Log;

public class WeekProgram {
	
	private static final String TAG = "UVC";
	
	/**
	 * Indexed [day][hour] with day 0-6 and hour 0-23. Every cell starts at 0.
	 */
	public int[][] wp = new int[7][24];
	
	/**
	 * Prints 24 space-separated codes with a trailing space. The day must be 0-6.
	 */
	public String toString(int day){
    	StringBuilder result = new StringBuilder();
    	for(int j = 0; j < 24; j++){
    		result.append(wp[day][j]);
    		result.append(" "); 
    	}
		return result.toString();
	}
	
	/**
	 * Takes at most 21 values, because a 22nd indexes day 7 and throws. Example: "305419896" is
	 * 0x12345678 and gives hours 0-7 of day 0 the states 1 through 8.
	 */
	public void convertValues(Object[] wpArray){
        
    	int num = 0;
    	int day = 0;
    	int count = 1;
    	int counter = 0;
    	
    	for(int i = 0; i < wpArray.length; i++){
    		try {	
    			// On a parse failure num keeps the previous value, so those eight hours repeat the
    			// earlier states.
    			num = (int) Long.parseLong(wpArray[i].toString());
        	}
        	catch (Exception ex){
        		if (Debug.DEBUG)
            		Log.e(TAG, "convertValues() exception: " + (ex.getMessage() == null ? "null" : ex.getMessage()));
        	}

    		// each value packs eight 4-bit hour states, most significant first
    		int temp;
			for (int j = 7; j >= 0; j--){
    			temp = ((num >> (j * 4)) & 0xF);
    			wp[day][counter] = temp;
    			counter++;
    		}
    		// Every third value completes a day's 24 hours, so the day advances and the hour
    		// position resets.
    		if (count++ % 3 == 0) {
    			day++;
    			counter = 0;
    		}
    	}
	}
	
	/**
	 * Nibble values 10 to 15 have no matching constant.
	 */
	public enum WeekProgramHourState {
		None(0),
		FanStep1(1),
		FanStep2(2),
		FanStep3(3),
		FanStep4(4),
		Demand1(5),
		Demand2(6),
		Demand3(7),
		Demand4(8),
		Demand5(9);
		
		private final int index;
		
		WeekProgramHourState(int index){
			this.index = index;
		}
		
		public int index(){
			return this.index;
		}
	}

}
