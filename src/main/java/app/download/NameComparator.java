/*
 * Compares paths by file name alone, dropping the folders, in natural order. Both names are walked
 * together. Where both hold a digit, the two digit runs are compared as whole numbers; any other
 * characters are compared one by one.
 */
package app.download;

import java.io.File;
import java.util.Comparator;

/**
 * Orders paths by file name, runs of digits by their value, so "img_2.png" comes before
 * "img_10.png".
 */
public class NameComparator implements Comparator<String> {
    @Override
    public int compare(String first, String second) {
        String a = new File(first).getName();
        String b = new File(second).getName();
        int i = 0;
        int j = 0;
        while (i < a.length() && j < b.length()) {
            if (Character.isDigit(a.charAt(i)) && Character.isDigit(b.charAt(j))) {
                int endA = i;
                int endB = j;
                while (endA < a.length() && Character.isDigit(a.charAt(endA))) endA++;
                while (endB < b.length() && Character.isDigit(b.charAt(endB))) endB++;
                // BigInteger lets runs of any length compare without overflow; "007" and "7" are
                // equal, so the comparison goes on after them.
                int result = new java.math.BigInteger(a.substring(i, endA)).compareTo(new java.math.BigInteger(b.substring(j, endB)));
                if (result != 0) {
                    return result;
                }
                i = endA;
                j = endB;
            } else {
                if (a.charAt(i) != b.charAt(j)) {
                    // Character codes, case-sensitive: "B" sorts before "a".
                    return a.charAt(i) - b.charAt(j);
                }
                i++;
                j++;
            }
        }
        // When one name runs out, the one with more left is larger, so "img" comes before "img_1";
        // names that end together give 0.
        return (a.length() - i) - (b.length() - j);
    }
}
