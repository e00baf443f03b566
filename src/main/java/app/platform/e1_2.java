package app.platform;

import java.util.concurrent.Executor;
import kotlin.Lazy;

/** What closing a use-case camera needs: its threads (a) and its surface manager, built on first use (i). */
public final class e1_2 {
    public final Threads a;
    public final Lazy<a2_2> i;

    public e1_2(Threads a, Lazy<a2_2> i) {
        this.a = a;
        this.i = i;
    }

    /** The camera's executor, and (e) whether this camera owns it and so closes it. */
    public static final class Threads {
        public final Owned e;
        private final Executor executor;

        public Threads(Owned e, Executor executor) {
            this.e = e;
            this.executor = executor;
        }

        public Executor a() {
            return executor;
        }
    }

    public interface Owned {
        boolean a();
    }
}
