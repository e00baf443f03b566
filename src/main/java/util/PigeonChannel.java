package util;

/** String helpers shared by generated channel code. */
public final class PigeonChannel {
    private PigeonChannel() {
    }

    /** Appends the last value and the closing text, and returns the whole string. */
    public static String finish(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }
}
