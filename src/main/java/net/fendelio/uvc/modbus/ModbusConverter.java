/*
 * Converts between device register values and text. Serial numbers are rebuilt from register
 * values, and a system name is packed into eight 32-bit ints at four characters per int.
 * convertSystemName reverses each four-character chunk before packing it, and hexStringToString
 * reverses the characters again when unpacking. For printable ASCII, packing and then unpacking a
 * chunk therefore gives back the original text.
 */
package net.fendelio.uvc.modbus;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import net.fendelio.uvc.util.Debug;

public class ModbusConverter {

	private static final String TAG = "UVC";

	/**
	 * Only the first value is used, parsed as a decimal int; null or empty input gives an empty
	 * string, and non-numeric text throws NumberFormatException.
	 */
	public String convertSerialNumber(Object[] modbusValues) {
		int tmp = 0;
		int count = 0;
		String serialNumber = "";

		if(modbusValues != null){
			count = modbusValues.length;
			
			if(count != 0){
				tmp = Integer.parseInt(modbusValues[0].toString());
				if(Debug.DEBUG) Log.i(TAG, "convertSerialNumber: " + tmp);
				serialNumber = "" + tmp;
			}
		}		
		return serialNumber;
	}

	/**
	 * Each entry is a decimal number for one register, and results are joined in list order; for
	 * example "16961" becomes hex "4241", then the characters 'B' and 'A', reversed to "AB".
	 */
	public String convertSerialNumberFromArrayList(ArrayList<String> al) {
		
		String tmp = "";

		String serialNumber = "";

		if(al != null){
			int count = al.size();
			
			if(count != 0){
				for(int i = 0; i < count; i++){
					tmp = al.get(i);
					tmp = stringToHex(tmp);
					serialNumber += hexStringToString(tmp);
				}
				
				if(Debug.DEBUG) Log.i(TAG, "convertSerialNumberFromArrayList: " + serialNumber);
				
				return serialNumber;
			}
		}		
		
		return serialNumber;
	}
	
	private String stringToHex(String s){
		// A part may exceed the int range, e.g. a chunk ending in 'é' (0xE9...).
		return Long.toHexString(Long.valueOf(s));
	}


	/**
	 * Packs each reversed four-character chunk into one int. For example, "ABCDE" gives 0x44434241
	 * (1145258561) from "DCBA" and 69 from "E", and the other six slots stay 0. A name longer than
	 * 32 characters overflows the eight-slot array and throws, and null gives null.
	 */
	public int[] convertSystemName(String name) {
		int[] arr = new int[8];
		int count = 0;
		String tmp = "";

		if(name != null){
			count = name.length();
			List<String> al = new ArrayList<String>();
			if(count > 0){
				al = splitEqually(name, 4);
			}
			
			for(int i = 0; i < al.size(); i++){
				tmp = al.get(i);
				if(Debug.DEBUG) Log.i(TAG, tmp);
				StringBuilder sb = new StringBuilder(tmp);
				sb.reverse();
				tmp = asciiToHex(sb.toString());
				if(Debug.DEBUG) Log.i(TAG, tmp);
				// Parsed as a long: a chunk whose last letter is above 0x7F, such as 'é',
				// exceeds the int range. The cast keeps its 32 bits.
				arr[i] = (int) Long.parseLong(tmp, 16);
			}
			if(Debug.DEBUG) {
				for(int i = 0; i < arr.length; i++){
					Log.i(TAG, arr[i] + "");
				}
			}
			return arr;

		}else{

			return null;

		}
	}

	private String asciiToHex(String ascii){
		StringBuilder hex = new StringBuilder();

		for (int i = 0; i < ascii.length(); i++) {
			// A character below 0x10 gives one hex digit with no padding.
			hex.append(Integer.toHexString(ascii.charAt(i)));
		}

		return hex.toString();
	} 

	private List<String> splitEqually(String text, int size) {
		List<String> ret = new ArrayList<String>((text.length() + size - 1) / size);

		for (int start = 0; start < text.length(); start += size) {
			ret.add(text.substring(start, Math.min(text.length(), start + size)));
		}
		return ret;
	}

	private String hexStringToString(String hex){

		StringBuilder sb = new StringBuilder();
		StringBuilder temp = new StringBuilder();
			
		// Reads two hex digits per character; with an odd length the last digit is not read.
		for( int i=0; i<hex.length()-1; i+=2 ){

			String output = hex.substring(i, (i + 2));
		    int decimal = Integer.parseInt(output, 16);

		    sb.append((char)decimal);
		    temp.append(decimal);
		}

		// The characters arrive in reverse order
		String output = sb.reverse().toString();
		return output;

	}

}
