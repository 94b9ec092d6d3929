/*
 * Converts bytes to lowercase hex, two characters per byte with the high nibble first, and returns
 * null for null input; for example, byte 0x1f gives "1f".
 */
package unnamed;

public class HexUtils2 {
	
	private static final String HEX_DIGIT = "0123456789abcdef";
	public static String toHexString(byte[] b){
		if(b==null)return null;
		char[] hex = HEX_DIGIT.toCharArray();
		char[] buf = new char[b.length*2];
		for(int i=0;i<b.length;i++){
			byte chr = b[i];
			buf[2*i] = hex[(chr>>>4) & 0x0f];
			buf[2*i+1] = hex[chr & 0x0f];
		}
		return new String(buf);
	}

}
