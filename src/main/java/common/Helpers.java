package common;

/** Small shared helpers. */
public final class Helpers {
    private Helpers() {
    }

    public static String concat(String a, Object b, String c, String d) {
        return a + b + c + d;
    }
}
