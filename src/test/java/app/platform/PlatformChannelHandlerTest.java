/*
 * Tests PlatformChannelHandler, whose constructors and kind numbers select very different roles.
 * These include registering platform channel handlers, requesting location updates over a Binder
 * service, removing settings generations and answering keyboard-state calls. Others dispatch
 * fragment lifecycle events, resolve string resources, open cameras, handle surface processor
 * results and parse text and system chrome data. Each test builds the handler in the role it
 * checks and observes it through logged callbacks, Robolectric shadows or returned values.
 */
package app.platform;

import static org.junit.Assert.*;

import android.content.Context;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.util.Log;

import app.camera.ListenerHandle;
import app.cameraio.CameraThreads;
import app.channel.CallResult;
import app.common.ApiFeature;
import app.dual.AutoDisposable;
import app.engine.MessageBridge;
import app.fragments.*;
import app.input.ContextualHandler;
import app.location.*;
import app.processing.*;
import app.support.*;
import app.system.*;
import app.util.Bootstrap;
import codec.StandardCodec;
import com.google.android.gms.common.api.internal.j_2;
import com.google.android.gms.common.api.internal.l_2;
import com.google.android.gms.internal.firebase_auth_api.c_2;
import com.google.android.gms.internal.firebase_auth_api.d_2;
import com.google.android.gms.internal.firebase_auth_api.eb;
import com.google.android.gms.internal.firebase_auth_api.fb;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTrace;

@RunWith(RobolectricTestRunner.class)
public class PlatformChannelHandlerTest {
    /**
     * Ordered record of callback calls, compared whole by the assertions.
     */
    private final List<Object> log = new ArrayList<>();

    @Test
    public void systemChannelsGetTheirHandlers() throws Exception {
        // setHandler also logs the channel name, so the order of registrations becomes visible.
        MessageBridge bridge = new MessageBridge() {
            @Override public synchronized void setHandler(String channel, messaging.BinaryHandler handler) {
                log.add(channel);
                super.setHandler(channel, handler);
            }
        };
        // Kinds 17, 18, 19, 22 and 0 register flutter/platform, platform_views_2, platform_views,
        // textinput and localization in that order, and the PackageManager constructor registers
        // processtext.
        for (int kind : new int[] {17, 18, 19, 22, 0}) {
            new PlatformChannelHandler(bridge, kind);
        }
        new PlatformChannelHandler(bridge, RuntimeEnvironment.getApplication().getPackageManager());
        assertEquals(Arrays.asList("flutter/platform", "flutter/platform_views_2", "flutter/platform_views",
                "flutter/textinput", "flutter/localization", "flutter/processtext"), log);

        // flutter/platform takes a JSON method call, while platform_views takes a standard-codec
        // call.
        ByteBuffer json = ByteBuffer.wrap(new JSONObject().put("method", "SystemNavigator.pop").toString().getBytes());
        ByteBuffer standard = new StandardCodec().encode(Arrays.asList("create", null));
        standard.position(2); // past the list's type and size: a call is the method then the arguments
        bridge.send("flutter/platform", json, reply -> log.add("json reply"));
        bridge.send("flutter/platform_views", standard, reply -> log.add("standard reply"));
        // Both replies have arrived by the time the sends return, so they are entries 6 and 7,
        // right after the six channel names.
        assertEquals(Arrays.asList("json reply", "standard reply"), log.subList(6, 8));
    }

