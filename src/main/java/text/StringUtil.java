/*
 * Appends the decimal form of an int to a string; for example, concat("a", 7) gives "a7".
 */
package text;

// String helpers.
public final class StringUtil {
    public static String concat(String text, int value) {
        return text + value;
    }
}
