/*
 * Static string and arithmetic helpers that each do a single concatenation, append or formula. The
 * StringBuilder variants append to the caller's builder, so any text already in it stays in front,
 * and most of them return the builder's full contents.
 */
package app.text;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import org.xmlpull.v1.XmlPullParser;

public class StringUtils {
    /**
     * Example: value 10, offset 2, factor 3, base 1 gives (10 − 2) × 3 + 1 = 25.
     */
    public static float scaleOffset(float value, float offset, float factor, float base) {
        return (value - offset) * factor + base;
    }
    public static int sumInts(int a, int b, int c, int d) { return a + b + c + d; }
    public static String concatWithInt(String prefix, int number) { return prefix + number; }
    /**
     * Java string concatenation uses the Uri's toString, and a null uri becomes the text "null".
     */
    public static String concatWithUri(String prefix, Uri uri) { return prefix + uri; }
    /**
     * The fragment enters the result through its toString.
     */
    public static String concatWithFragment(String prefix, Fragment fragment, String value) { return prefix + fragment + value; }
    public static String concat(String a, String b) { return a + b; }
    public static String concat3(String a, String b, String c) { return a + b + c; }
    /**
     * Returns the whole builder contents, not just a and b; for example, a builder holding "x"
     * with "y" and "z" returns "xyz".
     */
    public static String appendTwo(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }
    public static String appendThree(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        return builder.toString();
    }
    public static String appendFour(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        return builder.toString();
    }
    /**
     * Puts the parser's current position description in front of value, which is useful for
     * labelling parse messages.
     */
    public static String describeAndAppend(XmlPullParser parser, StringBuilder builder, String value) {
        builder.append(parser.getPositionDescription());
        builder.append(value);
        return builder.toString();
    }
    public static StringBuilder newBuilder(String value) { return new StringBuilder().append(value); }
    /**
     * Integer division truncates after the multiply: 7 × 3 / 2 + 1 = 21 / 2 + 1 = 10 + 1 = 11.
     */
    public static int scaleDivide(int value, int multiplier, int divisor, int offset) {
        return value * multiplier / divisor + offset;
    }
    public static StringBuilder builderOfThree(String a, int value, String b) {
        return new StringBuilder().append(a).append(value).append(b);
    }
    public static StringBuilder builderOfTwo(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }
    /**
     * Returns nothing, so the caller reads the result from its own builder.
     */
    public static void appendWithChar(StringBuilder builder, String value, char suffix, String next) {
        builder.append(value);
        builder.append(suffix);
        builder.append(next);
    }
    public static void appendStrings(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }
    /**
     * Capacity only sizes the builder's initial buffer and never limits the length of the result.
     */
    public static String formatInt(int capacity, String prefix, int value) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }
    public static String format(int capacity, String a, int middle, String b, int suffix) {
        return new StringBuilder(capacity).append(a).append(middle).append(b).append(suffix).toString();
    }
    /**
     * The class's simple name is written twice, once before middle and once before suffix, so
     * String with "-" and "!" gives "String-String!".
     */
    public static String classNames(Class cls, StringBuilder builder, String middle, String suffix) {
        builder.append(cls.getSimpleName());
        builder.append(middle);
        builder.append(cls.getSimpleName());
        builder.append(suffix);
        return builder.toString();
    }
}
