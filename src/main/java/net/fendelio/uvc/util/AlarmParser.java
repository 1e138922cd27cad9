package net.fendelio.uvc.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseIntArray;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import net.fendelio.uvc.R;

/*
* Helper class for converting Integer value from Alarm Register to a map containing names of Alarms
*/
@SuppressLint("UseSparseArrays")
public class AlarmParser {

	/**
	 * Bit positions map to error keys: for example, bit 5 gives key 1 and bit 0 gives key 4.
	 */
	private static final String TAG = "UVC"; // used for logging

	// all possible errors with generated unique index
	HashMap <Integer,String> errors = new HashMap <Integer,String> (); 
	// all currently active errors with generated unique index
	HashMap <Integer,String> errorsNew = new HashMap <Integer,String> ();

	// binary string representation of Integer Alarm Register
	String  binaryStr; 

	// for converting binary value to indexes for errors in errors array
	SparseIntArray bitToErrorKey = new SparseIntArray();

	public AlarmParser(Context context)
	{
		/*
		 * Prepare localized error strings
		 */
		errors.put(1, context.getResources().getString(R.string.errorE1));
		errors.put(2, context.getResources().getString(R.string.errorE2));
		errors.put(3, context.getResources().getString(R.string.errorE3));
		errors.put(4, context.getResources().getString(R.string.errorE4));
		errors.put(5, context.getResources().getString(R.string.errorE5));
		errors.put(6, context.getResources().getString(R.string.errorE6));
		errors.put(7, context.getResources().getString(R.string.errorE7));
		errors.put(8, context.getResources().getString(R.string.errorE8));
		errors.put(9, context.getResources().getString(R.string.errorE9));
		errors.put(10, context.getResources().getString(R.string.errorE10));
		errors.put(11, context.getResources().getString(R.string.errorE11));
		errors.put(12, context.getResources().getString(R.string.errorE12));
		errors.put(13, context.getResources().getString(R.string.errorE13));
		errors.put(14, context.getResources().getString(R.string.errorE14));

		// Keys are bit positions in the register, with 0 as the least significant bit. Values are
		// keys into errors.
		bitToErrorKey.put(5, 1);
		bitToErrorKey.put(6, 2);
		bitToErrorKey.put(15, 3);
		bitToErrorKey.put(0, 4);
		bitToErrorKey.put(1, 5);
		bitToErrorKey.put(2, 6);
		bitToErrorKey.put(3, 7);
		bitToErrorKey.put(12, 8);
		bitToErrorKey.put(4, 9);
		bitToErrorKey.put(9, 10);
		bitToErrorKey.put(8, 11);
		bitToErrorKey.put(7, 12);
		bitToErrorKey.put(9999, 13);
		bitToErrorKey.put(13, 14);

	}

	/*
	 * 	Converts int to binary string representation of input int
	 *
	 * 	@param	dec Integer value for converting to string
	 *	@return	String	converted string value from decimal Integer
	 */
	public String decimalToBinary(int dec)
	{
		// toBinaryString drops leading zeros, so the result is left-padded to 32 characters. For
		// example, 5 becomes "101" with 29 zeros in front. Negative values already give 32
		// characters.
		return String.format("%32s", Integer.toBinaryString(dec)).replace(' ', '0');
	}

	/*
	 * 	Add string bit values to HashMap for later use
	 *
	 * 	@param	binaryString Binary string representation of Alarm Register
	 *	@return	HashMap	List of error strings which are active
	 */
	public HashMap <Integer,String> parseBinaryString(String binaryString)
	{

		// Any other length is ignored, and the map is returned unchanged.
		if (binaryString.length() == 32)
		{
			// Reversed so that array index i is bit i, with the least significant bit at index 0.
			char[] splitStr = new StringBuffer(binaryString)
			.reverse()
			.toString()
			.toCharArray();

			for(int i=0; i<splitStr.length; i++)
			{
				// parse only non zero
				if(splitStr[i]!='0')
				{
					// i is index of bit which is translated back to error string based on HashMap from constructor
					int index = bitToErrorKey.get(i);
					String text = errors.get(index);
					errorsNew.put(index, text);
				}
			}
		}

		// errorsNew is not cleared here, so the same map is returned each time and still holds
		// entries from earlier calls.
		return errorsNew;

	}

	/*
	 * 	Get current system time formated as String
	 *	@return	String	Current system time
	 */
	@SuppressLint("SimpleDateFormat")
	public String getTimeStampNow()
	{
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("dd.MM - HH:mm");
		return sdf.format(date);
	}

}
