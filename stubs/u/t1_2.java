// Stand-in for camera-pipe's CameraStateUnopened.
package u;

public final class t1_2 extends k1_2 {
}
