/*
 * Turns a bitmask of use-case targets into their names, joined with "|".
 */
package app.util;

/** Readable names of use-case target bits, joined with "|". */
public final class TargetNames {
    private TargetNames() {
    }

    public static String nameOf(int targets) {
        StringBuilder names = new StringBuilder();
        String[] known = {"PREVIEW", "VIDEO_CAPTURE", "IMAGE_CAPTURE"};
        for (int bit = 0; bit < known.length; bit++) {
            // Bits 0 to 2 map to the names in order and higher bits are ignored, so 5 gives
            // "PREVIEW|IMAGE_CAPTURE" and 0 gives an empty string.
            if ((targets & (1 << bit)) != 0) {
                names.append(names.length() == 0 ? "" : "|").append(known[bit]);
            }
        }
        return names.toString();
    }
}
