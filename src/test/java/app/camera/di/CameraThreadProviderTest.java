package app.camera.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;

import app.camera.TaskRunner;
import com.google.android.gms.internal.firebase_auth_api.k9;
import host.ContextSource;
import inject.DelegatingProvider;
import messaging.MessengerHolder;
import scheduling.Dispatch;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CameraThreadProviderTest {
    private final List<TaskRunner> scheduled = new ArrayList<>();

    private Object supply(Executor executor, int kind) {
        CameraContext context = new CameraContext(0, new ExecutorHolder(executor));
        return new CameraThreadProvider(context, (dispatch, task) -> {
            assertSame(Dispatch.THREAD, dispatch);
            scheduled.add((TaskRunner) task);
        }, kind).invoke();
    }

    @Test
    public void handlerThreadIsStartedAndItsShutdownScheduled() {
        Handler handler = (Handler) supply(null, 0);
        assertEquals("CXCP-Camera-H", handler.getLooper().getThread().getName());
        assertEquals(25, scheduled.get(0).getType());
        assertSame(handler.getLooper().getThread(), scheduled.get(0).getTarget());
        scheduled.get(0).run();
        assertTrue(!handler.getLooper().getThread().isAlive());
    }

    @Test
    public void executorIsTheContextsOrANewNamedOne() throws Exception {
        Executor own = Runnable::run;
        assertSame(own, supply(own, 1));
        assertTrue(scheduled.isEmpty());

        ExecutorService made = (ExecutorService) supply(null, 1);
        AtomicReference<String> name = new AtomicReference<>();
        made.submit(() -> name.set(Thread.currentThread().getName())).get();
        assertEquals("CXCP-Camera-E-1", name.get());
        assertEquals(26, scheduled.get(0).getType());
        scheduled.get(0).run();
        assertTrue(made.isTerminated());
    }

    @Test
    public void appComponentContextAndProviders() {
        Context context = RuntimeEnvironment.getApplication();
        MessengerHolder module = new MessengerHolder();
        module.source = new ContextSource(context);
        AppComponent component = new AppComponent(module, new CameraContext(0, new ExecutorHolder(null)));
        assertSame(context, component.getContext());
        k9 factory = (k9) ((DelegatingProvider) component.orientationProvider).factory;
        assertEquals(18, factory.b);
        assertEquals(6, factory.c);
        assertSame(component, factory.a);
        assertEquals(0, ((k9) ((DelegatingProvider) component.executorProvider).factory).b);
        assertSame(DelegatingProvider.UNSET, ((DelegatingProvider) component.requestProvider).value);
        assertEquals(4, component.configFactory.b);

        module.source = new ContextSource(null);
        assertThrows(NullPointerException.class, component::getContext);
    }
}
