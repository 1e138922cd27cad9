/*
 * Integer codes for three swapped four-byte register encodings: unsigned, signed, float.
 */
package net.fendelio.uvc.modbus;

public class DataType {

	public static final int FOUR_BYTE_INT_UNSIGNED_SWAPPED = 0;
	public static final int FOUR_BYTE_INT_SIGNED_SWAPPED = 1;
	public static final int FOUR_BYTE_FLOAT_SWAPPED = 2;
	
}
