package net.fendelio.uvc.util;

public class BitOperations
{
	/**
	 * Little-endian order: 0x12345678 gives {0x78, 0x56, 0x34, 0x12}. The unsigned shift keeps the
	 * sign bit out of the upper bytes.
	 */
	public byte[] intToFourBytes(int number)
	{
		byte[] b = new byte[]{	    
							     (byte) (number & 0xFF),
							     (byte) ((number >>> 8) & 0xFF),
							     (byte) ((number >>> 16) & 0xFF),
							     (byte) ((number >>> 24) & 0xFF)};	  
		  return b;
	}
	
	// Joins three 8-byte arrays (low, middle, high) into one 24-byte array
	public byte[] createCompleteByteArray(byte[] lowByte, byte[] middleByte, byte[] highByte)
	{
		// Each input needs at least 8 elements, and only the first 8 are used.
		byte bb[] = new byte[24];
		
		for (int i=0; i < 8; i++)
		{
			bb[i] = lowByte[i];
		}
		for (int i=8; i < 16; i++)
		{
			bb[i] = middleByte[ i-8 ];
		}
		for (int i=16; i < 24; i++)
		{
			bb[i] = highByte[ i-16 ];
		}
		return bb;
	}
	
	public String convertToStringForPreferences (byte[] bytes)
	{
		// Decodes with the platform default charset.
		String s = new String(bytes);
		return s;
	}
	
	public byte[] convertToByteArrayFromString (String s)
	{
		// Produces one byte per character. '0' to '4' become 0 to 4, and any other character
		// leaves 0.
		char[] bs = s.toCharArray();
		int length = bs.length;
		byte[] b = new byte[length];
		for (int i = 0; i < length; i++)
		{
				switch (bs[i])
				{
					case '0': 	b[i] = 0x0;
								break;
					case '1': 	b[i] = 0x1;
								break;
					case '2': 	b[i] = 0x2;
								break;
					case '3': 	b[i] = 0x3;
								break;
					case '4': 	b[i] = 0x4;
								break;
				}
		}
		
		return b;
	}
	
	public byte[] toHours(byte[] bytes) 
	{
		// Two output bytes per input byte, so input longer than 4 bytes overruns this array.
		byte hours[] = new byte[8];
		
		int j = 0;
		for (int i = 0; i < bytes.length; i++)
		{
			Byte b = bytes[i];
			b = (byte) (b & (byte) 0x0f); // take the low 4 bits
			hours[j] = b;
			b = (byte) (b & (byte) 0xf0); // take the high 4 bits of the already masked value
			hours[j+1] = b;
			j += 2;
		}
		
		return hours;
	}
	
	public char[] toHours2(byte[] bytes) 
	{
		String hours = createHexStringFromByteArrayNoSpace(bytes);
		char[] b = hours.toCharArray();
			
		return b;
	}
	
	/**
	 * Converts byte array to hex string, each byte formatted as two hex digits
	 * followed by a space, with the characters of each byte reversed
	 */
	public String createHexStringFromByteArray(byte[] bytes)
	{

		StringBuilder str = new StringBuilder();

		for (byte b : bytes) {

			// A negative byte prints as two hex digits, so -1 gives "FF". Reversing moves the
			// space first: 0x1A gives "1A " and then " A1".
			String test = String.format("%02X ", b);
			
			// reverse the characters of the formatted byte
			test = new StringBuffer(test)
			.reverse()
			.toString();				
											
			// append each string to output string
			str.append(test);
		}

		return str.toString();
	}
	
	/**
	 * Converts byte array to hex string without spaces; zero bytes become "00",
	 * other bytes are formatted as hex with their characters reversed
	 */
	public String createHexStringFromByteArrayNoSpace(byte[] bytes)
	{

		StringBuilder str = new StringBuilder();

		for (byte b : bytes) {

			String test;
			
			if (b == 0)
			{
				test = "00";
			}
			else 
			{ 
				
				// There is no padding, so 0x05 gives "5" while 0x1A gives "A1". Output length
				// therefore varies per byte.
				test = String.format("%X", b);

				// reverse the characters of the formatted byte
				test = new StringBuffer(test).reverse().toString();				
			}
						
			// append each string to output string
			str.append(test);
		}

		return str.toString();
	}
	
	/**
	 * Converts byte array to hex string output example: 1 6 6 6 2 B 0 3 2 4 C 6 0 1 6
	 */
	public String createHoursStringFromByteArray(byte[] bytes)
	{

    	StringBuilder str = new StringBuilder();

		for (byte b : bytes) {

			// There is no padding, so bytes 0 to 15 give one digit.
			String test = String.format("%X ", b);
				
			str.append(test);
		}

		return str.toString();
	}


}
