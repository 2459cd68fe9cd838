/*
 * Collection and text helpers: a one-element list, and the cleaning of pasted text before it is
 * typed on the device.
 */
package unnamed;

import java.util.List;

public final class Collections {
    private Collections() {
    }

    public static List listOf(Object element) {
        return java.util.Collections.singletonList(element);
    }

    /**
     * Returns text ready for typing: invisible format characters (zero-width spaces, joiners,
     * direction marks, BOM) and control characters other than tab and line feed are dropped and
     * counted in count[0]; odd spaces (no-break, ideographic, en/em spaces) become plain spaces
     * and Unicode line or paragraph separators become line feeds, counted in count[1]. CR LF and
     * lone CR become LF without being counted.
     */
    public static String cleanPastedText(String text, int[] count) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int type = Character.getType(c);
            if (c == '\r') {
                if (i + 1 >= text.length() || text.charAt(i + 1) != '\n') {
                    sb.append('\n');
                }
            } else if (c == '\n' || c == '\t' || c == ' ') {
                sb.append(c);
            } else if (type == Character.FORMAT || type == Character.CONTROL) {
                count[0]++;
            } else if (type == Character.SPACE_SEPARATOR) {
                sb.append(' ');
                count[1]++;
            } else if (type == Character.LINE_SEPARATOR || type == Character.PARAGRAPH_SEPARATOR) {
                sb.append('\n');
                count[1]++;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