    @Test
    public void locationUpdatesPickTheServicePathAndCompleteOnTheAnswer() throws Exception {
        List<Integer> codes = new ArrayList<>();
        List<Parcel> parcels = new ArrayList<>();
        // Reports one location_updates_with_callback feature at the given version; its service
        // records each transaction code and parcel instead of making a Binder call.
        class Client extends LocationClient {
            final ApiFeature feature;

            Client(int version) {
                feature = new ApiFeature("location_updates_with_callback", version);
            }

            @Override public ApiFeature[] availableFeatures() { return new ApiFeature[] {feature}; }
            @Override public Object service() {
                return new LocationService() {
                    @Override public Parcel obtainParcel() { return Parcel.obtain(); }
                    @Override public void transact(int code, Parcel data) { codes.add(code); parcels.add(data); }
                };
            }
        }
        Object listener = new Object();
        j_2 key = new j_2(listener, "Listener");
        LocationRequest request = new LocationRequest(1000);
        Client callbackClient = new Client(1);
        // The handler registers a ListenerTransport for this handle in the client's listenerMap
        // under key.
        ListenerHandle first = new ListenerHandle(new l_2(listener, key));
        TaskCompletionSource<Object> done = new TaskCompletionSource<>();
        // With feature version 1 the request goes out as transaction 88. The parcel starts 1, 2, a
        // null binder, the transport and a null binder, then a string, an int and a long before
        // the callback binder that answer reads.
        new PlatformChannelHandler(first, request).accept(callbackClient, done);
        ListenerTransport transport = (ListenerTransport) callbackClient.listenerMap.get(key);
        assertSame(first, transport.handle);
        Parcel parcel = parcels.get(0);
        parcel.setDataPosition(0);
        assertEquals(Arrays.asList(1, 2, null, transport, null), Arrays.asList(parcel.readInt(), parcel.readInt(),
                parcel.readStrongBinder(), parcel.readStrongBinder(), parcel.readStrongBinder()));
        parcel.readString();
        parcel.readInt();
        parcel.readLong();
        // Status 0 on the callback completes the task successfully.
        answer(parcel, 0);
        assertTrue(done.getTask().isSuccessful());

        // Version 0 takes the older path, transaction 59, with a different layout: after the
        // skipped header come a string, a boolean array, a long and three binders, then the
        // callback.
        Client oldClient = new Client(0);
        TaskCompletionSource<Object> failed = new TaskCompletionSource<>();
        new PlatformChannelHandler(new ListenerHandle(new l_2(listener, key)), request).accept(oldClient, failed);
        Parcel old = parcels.get(1);
        old.setDataPosition(24); // past markers and interval
        old.readString();
        old.createBooleanArray();
        old.readLong();
        old.readStrongBinder();
        old.readStrongBinder();
        old.readStrongBinder();
        // A non-zero status fails the task with the message 'status: message', here '8: lost'.
        answer(old, 8);
        assertEquals("8: lost", failed.getTask().getException().getMessage());
        ListenerTransport reused = (ListenerTransport) oldClient.listenerMap.get(key);
        l_2 newHolder = new l_2(listener, key);
        // A later request for the same key reuses the transport already in listenerMap and only
        // swaps in the new holder, so one transport serves the key.
        new PlatformChannelHandler(new ListenerHandle(newHolder), request).accept(oldClient, new TaskCompletionSource<>());
        assertSame(reused, oldClient.listenerMap.get(key));
        assertSame(newHolder, reused.handle.listenerHolder);
        assertEquals(Arrays.asList(88, 59, 59), codes);

        // A holder with a null key makes accept throw NullPointerException.
        ListenerHandle keyless = new ListenerHandle(new l_2(listener, null));
        assertThrows(NullPointerException.class,
                () -> new PlatformChannelHandler(keyless, request).accept(callbackClient, new TaskCompletionSource<>()));
    }

    /** The service answers on the callback read next: transaction 1, a status code and a message. */
    private static void answer(Parcel parcel, int status) throws Exception {
        Parcel data = Parcel.obtain();
        data.writeInt(status);
        data.writeString("lost");
        // The callback binder is read at the parcel's current position, so callers must first read
        // past every field before it; no reply parcel is passed.
        parcel.readStrongBinder().transact(1, data, null, 0);
    }

    @Test
    public void configGenerationLeavesTheQueue() {
        // A queue of two generations shared through MetadataRepo; each kind-16 call removes the
        // generation it was built with.
        ConfigGeneration one = new ConfigGeneration(1);
        ConfigGeneration two = new ConfigGeneration(2);
        ConcurrentLinkedQueue<ConfigGeneration> queue = new ConcurrentLinkedQueue<>(Arrays.asList(one, two));
        MetadataRepo holder = new MetadataRepo(queue);
        // Removing the head generation one writes one SettingsChannel log line; removing two then
        // empties the queue without another line.
        new PlatformChannelHandler(16, holder, one).removeConfigGeneration(null);
        assertEquals(1, ShadowLog.getLogsForTag("SettingsChannel").size());
        new PlatformChannelHandler(16, holder, two).removeConfigGeneration(null);
        assertTrue(queue.isEmpty());
        assertEquals(1, ShadowLog.getLogsForTag("SettingsChannel").size());
    }

