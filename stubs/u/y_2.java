// Stand-in for camera-pipe's Camera2Backend: a.a is its threads' scope, b.e its camera manager's job.
package u;

public final class y_2 {
    public final Threads a;
    public final Cameras b;

    public y_2(Threads a, Cameras b) {
        this.a = a;
        this.b = b;
    }

    public static final class Threads {
        public final kotlinx.coroutines.CoroutineScope a;

        public Threads(kotlinx.coroutines.CoroutineScope a) {
            this.a = a;
        }
    }

    public static final class Cameras {
        public final l8.k0_2 e;

        public Cameras(l8.k0_2 e) {
            this.e = e;
        }
    }
}
