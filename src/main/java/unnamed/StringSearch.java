/*
 * Text search helpers built on one routine, indexOfText, which finds a String inside any
 * CharSequence from a start index, optionally ignoring case. containsText, replaceAllText and
 * substringAfterText all call it case-sensitively; isBlankText stands alone.
 */
package unnamed;

import java.util.Objects;

public abstract class StringSearch extends TextUtilsBase {
    /**
     * Note the argument order: str is the text searched for and charSequence is the text searched
     * in, so containsText("b", "abc") is true.
     */
    public static boolean containsText(String str, CharSequence charSequence) {
        Objects.requireNonNull(charSequence);
        return indexOfText(charSequence, str, 0, false) >= 0;
    }

    public static final int indexOfText(CharSequence charSequence, String str, int startIndex, boolean ignoreCase) {
        Objects.requireNonNull(charSequence);
        // A case-sensitive search in a String goes straight to String.indexOf at the end; every
        // other combination scans index by index below.
        if (ignoreCase || !(charSequence instanceof String)) {
            int length = charSequence.length();
            // A negative start is clamped to 0. The scan end, last, is the haystack length itself,
            // so for "abc" indices 0 to 3 are tried, and a region that would run past the end
            // simply fails to match.
            int first = startIndex < 0 ? 0 : startIndex;
            int fullLength = charSequence.length();
            IntProgression intProgression = new IntProgression(first, length > fullLength ? fullLength : length, 1);
            int last = intProgression.last;
            if (charSequence instanceof String) {
                int index = first;
                if (index <= last) {
                    while (true) {
                        int count = str.length();
                        boolean matches;
                        if (!ignoreCase) {
                            matches = str.regionMatches(0, (String) charSequence, index, count);
                        } else {
                            matches = str.regionMatches(ignoreCase, 0, (String) charSequence, index, count);
                        }
                        if (!matches) {
                            if (index != last) {
                                index++;
                            } else {
                                return -1;
                            }
                        } else {
                            return index;
                        }
                    }
                }
            } else {
                int index = first;
                if (index <= last) {
                    while (true) {
                        int count = str.length();
                        // Compares the region char by char, optionally ignoring case.
                        matching:
                        {
                            // The region must fit within charSequence; otherwise this index cannot
                            // match and the scan moves on.
                            if (index >= 0 && str.length() - count >= 0 && index <= charSequence.length() - count) {
                                for (int offset = 0; offset < count; offset++) {
                                    char expected = str.charAt(offset);
                                    char actual = charSequence.charAt(index + offset);
                                    if (expected != actual) {
                                        if (!ignoreCase) {
                                            break matching;
                                        }
                                        // Comparing both the upper and the lower forms catches
                                        // letters whose uppercase forms differ but whose lowercase
                                        // forms agree. Plain letters already match here; for
                                        // example, 'a' against 'A' matches at the uppercase step.
                                        char upperExpected = Character.toUpperCase(expected);
                                        char upperActual = Character.toUpperCase(actual);
                                        if (upperExpected != upperActual
                                                && Character.toLowerCase(upperExpected) != Character.toLowerCase(upperActual)) {
                                            break matching;
                                        }
                                    }
                                }
                                return index;
                            }
                        }
                        if (index != last) {
                            index++;
                        } else {
                            return -1;
                        }
                    }
                }
            }
            return -1;
        }
        return ((String) charSequence).indexOf(str, startIndex);
    }

    public static boolean isBlankText(CharSequence charSequence) {
        Objects.requireNonNull(charSequence);
        for (int index = 0; index < charSequence.length(); index++) {
            char charAt = charSequence.charAt(index);
            // Checking isSpaceChar as well as isWhitespace also counts no-break spaces such as
            // U+00A0 as blank. An empty sequence returns true.
            if (!Character.isWhitespace(charAt) && !Character.isSpaceChar(charAt)) {
                return false;
            }
        }
        return true;
    }

    public static String replaceAllText(String str, String oldValue, String newValue) {
        int copyStart = 0;
        Objects.requireNonNull(str);
        int indexOfText = indexOfText(str, oldValue, 0, false);
        if (indexOfText < 0) {
            return str;
        }
        int length = oldValue.length();
        // An empty oldValue still advances the search by at least one, so the loop cannot stall on
        // the same index.
        int searchStep = length;
        if (searchStep < 1) {
            searchStep = 1;
        }
        // Initial size for a single replacement; the builder grows as needed. A negative value can
        // only come from int overflow.
        int capacity = (str.length() - length) + newValue.length();
        if (capacity >= 0) {
            StringBuilder sb = new StringBuilder(capacity);
            do {
                // Example: replacing "-" with "+" in "a-b-c" appends "a+" then "b+". The next
                // search, from 4, returns -1 and ends the loop, and the tail "c" completes
                // "a+b+c".
                sb.append(str, copyStart, indexOfText).append(newValue);
                copyStart = indexOfText + length;
                // Stops an empty oldValue once it has matched at the very end. For example, "ab"
                // with an empty pattern inserts newValue at 0, 1 and 2, then exits here.
                if (indexOfText >= str.length()) {
                    break;
                }
                indexOfText = indexOfText(str, oldValue, indexOfText + searchStep, false);
            } while (indexOfText > 0);
            sb.append(str, copyStart, str.length());
            return sb.toString();
        }
        throw new OutOfMemoryError();
    }

    public static String substringAfterText(String str, String delimiter) {
        int indexOfText = indexOfText(str, delimiter, 0, false);
        // Only the first occurrence counts: "a=b=c" split on "=" gives "b=c", and a missing
        // delimiter returns the whole string.
        return indexOfText == -1 ? str : str.substring(delimiter.length() + indexOfText, str.length());
    }
}