    @Test
    public void keyboardStateAnswers() {
        CallResult result = new CallResult() {
            @Override public void success(Object value) { log.add(value); }
            @Override public void error(String code, String message, Object details) { }
            @Override public void notImplemented() { log.add("notImplemented"); }
        };
        // Until target is set, the handler answers every method, even an unknown one, with an
        // empty map.
        ContextualHandler locker = new ContextualHandler(null, 4);
        PlatformChannelHandler handler = new PlatformChannelHandler(locker);
        handler.handleMethodCall(new eb("anything", null), result);
        KeyStateResponder responder = new KeyStateResponder();
        responder.stateMap.put(4L, 5L);
        // With a responder set, getKeyboardState returns that responder's state map and other
        // names get notImplemented.
        locker.target = new MetadataRepo(new KeyResponder[] {responder});
        handler.handleMethodCall(new eb("getKeyboardState", null), result);
        handler.handleMethodCall(new eb("other", null), result);
        assertEquals(Arrays.asList(new HashMap<>(), responder.stateMap, "notImplemented"), log);
    }

    @Test
    public void fragmentEventsGoToTheParentFirst() {
        // The manager's host fragment belongs to parentManager, giving a two-level chain for
        // dispatch.
        UiFragmentManager parentManager = new UiFragmentManager(null);
        UiFragmentManager manager = new UiFragmentManager(new UiFragment(parentManager));
        UiFragment fragment = new UiFragment(manager);
        PlatformChannelHandler d = manager.lifecycleDispatcher;
        List<Consumer<Boolean>> events = Arrays.asList(
                r -> d.dispatchFragmentPreAttached(fragment, r), r -> d.dispatchFragmentAttached(fragment, r),
                r -> d.dispatchFragmentPreCreated(fragment, r), r -> d.dispatchFragmentCreated(fragment, r),
                r -> d.dispatchFragmentActivityCreated(fragment, r), r -> d.dispatchFragmentViewCreated(fragment, r),
                r -> d.dispatchFragmentStarted(fragment, r), r -> d.dispatchFragmentResumed(fragment, r),
                r -> d.dispatchFragmentPaused(fragment, r), r -> d.dispatchFragmentSaveInstanceState(fragment, null, r),
                r -> d.dispatchFragmentStopped(fragment, r), r -> d.dispatchFragmentViewDestroyed(fragment, r),
                r -> d.dispatchFragmentDestroyed(fragment, r));
        // With no entries in either dispatcher, all thirteen events pass.
        events.forEach(event -> event.accept(false));
        List<Object> parentEntries = (List<Object>) parentManager.lifecycleDispatcher.state;
        // One plain Object entry in the parent's list makes every event throw
        // IllegalStateException, so each event consults the parent's entries.
        parentEntries.add(new Object());
        for (Consumer<Boolean> event : events) {
            assertThrows(IllegalStateException.class, () -> event.accept(false));
        }
        // With the parent cleared, a null entry in the manager's own list makes every event throw
        // NullPointerException when the flag is true.
        parentEntries.clear();
        ((List<Object>) d.state).add(null);
        for (Consumer<Boolean> event : events) {
            assertThrows(NullPointerException.class, () -> event.accept(true));
        }
    }

    @Test
    public void stringResourcesResolveByName() {
        // getStringResource looks a string up by resource name and returns null for an unknown
        // name instead of throwing.
        PlatformChannelHandler strings = new PlatformChannelHandler((Context) RuntimeEnvironment.getApplication());
        assertEquals("Google Play services is having trouble.", strings.getStringResource("common_google_play_services_unknown_issue"));
        assertNull(strings.getStringResource("no_such_string"));
    }

