package foundation.util;

import android.util.Base64;

import java.nio.charset.Charset;

public class Base64Utils {

    /**
     * The UTF-8 bytes of the text in Base64, on one line.
     */
    public static String getBase64(String str) {
        return Base64.encodeToString(str.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
