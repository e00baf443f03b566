// Stand-in for camera-pipe's AndroidCameraState: u_3 is its flow of states, a closes the camera (device-side, so the app's own).
package u;

import kotlinx.coroutines.flow.Flow;

public abstract class i_2 {
    public final Flow<k1_2> u_3;

    protected i_2(Flow<k1_2> states) {
        this.u_3 = states;
    }

    public abstract void a();
}
