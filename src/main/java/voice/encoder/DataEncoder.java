package voice.encoder;

import java.nio.charset.Charset;

import voice.Constants;

/**
 * 把要发送的数据编成码本里的十六进制文本
 */
public class DataEncoder {

    /**
     * One digit giving the number of camera-number bytes (0 when mac is null), those bytes, then
     * the password's UTF-8 bytes, two digits a byte.
     */
    public static String encodeMacWiFi(byte[] mac, String pwd) {
        StringBuilder text = new StringBuilder();
        int macLen = mac == null ? 0 : mac.length;
        text.append(Constants.DEFAULT_CODE_BOOK.charAt(macLen));
        for (int i = 0; i < macLen; ++i)
            appendByte(text, mac[i]);
        for (byte b : pwd.getBytes(Charset.forName("UTF-8")))
            appendByte(text, b);
        return text.toString();
    }

    private static void appendByte(StringBuilder text, byte b) {
        text.append(Constants.DEFAULT_CODE_BOOK.charAt((b >> 4) & 0xf));
        text.append(Constants.DEFAULT_CODE_BOOK.charAt(b & 0xf));
    }
}
