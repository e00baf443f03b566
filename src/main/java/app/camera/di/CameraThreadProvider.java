/*
 * Supplies the camera's background threading. Kind 0 starts a dedicated HandlerThread and returns
 * a Handler on its looper. Any other kind returns the executor from the camera context, or creates
 * a single-thread executor when none was supplied. Each thread created here is also handed to the
 * thread scheduler inside a TaskRunner.
 */
package app.camera.di;

import android.os.Handler;
import android.os.HandlerThread;

import functions.Supplier;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.camera.TaskRunner;

import threads.NamedGroup;
import threads.NamedThreadFactory;
import threads.ThreadFactories;

import scheduling.Dispatch;
import scheduling.ThreadScheduler;

public final class CameraThreadProvider implements Supplier {

    // 0 supplies the camera Handler, anything else the camera Executor.
    public final int kind;
    public final CameraContext cameraContext;
    public final ThreadScheduler threadScheduler;

    public CameraThreadProvider(CameraContext cameraContext, ThreadScheduler threadScheduler, int kind) {
        this.kind = kind;
        this.cameraContext = cameraContext;
        this.threadScheduler = threadScheduler;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                CameraContext cameraContext = this.cameraContext;
                // getClass() is used only to force a NullPointerException when the executor holder
                // is missing. Its executor is not used for this kind.
                cameraContext.executorHolder.getClass();

                HandlerThread handlerThread = new HandlerThread("CXCP-Camera-H", cameraContext.priority);
                // The thread must be started before getLooper, which returns null for a
                // HandlerThread that is not running.
                handlerThread.start();

                // Ids 25 and 26 tell the two TaskRunner uses apart. The handler thread gets 25.
                this.threadScheduler.schedule(Dispatch.THREAD, new TaskRunner(handlerThread, 25));
                return new Handler(handlerThread.getLooper());
            }
            default: {
                CameraContext cameraContext = this.cameraContext;
                Executor executor = cameraContext.executorHolder.executor;
                // A caller-supplied executor is returned as is. Only an executor created here gets
                // a TaskRunner scheduled with it.
                if (executor == null) {
                    NamedGroup namedGroup = ThreadFactories.named(ThreadFactories.defaultFactories, "CXCP-Camera-E");
                    // The pool has one worker, so tasks submitted to this executor run one at a
                    // time in submission order.
                    executor = Executors.newFixedThreadPool(1, new NamedThreadFactory(cameraContext.priority, namedGroup));
                    executor.getClass();

                    this.threadScheduler.schedule(Dispatch.THREAD, new TaskRunner(executor, 26));
                }
                return executor;
            }
        }
    }
}
