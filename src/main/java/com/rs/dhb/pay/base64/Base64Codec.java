package com.rs.dhb.pay.base64;

/**
 * Base64 with the standard alphabet and '=' padding. Null input gives null output in both
 * directions.
 */
final class Base64Codec {

	private static final int BITS_PER_BYTE = 8;
	private static final int BITS_PER_GROUP = 24;
	private static final int BITS_PER_TWO_BYTES = 16;
	private static final int CHARS_PER_QUAD = 4;
	private static final int DECODE_TABLE_SIZE = 0x80;
	private static final int ENCODE_TABLE_SIZE = 64;
	private static final int SIGN_BIT_MASK = -128;

	private static boolean isPadChar(char paramChar) {
		return paramChar == PAD_CHAR;
	}

	private static boolean isBase64Char(char paramChar) {
		// The range is tested first, so a char of 128 or above never indexes the 128-entry table.
		return (paramChar < DECODE_TABLE_SIZE)
				&& (DECODE_TABLE[paramChar] != -1);
	}

	private static char PAD_CHAR = '=';

	/**
	 * This must stay above the static block. Otherwise the block would write into a null array
	 * before this initializer runs.
	 */
	private static byte[] DECODE_TABLE = new byte[DECODE_TABLE_SIZE];

	private static char[] ENCODE_TABLE = new char[ENCODE_TABLE_SIZE];

	static {
		for (int i = 0; i < DECODE_TABLE_SIZE; i++) {
			// 0xff stored as a byte reads back as -1, which isBase64Char treats as outside the
			// alphabet.
			DECODE_TABLE[i] = (byte) 0xff;
		}

		for (int i = 'Z'; i >= 'A'; i--) {
			DECODE_TABLE[i] = (byte) (i - 'A');
		}

		for (int i = 'z'; i >= 'a'; i--) {
			DECODE_TABLE[i] = (byte) (i - 'a' + 26);
		}

		for (int i = '9'; i >= '0'; i--) {
			DECODE_TABLE[i] = (byte) (i - '0' + 52);
		}

		DECODE_TABLE['+'] = 62;
		DECODE_TABLE['/'] = 63;

		for (int i = 0; i <= 25; i++) {
			ENCODE_TABLE[i] = (char) ('A' + i);
		}

		for (int i = 26, j = 0; i <= 51; i++, j++) {
			ENCODE_TABLE[i] = (char) ('a' + j);
		}

		for (int i = 52, j = 0; i <= 61; i++, j++) {
			ENCODE_TABLE[i] = (char) ('0' + j);
		}
		ENCODE_TABLE[62] = '+';
		ENCODE_TABLE[63] = '/';
	}

	public static String encode(byte[] paramArrayOfByte) {
		if (paramArrayOfByte == null) {
			return null;
		}

		int i = BITS_PER_BYTE * paramArrayOfByte.length;
		if (i == 0) {
			return "";
		}
		// Output is four chars per started 3-byte group. For example, 5 bytes give 40 bits, so k =
		// 1 and j = 16, which produces 8 chars ending in one '='.
		int j = i % BITS_PER_GROUP;
		int k = i / BITS_PER_GROUP;

		char[] arrayOfChar = new char[j != 0 ? (k + 1) * CHARS_PER_QUAD : k
				* CHARS_PER_QUAD];
		int l = 0;
		int i1 = 0;
		for (int m = 0; m < k; m++) {
			// Bytes widen to signed ints. The shift plus XOR keeps each index within 0..63; for
			// example byte -1 gives ENCODE_TABLE[63] as the first char.
			int i2 = paramArrayOfByte[(i1++)];
			int i3 = paramArrayOfByte[(i1++)];
			int i7 = paramArrayOfByte[(i1++)];
			int i4 = i3 & 0xF;
			int i5 = i2 & 0x3;
			// the byte casts drop the sign-extended high bits of negative input bytes
			byte i6 = (byte) ((i2 & SIGN_BIT_MASK) == 0 ? i2 >> 2
					: i2 >> 2 ^ 0xC0);
			byte i8 = (byte) ((i3 & SIGN_BIT_MASK) == 0 ? i3 >> 4
					: i3 >> 4 ^ 0xF0);
			byte i9 = (byte) ((i7 & SIGN_BIT_MASK) == 0 ? i7 >> 6
					: i7 >> 6 ^ 0xFC);
			arrayOfChar[(l++)] = ENCODE_TABLE[i6];
			arrayOfChar[(l++)] = ENCODE_TABLE[(i8 | i5 << 4)];
			arrayOfChar[(l++)] = ENCODE_TABLE[(i9 | i4 << 2)];
			arrayOfChar[(l++)] = ENCODE_TABLE[(i7 & 0x3F)];
		}

		int n = 0;

		// j can only be 0, 8 or 16. One leftover byte gets two pads and two leftover bytes get
		// one.
		if (j == BITS_PER_BYTE) {
			n = paramArrayOfByte[i1];
			int i2 = n & 0x3;
			byte i3 = (byte) ((n & SIGN_BIT_MASK) == 0 ? n >> 2
					: n >> 2 ^ 0xC0);

			arrayOfChar[(l++)] = ENCODE_TABLE[i3];
			arrayOfChar[(l++)] = ENCODE_TABLE[(i2 << 4)];
			arrayOfChar[(l++)] = PAD_CHAR;
			arrayOfChar[(l++)] = PAD_CHAR;
		} else if (j == BITS_PER_TWO_BYTES) {
			n = paramArrayOfByte[i1];
			int i2 = paramArrayOfByte[(i1 + 1)];
			int i3 = i2 & 0xF;
			int i4 = n & 0x3;
			byte i5 = (byte) ((n & SIGN_BIT_MASK) == 0 ? n >> 2
					: n >> 2 ^ 0xC0);
			byte i6 = (byte) ((i2 & SIGN_BIT_MASK) == 0 ? i2 >> 4
					: i2 >> 4 ^ 0xF0);
			arrayOfChar[(l++)] = ENCODE_TABLE[i5];
			arrayOfChar[(l++)] = ENCODE_TABLE[(i6 | i4 << 4)];
			arrayOfChar[(l++)] = ENCODE_TABLE[(i3 << 2)];
			arrayOfChar[(l++)] = PAD_CHAR;
		}

		return new String(arrayOfChar);

	}

