// Stand-in for camera-pipe's active camera: a is the camera, d is told (b) once it has closed.
package u;

public final class a_2 {
    public final i_2 a;
    public final Listener d;

    public a_2(i_2 a, Listener d) {
        this.a = a;
        this.d = d;
    }

    public interface Listener {
        void b();
    }
}
