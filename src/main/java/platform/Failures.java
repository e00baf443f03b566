package platform;

/** Throws the platform's argument and state failures. */
public class Failures {
    public static void throwArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwState(String message) {
        throw new IllegalStateException(message);
    }
}
