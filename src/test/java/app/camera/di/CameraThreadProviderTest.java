/*
 * Tests CameraThreadProvider, which by kind returns a camera handler thread or an executor and
 * hands a shutdown TaskRunner to the scheduler for what it creates. It also checks how
 * AppComponent and CameraComponent wire their providers.
 */
package app.camera.di;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Handler;

import app.camera.TaskRunner;
import app.platform.PlatformChannelHandler;
import com.google.android.gms.common.api.internal.r0_2;
import com.google.android.gms.internal.firebase_auth_api.k9;
import host.ContextSource;
import inject.DelegatingProvider;
import messaging.MessengerHolder;
import scheduling.Dispatch;

import java.util.*;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CameraThreadProviderTest {
    private final List<TaskRunner> scheduled = new ArrayList<>();

    /**
     * Builds a provider over a context holding the executor; the scheduler lambda asserts THREAD
     * dispatch and keeps each TaskRunner, so a test can run the shutdown itself.
     */
    private Object supply(Executor executor, int kind) {
        CameraContext context = new CameraContext(0, new ExecutorHolder(executor));
        return new CameraThreadProvider(context, (dispatch, task) -> {
            assertSame(Dispatch.THREAD, dispatch);
            scheduled.add((TaskRunner) task);
        }, kind).invoke();
    }

    @Test
    public void handlerThreadIsStartedAndItsShutdownScheduled() {
        // Kind 0 returns a Handler on a started thread named CXCP-Camera-H and schedules type 25,
        // whose run ends that thread.
        Thread thread = ((Handler) supply(null, 0)).getLooper().getThread();
        assertEquals("CXCP-Camera-H", thread.getName());
        assertEquals(25, scheduled.get(0).getType());
        scheduled.get(0).run();
        assertFalse(thread.isAlive());
    }

    @Test
    public void executorIsTheContextsOrANewNamedOne() throws Exception {
        Executor own = Runnable::run;
        // The context's executor is returned as is, and no shutdown is scheduled for an executor
        // the provider did not create.
        assertSame(own, supply(own, 1));
        assertTrue(scheduled.isEmpty());

        // Without one, a new pool is made whose first thread is named CXCP-Camera-E-1 and type 26
        // is scheduled; by the time that task's run returns, the pool is terminated.
        ExecutorService made = (ExecutorService) supply(null, 1);
        assertEquals("CXCP-Camera-E-1", made.submit(() -> Thread.currentThread().getName()).get());
        assertEquals(26, scheduled.get(0).getType());
        scheduled.get(0).run();
        assertTrue(made.isTerminated());
    }

    @Test
    public void appAndCameraComponentsBuildTheirProviders() {
        Context context = RuntimeEnvironment.getApplication();
        MessengerHolder module = new MessengerHolder();
        module.source = new ContextSource(context);
        AppComponent app = new AppComponent(module, new CameraContext(0, new ExecutorHolder(null)));
        // getContext reads the module's source on each call: once the source's context is null, it
        // throws NullPointerException instead of returning the earlier context.
        assertSame(context, app.getContext());
        k9 factory = (k9) ((DelegatingProvider) app.orientationProvider).factory;
        assertEquals(Arrays.asList(18, 6), Arrays.asList(factory.b, factory.c));
        // requestProvider has produced no value yet after construction.
        assertSame(DelegatingProvider.UNSET, ((DelegatingProvider) app.requestProvider).value);
        module.source = new ContextSource(null);
        assertThrows(NullPointerException.class, app::getContext);

        CameraComponent camera = new CameraComponent(app, PlatformChannelHandler.createInstance());
        // The cameraId factory holds both the app component and the camera component, with b 0 and
        // kind 7.
        r0_2 cameraId = (r0_2) ((DelegatingProvider) camera.cameraId).factory;
        assertEquals(Arrays.asList(0, 7), Arrays.asList(cameraId.b, cameraId.kind));
        assertTrue(cameraId.a == app && cameraId.d == camera);
        assertEquals(3, ((r0_2) ((DelegatingProvider) camera.sessionCallbacks.providers.get(0)).factory).b);
    }
}
