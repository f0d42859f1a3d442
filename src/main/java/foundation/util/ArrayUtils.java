package foundation.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class ArrayUtils {

    /**
     * True for null or an empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * The array's strings as a new list, which the caller may change.
     */
    public static ArrayList<String> getStringLists(String[] array) {
        return new ArrayList<>(Arrays.asList(array));
    }
}
