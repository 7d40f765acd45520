package app.asset.cache;

public final class Base642 {
    public static final byte[] DECODE_TABLE = new byte[128];
    public static final char[] ENCODE_TABLE = new char[64];

    private static final char PAD_CHAR = '=';

    static {
        for (int i = 0; i < 128; i++) {
            DECODE_TABLE[i] = (byte) -1;
        }

        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) ('Z' - 'A' + 1 + i - 'a');
        }
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) ('Z' - 'A' + 1 + 'z' - 'a' + 1 + i - '0');
        }

        DECODE_TABLE['+'] = (byte) 62;
        DECODE_TABLE['/'] = (byte) 63;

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

    public static int stripWhitespace(char data[]) {
        if (data == null) {
            return 0;
        }

        int size = data.length;
        int pos = 0;

        for (int i = 0; i < size; i++) {
            if (!isWhitespace(data[i])) {
                data[pos++] = data[i];
            }
        }
        return pos;
    }

    public static boolean isWhitespace(char octect) {
        return (octect == 0x20 || octect == 0xd || octect == 0xa || octect == 0x9);
    }

    public static boolean isPadding(char octect) {
        return octect == PAD_CHAR;
    }

    public static boolean isValidBase64Char(char octect) {
        return ((octect < 128) && (DECODE_TABLE[octect] != (byte) -1));
    }

    public static byte[] decode(String base64) {
        if (base64 == null) {
            return null;
        }

        char[] base64Chars = base64.toCharArray();

        int len = stripWhitespace(base64Chars);

        if (len % 4 != 0) {
            return null;
        }

        int numberQuadruple = len / 4;

        if (numberQuadruple == 0) {
            return new byte[0];
        }

        byte[] binaryData = new byte[numberQuadruple * 3];

        int encodedIndex = 0;
        int dataIndex = 0;
        char firstChar;
        char secondChar;
        char thirdChar;
        char forthChar;
        byte b1, b2, b3, b4;
        for (int i = 0; i < numberQuadruple - 1; i++) {

            firstChar = base64Chars[encodedIndex++];
            secondChar = base64Chars[encodedIndex++];
            thirdChar = base64Chars[encodedIndex++];
            forthChar = base64Chars[encodedIndex++];

            if (!isValidBase64Char(firstChar) || !isValidBase64Char(secondChar) ||
                    !isValidBase64Char(thirdChar) || !isValidBase64Char(forthChar)) {
                return null;
            }


            b1 = DECODE_TABLE[firstChar];
            b2 = DECODE_TABLE[secondChar];
            b3 = DECODE_TABLE[thirdChar];
            b4 = DECODE_TABLE[forthChar];

            binaryData[dataIndex++] = (byte) ((b1 << 2) | (b2 >> 4));
            binaryData[dataIndex++] = (byte) ((b2 & 0xf) << 4 | ((b3 >> 2) & 0xf));
            binaryData[dataIndex++] = (byte) (b3 << 6 | b4);

        }

        firstChar = base64Chars[encodedIndex++];
        secondChar = base64Chars[encodedIndex++];

        if (!isValidBase64Char(firstChar) || !isValidBase64Char(secondChar)) {
            return null;
        }


        b1 = DECODE_TABLE[firstChar];
        b2 = DECODE_TABLE[secondChar];
        thirdChar = base64Chars[encodedIndex++];
        forthChar = base64Chars[encodedIndex++];

        if (!isValidBase64Char(thirdChar) || !isValidBase64Char(forthChar)) {
            if (isPadding(thirdChar) && isPadding(forthChar)) {
                if ((b2 & 0xf) != 0) {
                    return null;
                }
                byte[] tmp = new byte[dataIndex + 1];
                System.arraycopy(binaryData, 0, tmp, 0, dataIndex);
                tmp[dataIndex++] = (byte) ((b1 << 2) | (b2 >> 4));
                return tmp;
            } else if (!isPadding(thirdChar) && isPadding(forthChar)) {
                b3 = DECODE_TABLE[thirdChar];
                if ((b3 & 0x3) != 0) {
                    return null;
                }
                byte[] tmp = new byte[dataIndex + 2];
                System.arraycopy(binaryData, 0, tmp, 0, dataIndex);
                tmp[dataIndex++] = (byte) ((b1 << 2) | (b2 >> 4));
                tmp[dataIndex] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
                return tmp;
            } else {
                return null;
            }
        } else { //No PAD e.g 3cQl
            b3 = DECODE_TABLE[thirdChar];
            b4 = DECODE_TABLE[forthChar];
            binaryData[dataIndex++] = (byte) ((b1 << 2) | (b2 >> 4));
            binaryData[dataIndex++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            binaryData[dataIndex++] = (byte) (b4 | (b3 << 6));
        }

        return binaryData;
    }

    public static String encode(byte[] binaryData) {
        if (binaryData == null) {
            return null;
        }
        int lengthDataBits = binaryData.length * 8;
        if (lengthDataBits == 0) {
            return "";
        }

        int fewerThan24bits = lengthDataBits % 24;
        int numberTriplets = lengthDataBits / 24;
        char encodedData[] = null;


        if (fewerThan24bits != 0) {
            encodedData = new char[(numberTriplets + 1) * 4];
        } else {
            encodedData = new char[numberTriplets * 4];
        }

        byte k, l, b1, b2, b3;

        int encodedIndex = 0;
        int dataIndex = 0;

        for (int i = 0; i < numberTriplets; i++) {
            b1 = binaryData[dataIndex++];
            b2 = binaryData[dataIndex++];
            b3 = binaryData[dataIndex++];

            l = (byte) (b2 & 0xf);
            k = (byte) (b1 & 0x3);

            byte val1 = ((b1 & SIGN) == 0) ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
            byte val2 = ((b2 & SIGN) == 0) ? (byte) (b2 >> 4) : (byte) ((b2) >> 4 ^ 0xf0);
            byte val3 = ((b3 & SIGN) == 0) ? (byte) (b3 >> 6) : (byte) ((b3) >> 6 ^ 0xfc);

            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            encodedData[encodedIndex++] = ENCODE_TABLE[val2 | (k << 4)];
            encodedData[encodedIndex++] = ENCODE_TABLE[(l << 2) | val3];
            encodedData[encodedIndex++] = ENCODE_TABLE[b3 & 0x3f];
        }

        // form integral number of 6-bit groups
        if (fewerThan24bits == 8) {
            b1 = binaryData[dataIndex];
            k = (byte) (b1 & 0x3);
            byte val1 = ((b1 & SIGN) == 0) ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            encodedData[encodedIndex++] = ENCODE_TABLE[k << 4];
            encodedData[encodedIndex++] = PAD_CHAR;
            encodedData[encodedIndex++] = PAD_CHAR;
        } else if (fewerThan24bits == 16) {
            b1 = binaryData[dataIndex];
            b2 = binaryData[dataIndex + 1];
            l = (byte) (b2 & 0xf);
            k = (byte) (b1 & 0x3);

            byte val1 = ((b1 & SIGN) == 0) ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
            byte val2 = ((b2 & SIGN) == 0) ? (byte) (b2 >> 4) : (byte) ((b2) >> 4 ^ 0xf0);

            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            encodedData[encodedIndex++] = ENCODE_TABLE[val2 | (k << 4)];
            encodedData[encodedIndex++] = ENCODE_TABLE[l << 2];
            encodedData[encodedIndex++] = PAD_CHAR;
        }

        return new String(encodedData);

    }

    //This mask tests the sign bit of a sign-extended byte
    private final static int SIGN = ~0x7f;


}
