package foundation.util;

public class StringUtil {

    /**
     * True for null or "" (also for an empty StringBuffer).
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * True for null or an array without elements.
     */
    public static boolean isEmpty(String[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
