package multifactor;

import checks.Preconditions;

/** Argument checks of the multi-factor sign-in, handed on to the project's shared checks. */
public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T value) {
        return app.checks.Checks.notNull(value);
    }

    public static String checkNotEmpty(String value) {
        return Preconditions.checkNotEmpty(value);
    }
}
