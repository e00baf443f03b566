// Stand-in for Kotlin's intrinsic throw helpers: a wrong coroutine state, and a when with no matching branch.
package g5;

public final class i_2 {
    public static void q(String message) {
        throw new IllegalStateException(message);
    }

    public static void o() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
