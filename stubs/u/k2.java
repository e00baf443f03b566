// Stand-in for camera-pipe's open-camera result: the opened camera a, or the error b (the defaults mask says which is left out).
package u;

public final class k2 {
    public final i_2 a;
    public final Integer b;

    public k2(i_2 a, Integer b, int defaults) {
        this.a = a;
        this.b = b;
    }
}
