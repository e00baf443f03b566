// Stand-in for an outside throw helper: an executor that cannot be closed, and a value with no handling.
package v1;

public final class a_2 {
    public static void a() {
        throw new IllegalArgumentException("The executor is neither AutoCloseable nor an ExecutorService");
    }

    public static void h(Object value, String prefix) {
        throw new IllegalStateException(prefix + value);
    }
}