    @Test
    public void openCameraUsesTheExecutorInATraceSection() throws Exception {
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // The shadow manager knows only camera 0, so opening 9 fails.
        Shadows.shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        List<Runnable> queued = new ArrayList<>();
        // The executor only queues work, so the open callback cannot run until the test runs the
        // queue.
        CameraThreads threads = new CameraThreads(() -> (Executor) queued::add, () -> new Handler(Looper.getMainLooper()));
        PlatformChannelHandler opener = new PlatformChannelHandler(() -> manager, threads);
        opener.openCamera("0", new CameraDevice.StateCallback() {
            @Override public void onOpened(CameraDevice camera) { log.add("opened"); }
            @Override public void onDisconnected(CameraDevice camera) { }
            @Override public void onError(CameraDevice camera, int error) { }
        });
        // openCamera records a trace section named after the camera id.
        assertEquals("CameraDevice-0#openCamera", ShadowTrace.getPreviousSections().peek());
        // A copy is iterated so runnables that queue more work do not change the list being
        // walked.
        new ArrayList<>(queued).forEach(Runnable::run);
        assertEquals(Arrays.asList("opened"), log);
        // An unknown camera id throws, yet the trace section is still closed, leaving none open.
        assertThrows(RuntimeException.class, () -> opener.openCamera("9", null));
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
    }

    @Test
    public void surfaceProcessorResourcesAndFailures() {
        ResourceCache resource = () -> log.add("closed");
        CacheEntry entry = new CacheEntry() {
            // This entry runs the close task itself, so a submit shows up as submitted then
            // closed.
            @Override public void submit(Object task, Runnable closeTask) { log.add("submitted"); closeTask.run(); }
        };
        PlatformChannelHandler node = new PlatformChannelHandler(1, new MetadataRepo(entry), new CacheItem(2));
        // While the entry is open, the resource is submitted; after closed is set, onSuccess
        // closes it directly without submitting.
        node.onSuccess(resource);
        entry.closed.set(true);
        node.onSuccess(resource);
        c_2 source = new c_2();
        source.e = new AutoDisposable() {
            @Override public void submit(Object task, Runnable closeTask) { log.add("dual submitted"); }
        };
        // Kind 3 submits to the source's e; its submit never runs the close task, so no extra
        // closed follows.
        new PlatformChannelHandler(3, source, new CacheItem(1)).onSuccess(resource);
        assertEquals(Arrays.asList("submitted", "closed", "closed", "dual submitted"), log);

        // A cancellation is logged at DEBUG under SurfaceProcessorNode. A kind-3 failure, even
        // with a null source, is logged at WARN under DualSurfaceProcessorNode with a message
        // ending in the target name PREVIEW.
        node.onFailure(new CancellationException());
        new PlatformChannelHandler(3, null, new CacheItem(1)).onFailure(new RuntimeException());
        assertEquals(Log.DEBUG, ShadowLog.getLogsForTag("SurfaceProcessorNode").get(0).type);
        ShadowLog.LogItem warning = ShadowLog.getLogsForTag("DualSurfaceProcessorNode").get(0);
        assertEquals(Log.WARN, warning.type);
        assertTrue(warning.msg.endsWith("Target: PREVIEW"));
    }

    @Test
    public void textStateOverlaysAndChrome() throws Exception {
        // The text passed in comes back under the text key.
        assertEquals("abc", PlatformChannelHandler.editingStateMap("abc", 1, 3, 0, 0).get("text"));
        // Overlay names map in input order; an unknown name throws NoSuchFieldException.
        assertEquals(Arrays.asList(OverlayKind.BOTTOM_OVERLAYS, OverlayKind.TOP_OVERLAYS),
                PlatformChannelHandler.parseOverlays(null, new JSONArray("[\"SystemUiOverlay.bottom\",\"SystemUiOverlay.top\"]")));
        assertThrows(NoSuchFieldException.class, () -> PlatformChannelHandler.parseOverlays(null, new JSONArray("[\"x\"]")));

        // statusBarColor 5 lands in c, while the explicit null navigation bar color and the absent
        // fields leave a and b null.
        d_2 style = PlatformChannelHandler.parseSystemChromeStyle(null,
                new JSONObject("{\"statusBarColor\":5,\"systemNavigationBarColor\":null}"));
        assertEquals(Integer.valueOf(5), style.c);
        assertTrue(style.a == null && style.b == null);
    }

    @Test
    public void createInstanceRunsBootstrap() {
        // createInstance returns a kind 6 handler holding an fb and starts Bootstrap as a side
        // effect.
        PlatformChannelHandler instance = PlatformChannelHandler.createInstance();
        assertTrue(instance.kind == 6 && instance.holder instanceof fb && Bootstrap.started);
    }
}
