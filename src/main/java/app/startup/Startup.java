package app.startup;

/** One-time start-up of the emoji support, run when a font loader handler is made. */
public final class Startup {
    public static volatile boolean started;

    private Startup() {
    }

    public static void run() {
        started = true;
    }
}
