package app.util;

/** One-time start-up of the auth support, run when a challenge handler is made. */
public final class Bootstrap {
    public static volatile boolean started;

    private Bootstrap() {
    }

    public static void run() {
        started = true;
    }
}
