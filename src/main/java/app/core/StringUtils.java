/*
 * equalsNullable treats null and the empty string as equal, so (null, "") gives true and ("a",
 * null) gives false.
 */
package app.core;

public class StringUtils {
    public static boolean isNullOrEmpty (String value) {
        return value == null || value.isEmpty();
    }

    public static boolean equalsNullable (String a, String b) {
        if (isNullOrEmpty(a) && isNullOrEmpty(b)) {
            return true;
        } else if (isNullOrEmpty(a) || isNullOrEmpty(b)) {
            return false;
        } else return a.equals(b);
    }
}
