/*
 * Converts between byte arrays and standard Base64 text using the A-Z, a-z, 0-9, '+', '/' alphabet
 * with '=' padding. A static initializer fills a 64-char encode table and an ASCII decode table.
 * encode turns each 3 input bytes into 4 chars and pads the last partial group. decode drops
 * whitespace, then checks the length, every char, the padding and the unused bits of the last data
 * char, returning null on any failure instead of throwing.
 */
package com.rs.dhb.pay.base64;

final class Base64Codec {

	private static final int BITS_PER_BYTE = 8;
	private static final int BITS_PER_GROUP = 24;
	private static final int BITS_PER_TWO_BYTES = 16;
	private static final int CHARS_PER_QUAD = 4;
	private static final int DECODE_TABLE_SIZE = 0x80;
	private static final int ENCODE_TABLE_SIZE = 64;
	/**
	 * As an int, -128 has every bit from bit 7 up set, so b & SIGN_BIT_MASK is nonzero exactly
	 * when the byte was negative.
	 */
	private static final int SIGN_BIT_MASK = -128;

	private static boolean isPadChar(char c) {
		return c == PAD_CHAR;
	}

	private static boolean isBase64Char(char c) {
		// The range test runs first so chars at or above 0x80 are rejected without indexing past
		// DECODE_TABLE.
		return (c < DECODE_TABLE_SIZE)
				&& (DECODE_TABLE[c] != -1);
	}

	private static char PAD_CHAR = '=';

	private static byte[] DECODE_TABLE = new byte[DECODE_TABLE_SIZE];

	private static char[] ENCODE_TABLE = new char[ENCODE_TABLE_SIZE];

