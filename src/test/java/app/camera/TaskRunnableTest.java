/*
 * JUnit tests under Robolectric for TaskRunnable, whose int type selects which action run()
 * performs on its task and callback arguments. The static run helper builds one and runs it on the
 * calling thread, so effects can be asserted right after each call, except type 5, which needs the
 * main looper idled. The shared seen list gathers callback arguments and events from the Recorder,
 * the messenger stub and the overridden hooks. Each test covers a group of type codes: forwarding
 * values, flow teardown, reader closing, library release, key removal, observer moves, surface
 * termination, tile requests, plugin reset, latches, providers, replies, thread setup, futures and
 * the default release path.
 */
package app.camera;

import static org.junit.Assert.*;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.os.StrictMode;
import android.view.Surface;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.*;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import com.google.android.gms.internal.firebase_auth_api.x1_2;

import collections.Maps;
import common.LibraryLoader;
import components.PendingCollection;
import components.ProvideState;
import futures.Completer;
import graph.CameraGraph;
import graph.GraphSession;
import impl.DeferrableSurface;
import impl.FragmentHost;
import impl.HostRegistry;
import inject.Deferred;
import io.flutter.plugins.firebase.auth.AuthPlugin;
import io.flutter.plugins.firebase.auth.EventStreamHandler;
import lang.LazyValue;
import lang.NamedValue;
import maps.CallbackApi;
import maps.TileLocation;
import maps.TileRequest;
import messaging.MethodResult;
import messaging.StreamSink;
import pipe.CameraFlowState;
import pipe.CameraIdFlowCollector;
import pipe.PresenceSource;
import plugins.NativeRegistry;
import scanner.BarcodeHandler;
import work.WorkItem;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    /**
     * JUnit creates a new instance for every test method, so this record starts empty in each
     * test.
     */
    private final List<Object> seen = new ArrayList<>();

    private static void run(int type, Object taskData, Object callbackData) {
        new TaskRunnable(type, taskData, callbackData).run();
    }

    /**
     * Records each call as a list of the method name followed by its arguments; for error, the
     * details argument is dropped.
     */
    private final class Recorder implements MethodResult, StreamSink {
        public void success(Object result) { seen.add(Arrays.asList("success", result)); }
        public void error(String code, String message, Object details) { seen.add(Arrays.asList("error", code, message)); }
        public void emit(Object event) { seen.add(Arrays.asList("emit", event)); }
        public void fail(String code, String message) { seen.add(Arrays.asList("fail", code, message)); }
    }

    @Test
    public void valuesAreHandedToTheirCallbacks() {
        // Types 0 and 3 pass the task value to the callback given second, while types 4, 15, 26
        // and 28 take the callback first and pass it the second argument.
        ImageProxy image = () -> { };
        ImageInfo info = new ImageInfo() { };
        SurfaceRequest request = new SurfaceRequest() { };
        FlowEvent event = new FlowEvent() { };
        flows.Event flowEvent = new flows.Event() { };
        graph.CaptureParams params = new graph.CaptureParams() { };
        run(0, image, (impl.ImageAnalysisCallback) seen::add);
        run(3, info, (impl.ImageAnalysisCallback) seen::add);
        run(4, (ImageAnalysisListener) seen::add, request);
        run(15, (function.ResultConsumer) seen::add, event);
        run(26, (coroutines.ConsumerHost) seen::add, flowEvent);
        // Type 27 must call onCaptureSequenceAborted on the wrapped callback, and the expected -1
        // in seen is the sequence id it receives.
        run(27, new pipe.CaptureCallbackHolder(new CameraCaptureSession.CaptureCallback() {
            @Override
            public void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId) {
                seen.add(sequenceId);
            }
        }), null);
        run(28, (graph.CameraRequestRunner) seen::add, params);
        // Type 5 posts to the holder's main-looper handler and gives the signal the holder itself,
        // so the signal fires only once the looper is idled.
        signals.SignalHolder holder = new signals.SignalHolder(new Handler(Looper.getMainLooper()));
        run(5, holder, (dispatch.Signal) seen::add);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(image, info, request, event, flowEvent, -1, params, holder), seen);
    }

    /**
     * The id collector reports that it is collecting and records "cancel" when its job is
     * cancelled. When created is true, the lazy session is forced so that teardown finds an
     * initialised session.
     */
    private CameraFlowState flow(GraphSession session, boolean created) {
        CameraIdFlowCollector ids = new CameraIdFlowCollector();
        ids.collecting.set(true);
        ids.job = cause -> seen.add("cancel");
        LazyValue lazy = new LazyValue(() -> session);
        if (created) {
            lazy.getValue();
        }
        return new CameraFlowState(new PresenceSource(), ids, lazy);
    }

    @Test
    public void flowTeardownStopsOnceThenShutsThreadAndCompletes() throws Exception {
        GraphSession session = new GraphSession(new CameraGraph());
        // Records "stop" when the graph's control is invoked during teardown.
        session.graph.controlRef.set((control.GraphControl) () -> seen.add("stop"));
        CameraFlowState flow = flow(session, true);
        flow.presenceSource.count = 1;
        ExecutorService service = Executors.newSingleThreadExecutor();
        HandlerThread thread = new HandlerThread("flow");
        thread.start();
        Completer completer = new Completer();
        // Type 1 tears the flow down: the presence count drops from 1 to 0, the executor shuts
        // down, the completer finishes and the handler thread quits.
        run(1, new Handle(flow, thread, new ShutdownExecutor(service)), completer);
        assertEquals(0, flow.presenceSource.count);
        assertTrue(service.isShutdown() && completer.future.isDone());
        // The timed join turns a thread that never quits into a failed assertion instead of a hung
        // test.
        thread.join(2000);
        assertFalse(thread.isAlive());
        // A second run skips the teardown but completes again.
        Completer again = new Completer();
        run(1, new Handle(flow, null, null), again);
        // Each of cancel and stop appears once across both runs, in that order.
        assertEquals(Arrays.asList("cancel", "stop"), seen);
        assertTrue(again.future.isDone());
        // A new flow leaves an uncreated session alone and fails on a created, stopped one.
        CameraFlowState lazyFlow = flow(session, false);
        run(1, new Handle(lazyFlow, null, null), new Completer());
        // Teardown must not force an uncreated lazy session into existence.
        assertFalse(lazyFlow.session.isInitialized());
        Handle stoppedAgain = new Handle(flow(session, true), null, null);
        // The shared session was already stopped by the first teardown, so tearing down a new flow
        // over it throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> run(1, stoppedAgain, new Completer()));
    }

    /**
     * The proxy answers every method with null, so only the tracker's closed flag shows what type
     * 2 did.
     */
    private TrackedImageReader reader() {
        return new TrackedImageReader((impl.ImageReaderProxy) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {impl.ImageReaderProxy.class}, (proxy, method, args) -> null));
    }

    @Test
    public void readerCloseRequestsBothOrOnlyTheFirst() {
        TrackedImageReader first = reader();
        TrackedImageReader second = reader();
        TrackedImageReader alone = reader();
        // Type 2 closes both readers, or only the first when the second argument is null.
        run(2, first, second);
        run(2, alone, null);
        assertTrue(first.closed && second.closed && alone.closed);
    }

    @Test
    public void nativeLibraryReleaseSucceedsOrFailsTheTask() {
        // Type 6 releases the named library from NativeRegistry and completes the task. Once "lib"
        // has been released, asking again fails the task with IllegalStateException, while a
        // release that throws still counts as success.
        NativeRegistry.instances.put("lib", new LibraryLoader("lib"));
        NativeRegistry.instances.put("held", new LibraryLoader("held") {
            @Override
            public void release() {
                throw new IllegalStateException("held");
            }
        });
        TaskCompletionSource<Void> released = new TaskCompletionSource<>();
        TaskCompletionSource<Void> missing = new TaskCompletionSource<>();
        TaskCompletionSource<Void> held = new TaskCompletionSource<>();
        run(6, "lib", released);
        run(6, "lib", missing);
        run(6, "held", held);
        // The registry is static, so it is cleared before asserting to keep these entries out of
        // other tests.
        NativeRegistry.instances.clear();
        assertTrue(released.getTask().isSuccessful() && held.getTask().isSuccessful());
        assertTrue(missing.getTask().getException() instanceof IllegalStateException);
    }

    private static CameraIdentifier id(String cameraId, compat.CompatId compatId) {
        return new CameraIdentifier(new ArrayList<>(Collections.singletonList(cameraId)), compatId);
    }

    @Test
    public void sessionStoreDropsEveryKeyWithARequestedId() {
        x1_2 helper = new x1_2();
        CameraIdentifier other = id("1", null);
        helper.Z.put(id("0", null), "a");
        helper.Z.put(id("0", new compat.CompatId("c")), "b");
        helper.Z.put(other, "c");
        // Type 7 removes every key whose camera id matches a requested identifier, regardless of
        // compat id: both "0" keys go and only the "1" key remains.
        run(7, new impl.SessionStore(helper), Collections.singleton(id("0", null)));
        assertEquals(Collections.singleton(other), helper.Z.keySet());
    }

    @Test
    public void observersLeaveTheHostOwnerAndJoinTheSource() {
        StateObservable observable = new StateObservable();
        androidx.lifecycle.d0_2 observer = new androidx.lifecycle.d0_2() { };
        observable.addObserver(observer);
        // Type 8 removes the observer from the observable reached through the host's nested
        // suppliers.
        run(8, (FragmentHost) () -> () -> observable, observer);
        assertTrue(observable.observers.isEmpty());
        impl.StateObserver added = new impl.StateObserver() { };
        // Type 9 adds the observer to the observable returned by the state source.
        run(9, (impl.CameraStateSource) () -> observable, added);
        assertEquals(Collections.singleton(added), observable.observers);
    }

    @Test
    public void lastHostLeavingCompletesAndClearsTheRelease() {
        HostRegistry registry = new HostRegistry();
        FragmentHost first = () -> null;
        FragmentHost last = () -> null;
        registry.hosts.addAll(Arrays.asList(first, last));
        Completer completer = new Completer();
        registry.releaseCompleter = completer;
        // Type 10 removes a host; the release completer is finished and cleared only when the last
        // host leaves.
        run(10, registry, first);
        assertFalse(completer.future.isDone());
        run(10, registry, last);
        assertTrue(completer.future.isDone());
        assertNull(registry.releaseCompleter);
    }

    @Test
    public void surfaceTerminationLowersUsedCountOrThrowsWithState() {
        DeferrableSurface.usedCount.set(2);
        DeferrableSurface done = new DeferrableSurface();
        done.terminationFuture.complete(null);
        // Type 11 with a normally terminated surface lowers the static used count by one, from 2
        // to 1.
        run(11, done, "trace");
        assertEquals(1, DeferrableSurface.usedCount.get());

        // An exceptional termination throws IllegalArgumentException whose message carries the
        // surface's closed flag and use count. It also logs the given trace text under the
        // DeferrableSurface tag.
        DeferrableSurface broken = new DeferrableSurface();
        broken.useCount = 3;
        broken.terminationFuture.completeExceptionally(new RuntimeException("gone"));
        IllegalArgumentException thrown = assertThrows(IllegalArgumentException.class, () -> run(11, broken, "trace"));
        assertTrue(thrown.getMessage().endsWith("[closed: false, use_count: 3] terminated with unexpected exception."));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("DeferrableSurface");
        assertTrue(logs.get(logs.size() - 1).msg.endsWith("Stack Trace:\ntrace"));
    }

    /**
     * Decodes each outgoing message with the standard codec and records the channel, then the
     * decoded value; handler registration is ignored.
     */
    private final messaging.Messenger messenger = new messaging.Messenger() {
        @Override
        public void send(String channel, ByteBuffer message, messaging.BinaryReply reply) {
            seen.addAll(Arrays.asList(channel, support.Codecs.standard().decode(message)));
        }

        @Override
        public void setHandler(String channel, messaging.BinaryHandler handler) { }
        @Override
        public void setHandlerOnQueue(String channel, messaging.BinaryHandler handler, queues.TaskQueue queue) { }
    };

    @Test
    public void tileRequestGoesOutOnTheSuffixedChannel() {
        // Type 12 sends on the fixed channel, appending "." and the suffix only when the suffix is
        // non-empty. The owner, the coordinates and the request's int go out, with numbers as Long
        // values and a null location sent as null.
        run(12, new TileRequest(new CameraCaptureState(new CallbackApi(messenger, "a"), "o"), 3), new TileLocation(1, 2));
        run(12, new TileRequest(new CameraCaptureState(new CallbackApi(messenger, ""), "o"), 4), null);
        String channel = "dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.getTileOverlayTile";
        assertEquals(Arrays.asList(channel + ".a", Arrays.asList("o", Arrays.asList(1L, 2L), 3L), channel, Arrays.asList("o", null, 4L)), seen);
    }

    @Test
    public void authPluginResetClearsListenersOnlyWhenRemovalWorks() {
        // This static map is cleared by type 13 only when removeEventListeners returns normally.
        AuthPlugin.listeners.put("channel", "handler");
        AuthPlugin plugin = new AuthPlugin() {
            @Override
            public void removeEventListeners() {
                // seen is empty on the first call, so only that call throws: the first reset fails
                // and the second succeeds.
                if (seen.add("removed") && seen.size() == 1) {
                    throw new IllegalStateException("busy");
                }
            }
        };
        TaskCompletionSource<Void> failed = new TaskCompletionSource<>();
        run(13, plugin, failed);
        // The failed reset leaves the listener map in place and passes the thrown exception to the
        // task.
        assertEquals(1, AuthPlugin.listeners.size());
        assertEquals("busy", failed.getTask().getException().getMessage());
        TaskCompletionSource<Void> reset = new TaskCompletionSource<>();
        run(13, plugin, reset);
        assertTrue(AuthPlugin.listeners.isEmpty() && reset.getTask().isSuccessful());
    }

    @Test
    public void latchCountsDownEvenWhenTheRunnerThrows() {
        CountDownLatch latch = new CountDownLatch(1);
        Runnable failing = () -> {
            throw new IllegalStateException("x");
        };
        // Type 14 runs the runner and counts the latch down even when the runner throws, and the
        // exception still reaches the caller.
        assertThrows(IllegalStateException.class, () -> run(14, new TaskRunner(failing, 0), latch));
        assertEquals(0, latch.getCount());
    }

    @Test
    public void providerIsSetOnceAndPendingProvidersResolveOnceValuesExist() {
        ProvideState state = new ProvideState();
        state.handler = new common.ProviderState() {
            public void handle(Deferred provider) { seen.add(provider); }
        };
        Deferred first = () -> "a";
        Deferred second = () -> "b";
        // Type 16 sets the provider once and hands it to the state's handler; a second provider
        // throws IllegalStateException and is never handled.
        run(16, state, first);
        assertThrows(IllegalStateException.class, () -> run(16, state, second));
        assertEquals(Arrays.asList(first), seen);

        PendingCollection collection = new PendingCollection();
        // Type 17 adds the provider to pending while values is null. Once values exists, a later
        // provider is resolved and its value "b" is added instead.
        run(17, collection, first);
        collection.values = new HashSet<>();
        run(17, collection, second);
        assertEquals(Collections.singleton(first), collection.pending);
        assertEquals(Collections.singleton("b"), collection.values);
    }

    @Test
    public void eventsAndRepliesReachTheirSinksAndResults() {
        Recorder result = new Recorder();
        EventStreamHandler holder = new EventStreamHandler();
        // Types 18 and 19 drop their input while the holder has no sink. With a sink, 18 emits the
        // event and 19 fails with the scanner error code.
        run(18, holder, "dropped");
        run(19, holder, "dropped");
        holder.sink = result;
        run(18, holder, "code");
        run(19, holder, "bad");
        BarcodeHandler handler = new BarcodeHandler();
        List<String> barcodes = Collections.singletonList("123");
        handler.pendingResult = result;
        // Type 20 answers the pending result with a name/data map and clears it, so the repeated
        // call answers nothing; type 21 does the same with an error.
        run(20, handler, barcodes);
        run(20, handler, barcodes);
        handler.pendingResult = result;
        run(21, handler, "bad");
        run(21, handler, "bad");
        assertNull(handler.pendingResult);
        assertEquals(Arrays.asList(Arrays.asList("emit", "code"), Arrays.asList("fail", "MOBILE_SCANNER_BARCODE_ERROR", "bad"),
                Arrays.asList("success", Maps.of(new NamedValue("name", "barcode"), new NamedValue("data", barcodes))),
                Arrays.asList("error", "MOBILE_SCANNER_BARCODE_ERROR", "bad")), seen);
        seen.clear();
        preview.TextureData texture = new preview.TextureData();
        texture.textureId = 7;
        texture.width = 640;
        texture.height = 480;
        texture.naturalOrientation = 1;
        texture.handlesCropAndRotation = true;
        texture.sensorOrientation = 90;
        texture.torchState = 3;
        texture.numberOfCameras = 2;
        texture.cameraDirection = 4;
        // Type 22 replies with a map of the texture data, with width and height nested under size
        // as doubles.
        run(22, result, texture);
        assertEquals("[[success, {textureId=7, size={width=640.0, height=480.0}, naturalDeviceOrientation=1, "
                + "handlesCropAndRotation=true, sensorOrientation=90, currentTorchState=3, numberOfCameras=2, "
                + "cameraDirection=4}]]", seen.toString());
        seen.clear();
        // Type 23 gives each scanner exception its own error code and gives IllegalStateException
        // the generic code.
        for (Exception exception : Arrays.asList(new scanner.AlreadyStartedException(), new scanner.CameraException(),
                new scanner.NoCameraException(), new IllegalStateException("x"))) {
            run(23, exception, result);
        }
        assertEquals(Arrays.asList("MOBILE_SCANNER_ALREADY_STARTED_ERROR", "MOBILE_SCANNER_CAMERA_ERROR",
                "MOBILE_SCANNER_NO_CAMERA_ERROR", "MOBILE_SCANNER_GENERIC_ERROR"),
                seen.stream().map(call -> ((List<?>) call).get(1)).collect(Collectors.toList()));
    }

    @Test
    public void threadConfigAppliesBeforeTheTaskRuns() {
        StrictMode.ThreadPolicy previous = StrictMode.getThreadPolicy();
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().build();
        // Type 24 applies priority 10 and the StrictMode policy to the current thread before
        // running the task, which observes the new priority.
        run(24, new executors.ThreadConfig(10, policy),
                (Runnable) () -> seen.add(Process.getThreadPriority(Process.myTid())));
        assertEquals(policy.toString(), StrictMode.getThreadPolicy().toString());
        // The policy remains on the test thread after the run, so the previous one is restored
        // here.
        StrictMode.setThreadPolicy(previous);
        assertEquals(Arrays.asList(10), seen);
    }

    @Test
    public void workItemFutureGetsResultOrException() throws Exception {
        WorkItem done = new WorkItem();
        // Type 25 calls the Callable and completes the item's future with its result, or
        // exceptionally with the thrown cause, which get() wraps in ExecutionException.
        run(25, (Callable<Object>) () -> "r", done);
        assertEquals("r", done.future.get());
        WorkItem failed = new WorkItem();
        IllegalStateException cause = new IllegalStateException("x");
        run(25, (Callable<Object>) () -> { throw cause; }, failed);
        assertSame(cause, assertThrows(ExecutionException.class, failed.future::get).getCause());
    }

    @Test
    public void defaultReleasesSurfaceThenTexture() {
        Surface[] surface = new Surface[1];
        SurfaceTexture texture = new SurfaceTexture(0) {
            @Override
            public void release() {
                seen.add(surface[0].isValid());
            }
        };
        surface[0] = new Surface(texture);
        // Type 99 takes the default path, releasing the surface before the texture: the surface is
        // already invalid when the texture's release runs.
        run(99, surface[0], texture);
        assertEquals(Arrays.asList(false), seen);
    }
}