	public static byte[] decode(String paramString) {
		if (paramString == null) {
			return null;
		}
		char[] arrayOfChar = paramString.toCharArray();
		// Whitespace is compacted in place and only the first j chars are read, so "QUJD\nRA=="
		// counts as 8.
		int j = removeWhitespace(arrayOfChar);
		if (j % CHARS_PER_QUAD != 0) {
			return null;
		}
		int k = j / CHARS_PER_QUAD;
		if (k == 0) {
			return new byte[0];
		}
		// Sized for full quads. A shorter copy is returned when the last quad is padded.
		byte[] arrayOfByte = new byte[k * 3];
		int m = 0;
		int n = 0;
		// Every quad but the last must be four alphabet chars, so padding is accepted only at the
		// end.
		for (int i1 = 0; i1 < k - 1; i1++) {
			if (!isBase64Char(arrayOfChar[(m++)])
					|| !isBase64Char(arrayOfChar[(m++)])
					|| !isBase64Char(arrayOfChar[(m++)])
					|| !isBase64Char(arrayOfChar[(m++)])) {
				return null;
			}
			int i2 = DECODE_TABLE[arrayOfChar[(m - 4)]];
			int i3 = DECODE_TABLE[arrayOfChar[(m - 3)]];
			int i4 = DECODE_TABLE[arrayOfChar[(m - 2)]];
			int i5 = DECODE_TABLE[arrayOfChar[(m - 1)]];
			arrayOfByte[(n++)] = (byte) (i2 << 2 | i3 >> 4);
			arrayOfByte[(n++)] = (byte) ((i3 & 0xF) << 4 | i4 >> 2 & 0xF);
			arrayOfByte[(n++)] = (byte) (i4 << 6 | i5);
		}
		if (!isBase64Char(arrayOfChar[(m++)])
				|| !isBase64Char(arrayOfChar[(m++)])) {
			return null;
		}
		int i2 = DECODE_TABLE[arrayOfChar[(m - 2)]];
		int i3 = DECODE_TABLE[arrayOfChar[(m - 1)]];
		char c3 = arrayOfChar[(m++)];
		char c4 = arrayOfChar[(m++)];
		if (!isBase64Char(c3)
				|| !isBase64Char(c4)) {
			if ((isPadChar(c3)) && (isPadChar(c4))) {
				// In "xx==" the low 4 bits of the second char must be zero, otherwise the result
				// is null. For example "QQ==" gives the single byte 65.
				if ((i3 & 0xF) != 0) {
					return null;
				}
				byte[] i5 = new byte[n + 1];
				System.arraycopy(arrayOfByte, 0, i5, 0, n);
				i5[n] = (byte) (i2 << 2 | i3 >> 4);
				return i5;
			}
			if ((!isPadChar(c3)) && (isPadChar(c4))) {
				int i4 = DECODE_TABLE[c3];
				// In "xxx=" the low 2 bits of the third char must be zero, and the result is two
				// bytes.
				if ((i4 & 0x3) != 0) {
					return null;
				}
				byte[] i5 = new byte[n + 2];
				System.arraycopy(arrayOfByte, 0, i5, 0, n);
				i5[n] = (byte) (i2 << 2 | i3 >> 4);
				i5[(n + 1)] = (byte) ((i3 & 0xF) << 4 | i4 >> 2 & 0xF);
				return i5;
			}
			return null;
		}
		int i4 = DECODE_TABLE[c3];
		int i5 = DECODE_TABLE[c4];
		arrayOfByte[(n++)] = (byte) (i2 << 2 | i3 >> 4);
		arrayOfByte[(n++)] = (byte) ((i3 & 0xF) << 4 | i4 >> 2 & 0xF);
		arrayOfByte[(n++)] = (byte) (i5 | i4 << 6);
		return arrayOfByte;
	}

	/**
	 * Returns the number of chars kept. Only space, CR, LF and tab are removed.
	 */
	private static int removeWhitespace(char[] paramArrayOfChar) {
		if (paramArrayOfChar == null) {
			return 0;
		}
		int i = 0;
		int j = paramArrayOfChar.length;
		for (int k = 0; k < j; k++) {
			if (!isWhitespace(paramArrayOfChar[k])) {
				paramArrayOfChar[(i++)] = paramArrayOfChar[k];
			}
		}
		return i;
	}

	private static boolean isWhitespace(char paramChar) {
		return (paramChar == ' ') || (paramChar == '\r')
				|| (paramChar == '\n') || (paramChar == '\t');
	}
}