	static {
		for (int i = 0; i < DECODE_TABLE_SIZE; i++) {
			// 0xff cast to byte is -1, the marker isBase64Char rejects; '=' keeps it, so padding
			// does not count as an alphabet char.
			DECODE_TABLE[i] = (byte) 0xff;
		}

		// For example 'C' maps to 2, 'c' to 28 and '5' to 57.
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

	public static String encode(byte[] binaryData) {
		if (binaryData == null) {
			return null;
		}

		int lengthInBits = BITS_PER_BYTE * binaryData.length;
		if (lengthInBits == 0) {
			return "";
		}
		// Output is four chars per started 3-byte group. For example, 5 bytes give 40 bits, so
		// groupCount = 1 and leftoverBits = 16, which produces 8 chars ending in one '='.
		int leftoverBits = lengthInBits % BITS_PER_GROUP;
		int groupCount = lengthInBits / BITS_PER_GROUP;

		char[] encoded = new char[leftoverBits != 0 ? (groupCount + 1) * CHARS_PER_QUAD : groupCount
				* CHARS_PER_QUAD];
		int encodedIndex = 0;
		int dataIndex = 0;
		// For "Man" (0x4D 0x61 0x6E) the four indexes are 19, 1<<4|6 = 22, 1<<2|1 = 5 and 0x2E =
		// 46, giving "TWFu".
		for (int m = 0; m < groupCount; m++) {
			int b1 = binaryData[(dataIndex++)];
			int b2 = binaryData[(dataIndex++)];
			int b3 = binaryData[(dataIndex++)];
			int b2Low4 = b2 & 0xF;
			int b1Low2 = b1 & 0x3;
			// the byte casts drop the sign-extended high bits of negative input bytes
			byte val1 = (byte) ((b1 & SIGN_BIT_MASK) == 0 ? b1 >> 2
					: b1 >> 2 ^ 0xC0);
			// For b2 = -16 (0xF0), b2 >> 4 is -1, and XOR 0xF0 leaves 0x0F in the low byte, the
			// top nibble 15 as an unsigned value.
			byte val2 = (byte) ((b2 & SIGN_BIT_MASK) == 0 ? b2 >> 4
					: b2 >> 4 ^ 0xF0);
			byte val3 = (byte) ((b3 & SIGN_BIT_MASK) == 0 ? b3 >> 6
					: b3 >> 6 ^ 0xFC);
			encoded[(encodedIndex++)] = ENCODE_TABLE[val1];
			encoded[(encodedIndex++)] = ENCODE_TABLE[(val2 | b1Low2 << 4)];
			encoded[(encodedIndex++)] = ENCODE_TABLE[(val3 | b2Low4 << 2)];
			encoded[(encodedIndex++)] = ENCODE_TABLE[(b3 & 0x3F)];
		}

		int b1 = 0;

		// leftoverBits can only be 0, 8 or 16. One leftover byte gets two pads and two leftover bytes
		// get one.
		if (leftoverBits == BITS_PER_BYTE) {
			b1 = binaryData[dataIndex];
			int b1Low2 = b1 & 0x3;
			byte val1 = (byte) ((b1 & SIGN_BIT_MASK) == 0 ? b1 >> 2
					: b1 >> 2 ^ 0xC0);

			encoded[(encodedIndex++)] = ENCODE_TABLE[val1];
			encoded[(encodedIndex++)] = ENCODE_TABLE[(b1Low2 << 4)];
			encoded[(encodedIndex++)] = PAD_CHAR;
			encoded[(encodedIndex++)] = PAD_CHAR;
		} else if (leftoverBits == BITS_PER_TWO_BYTES) {
			b1 = binaryData[dataIndex];
			int b2 = binaryData[(dataIndex + 1)];
			int b2Low4 = b2 & 0xF;
			int b1Low2 = b1 & 0x3;
			byte val1 = (byte) ((b1 & SIGN_BIT_MASK) == 0 ? b1 >> 2
					: b1 >> 2 ^ 0xC0);
			byte val2 = (byte) ((b2 & SIGN_BIT_MASK) == 0 ? b2 >> 4
					: b2 >> 4 ^ 0xF0);
			encoded[(encodedIndex++)] = ENCODE_TABLE[val1];
			encoded[(encodedIndex++)] = ENCODE_TABLE[(val2 | b1Low2 << 4)];
			encoded[(encodedIndex++)] = ENCODE_TABLE[(b2Low4 << 2)];
			encoded[(encodedIndex++)] = PAD_CHAR;
		}

		return new String(encoded);

	}

	public static byte[] decode(String base64Data) {
		if (base64Data == null) {
			return null;
		}
		char[] base64Chars = base64Data.toCharArray();
		// Whitespace is compacted in place and only the first length chars are read, so
		// "QUJD\nRA==" counts as 8.
		int length = removeWhitespace(base64Chars);
		// A whitespace-free length that is not divisible by 4 is rejected, so unpadded input such
		// as "TWE" returns null.
		if (length % CHARS_PER_QUAD != 0) {
			return null;
		}
		int quadCount = length / CHARS_PER_QUAD;
		if (quadCount == 0) {
			return new byte[0];
		}
		// Room for three bytes per quad; padded input is copied into a shorter array below.
		byte[] decoded = new byte[quadCount * 3];
		int charIndex = 0;
		int decodedIndex = 0;
		// Every quad but the last must be four alphabet chars, so an '=' anywhere before the final
		// quad returns null.
		for (int i = 0; i < quadCount - 1; i++) {
			if (!isBase64Char(base64Chars[(charIndex++)])
					|| !isBase64Char(base64Chars[(charIndex++)])
					|| !isBase64Char(base64Chars[(charIndex++)])
					|| !isBase64Char(base64Chars[(charIndex++)])) {
				return null;
			}
			int v1 = DECODE_TABLE[base64Chars[(charIndex - 4)]];
			int v2 = DECODE_TABLE[base64Chars[(charIndex - 3)]];
			int v3 = DECODE_TABLE[base64Chars[(charIndex - 2)]];
			int v4 = DECODE_TABLE[base64Chars[(charIndex - 1)]];
			// Reversing "TWFu": 19<<2 | 22>>4 = 0x4D, 6<<4 | 5>>2 = 0x61, and 5<<6 | 46 = 366,
			// whose low byte 0x6E is what the cast keeps.
			decoded[(decodedIndex++)] = (byte) (v1 << 2 | v2 >> 4);
			decoded[(decodedIndex++)] = (byte) ((v2 & 0xF) << 4 | v3 >> 2 & 0xF);
			decoded[(decodedIndex++)] = (byte) (v3 << 6 | v4);
		}
		if (!isBase64Char(base64Chars[(charIndex++)])
				|| !isBase64Char(base64Chars[(charIndex++)])) {
			return null;
		}
		int v1 = DECODE_TABLE[base64Chars[(charIndex - 2)]];
		int v2 = DECODE_TABLE[base64Chars[(charIndex - 1)]];
		char c3 = base64Chars[(charIndex++)];
		char c4 = base64Chars[(charIndex++)];
		if (!isBase64Char(c3)
				|| !isBase64Char(c4)) {
			// Two pads mean one byte, and v2's low four bits must be zero, so "QQ==" decodes to
			// 0x41 but "QR==" returns null.
			if ((isPadChar(c3)) && (isPadChar(c4))) {
				if ((v2 & 0xF) != 0) {
					return null;
				}
				byte[] result = new byte[decodedIndex + 1];
				System.arraycopy(decoded, 0, result, 0, decodedIndex);
				result[decodedIndex] = (byte) (v1 << 2 | v2 >> 4);
				return result;
			}
			// One pad means two bytes, and v3's low two bits must be zero.
			if ((!isPadChar(c3)) && (isPadChar(c4))) {
				int v3 = DECODE_TABLE[c3];
				if ((v3 & 0x3) != 0) {
					return null;
				}
				byte[] result = new byte[decodedIndex + 2];
				System.arraycopy(decoded, 0, result, 0, decodedIndex);
				result[decodedIndex] = (byte) (v1 << 2 | v2 >> 4);
				result[(decodedIndex + 1)] = (byte) ((v2 & 0xF) << 4 | v3 >> 2 & 0xF);
				return result;
			}
			// Any other mix, such as a pad followed by a data char, returns null.
			return null;
		}
		int v3 = DECODE_TABLE[c3];
		int v4 = DECODE_TABLE[c4];
		decoded[(decodedIndex++)] = (byte) (v1 << 2 | v2 >> 4);
		decoded[(decodedIndex++)] = (byte) ((v2 & 0xF) << 4 | v3 >> 2 & 0xF);
		decoded[(decodedIndex++)] = (byte) (v4 | v3 << 6);
		return decoded;
	}

	/**
	 * Returns the count of kept chars; any chars past that count are leftovers from the input.
	 */
	private static int removeWhitespace(char[] data) {
		if (data == null) {
			return 0;
		}
		int kept = 0;
		int length = data.length;
		for (int k = 0; k < length; k++) {
			if (!isWhitespace(data[k])) {
				data[(kept++)] = data[k];
			}
		}
		return kept;
	}

	private static boolean isWhitespace(char c) {
		return (c == ' ') || (c == '\r')
				|| (c == '\n') || (c == '\t');
	}
}
