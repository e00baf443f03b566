// Stand-in for CameraX's directExecutor: runs each task on the calling thread.
package t4;

import java.util.concurrent.Executor;

public final class s9 {
    public static Executor a() {
        return Runnable::run;
    }
}
