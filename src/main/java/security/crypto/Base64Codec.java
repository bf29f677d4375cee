/*
 * Encodes and decodes standard Base64 with '=' padding, using the alphabet to encode and a
 * 128-entry reverse table to decode. Encoding turns every three bytes into four characters.
 * Decoding reads four characters at a time and stops as soon as the output reaches its exact
 * length.
 */
package security.crypto;

public class Base64Codec {
    // BASE64字符集
    private final static char[] alphabet = (
            "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
                    "abcdefghijklmnopqrstuvwxyz" +
                    "0123456789+/"
    ).toCharArray();

    /**
     * Entries not set below stay 0, so '=' decodes as 0; a character at or above 128 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static int[] decodeTable = new int[128];

    static {
        //初始化表
        for (int i = 0; i < alphabet.length; i++)
            decodeTable[alphabet[i]] = i;
    }


    /**
     * The output size is length*3/4 minus the padding; for "TWE=" that is 4*3/4-1 = 2, so the loop
     * returns after the second byte and never reads the '='.
     */
    public static byte[] decodeBase64(String base64) {
        int padding = 0; //后缀填充空间
        //计算填充字节数
        if (base64.endsWith("=="))
            padding = 2;
        else if (base64.endsWith("="))
            padding = 1;

        //存储数据的字节数组
        byte[] buffer = new byte[base64.length() * 3 / 4 - padding];
        int idx = 0;
        //buffer的字节下标
        //解码
        for (int i = 0; i < base64.length(); i += 4) {
            //按需获取BASE64字符的索引
            int user = decodeTable[base64.charAt(i)];
            int vser = decodeTable[base64.charAt(i + 1)];
            //将它们转换为3个字节
            buffer[idx++] = (byte) ((user << 2 | vser >> 4) & 0xff); //第一个字节由第一个字符的6位和第二个字符的前两位构成
            if (idx >= buffer.length) //buffer[idx]已满，直接返回buffer[]
                return buffer;
            int wser = decodeTable[base64.charAt(i + 2)];
            buffer[idx++] = (byte) ((vser << 4 | wser >> 2) & 0xff); //第二个字节由第二个字符的后4位和第三个字符的前4位构成
            if (idx >= buffer.length) //buffer[idx]已满，直接返回buffer[]
                return buffer;
            int xser = decodeTable[base64.charAt(i + 3)];
            buffer[idx++] = (byte) ((wser << 6 | xser) & 0xff);      //第三个字节由第三个字符的后6位和第四个字符的6位构成
        }
        return buffer;
    }


    public static String encodeBase64(byte[] bs) {
        int i = 0; //bs的字节下标
        int outIdx = 0; //buffer下标
        String base64 = "";
        // Rounds up to whole groups of four characters; 4 input bytes give (4+2)/3*4 = 8
        // characters.
        char[] buffer = new char[(bs.length + 2) / 3 * 4];

        //循环编码
        while (i < bs.length) {
            byte user = bs[i++];
            byte vser = i < bs.length ? bs[i++] : 0; //若缺少1或2个字节，则用0填充
            byte wser = i < bs.length ? bs[i++] : 0;

            //将3个字节拆分为4个BASE64符号
            buffer[outIdx++] = alphabet[(user >> 2) & 63];          //第一个字节的高6位
            buffer[outIdx++] = alphabet[((user << 4) | (((int) vser & 0xFF) >> 4)) & 63]; //第一个字节的后2位和第二个字节的前4位
            buffer[outIdx++] = alphabet[((vser << 2) | (((int) wser & 0xFF) >> 6)) & 63]; //第二个字节的后4位和第三个字节的前2位
            buffer[outIdx++] = alphabet[wser & 63];                            //第三个字节的后6位
        }


        // Case 1 falls through into case 2, giving two '=' for one leftover byte and one '=' for
        // two; for example, the bytes "Ma" encode as "TWE=".
        switch (bs.length % 3) {
            case 1: //缺少两个字节,填充两个=
                buffer[--outIdx] = '=';
            case 2: //缺少一个字节,填充一个=
                buffer[--outIdx] = '=';
        }

        base64 = new String(buffer);
        return base64;
    }

}
