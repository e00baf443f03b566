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
import app.camera.di.*;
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
import com.google.android.gms.common.api.internal.r0_2;
import com.google.android.gms.internal.firebase_auth_api.c_2;
import com.google.android.gms.internal.firebase_auth_api.d_2;
import com.google.android.gms.internal.firebase_auth_api.eb;
import com.google.android.gms.internal.firebase_auth_api.fb;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;
import inject.DelegatingProvider;
import messaging.MessengerHolder;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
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
    private final List<Object> log = new ArrayList<>();

    private final CallResult result = new CallResult() {
        @Override public void success(Object value) { log.add(value); }
        @Override public void error(String code, String message, Object details) { log.add("error " + code); }
        @Override public void notImplemented() { log.add("notImplemented"); }
    };

    @Test
    public void systemChannelsGetTheirHandlers() throws Exception {
        List<String> names = new ArrayList<>();
        MessageBridge bridge = new MessageBridge() {
            @Override public synchronized void setHandler(String channel, messaging.BinaryHandler handler) {
                names.add(channel);
                super.setHandler(channel, handler);
            }
        };
        for (int kind : new int[] {17, 18, 19, 22, 0}) {
            new PlatformChannelHandler(bridge, kind);
        }
        new PlatformChannelHandler(bridge, RuntimeEnvironment.getApplication().getPackageManager());
        assertEquals(Arrays.asList("flutter/platform", "flutter/platform_views_2", "flutter/platform_views",
                "flutter/textinput", "flutter/localization", "flutter/processtext"), names);

        byte[] json = new JSONObject().put("method", "SystemNavigator.pop").toString().getBytes(StandardCharsets.UTF_8);
        ByteBuffer standard = new StandardCodec().encode(Arrays.asList("create", null));
        standard.get(new byte[2]); // list type and size: a call is the method then the arguments
        for (String name : names) {
            boolean isJson = name.equals("flutter/platform") || name.equals("flutter/textinput") || name.equals("flutter/localization");
            bridge.send(name, isJson ? ByteBuffer.wrap(json) : standard.duplicate(), reply -> log.add(name + " " + reply));
        }
        assertEquals(6, log.size());
        assertEquals("flutter/processtext null", log.get(5));
    }

    private final List<Integer> codes = new ArrayList<>();
    private final List<Parcel> parcels = new ArrayList<>();

    private LocationClient client(ApiFeature... features) {
        return new LocationClient() {
            @Override public ApiFeature[] availableFeatures() { return features.length == 0 ? null : features; }
            @Override public Object service() {
                return new LocationService() {
                    @Override public Parcel obtainParcel() { return Parcel.obtain(); }
                    @Override public void transact(int code, Parcel data) { codes.add(code); parcels.add(data); }
                };
            }
        };
    }

    @Test
    public void locationUpdatesPickTheServicePath() {
        Object listener = new Object();
        j_2 key = new j_2(listener, "Listener");
        LocationRequest request = new LocationRequest(1000);
        LocationClient callbackClient = client(new ApiFeature("location_updates_with_callback", 1));
        ListenerHandle first = new ListenerHandle(new l_2(listener, key));
        new PlatformChannelHandler(first, request).accept(callbackClient, new TaskCompletionSource<>());
        ListenerTransport transport = (ListenerTransport) callbackClient.listenerMap.get(key);
        assertSame(first, transport.handle);
        Parcel parcel = parcels.get(0);
        parcel.setDataPosition(0);
        assertEquals(1, parcel.readInt());
        assertEquals(2, parcel.readInt());
        assertNull(parcel.readStrongBinder());
        assertSame(transport, parcel.readStrongBinder());
        assertNull(parcel.readStrongBinder());
        assertEquals("Listener@" + System.identityHashCode(listener), parcel.readString());

        LocationClient oldClient = client(new ApiFeature("location_updates_with_callback", 0));
        l_2 oldHolder = new l_2(listener, key);
        new PlatformChannelHandler(new ListenerHandle(oldHolder), request).accept(oldClient, new TaskCompletionSource<>());
        ListenerTransport reused = (ListenerTransport) oldClient.listenerMap.get(key);
        l_2 newHolder = new l_2(listener, key);
        new PlatformChannelHandler(new ListenerHandle(newHolder), request).accept(oldClient, new TaskCompletionSource<>());
        assertSame(reused, oldClient.listenerMap.get(key));
        assertSame(newHolder, reused.handle.listenerHolder);
        assertNull(oldHolder.b);
        assertNull(oldHolder.c);
        assertEquals(Arrays.asList(88, 59, 59), codes);

        ListenerHandle keyless = new ListenerHandle(new l_2(listener, null));
        assertThrows(NullPointerException.class,
                () -> new PlatformChannelHandler(keyless, request).accept(callbackClient, new TaskCompletionSource<>()));
    }

    @Test
    public void configGenerationLeavesTheQueue() {
        ConfigGeneration one = new ConfigGeneration(1);
        ConfigGeneration two = new ConfigGeneration(2);
        ConcurrentLinkedQueue<ConfigGeneration> queue = new ConcurrentLinkedQueue<>(Arrays.asList(one, two));
        MetadataRepo holder = new MetadataRepo(queue);
        new PlatformChannelHandler(16, holder, one).removeConfigGeneration(null);
        assertEquals(Arrays.asList(two), new ArrayList<>(queue));
        assertEquals(1, ShadowLog.getLogsForTag("SettingsChannel").size());
        new PlatformChannelHandler(16, holder, two).removeConfigGeneration(null);
        assertTrue(queue.isEmpty());
        assertEquals(1, ShadowLog.getLogsForTag("SettingsChannel").size());
    }

    @Test
    public void keyboardStateAnswers() {
        ContextualHandler locker = new ContextualHandler(null, 4);
        PlatformChannelHandler handler = new PlatformChannelHandler(locker);
        handler.handleMethodCall(new eb("anything", null), result);
        KeyStateResponder responder = new KeyStateResponder();
        responder.stateMap.put(4L, 5L);
        locker.target = new MetadataRepo(new KeyResponder[] {responder});
        handler.handleMethodCall(new eb("getKeyboardState", null), result);
        handler.handleMethodCall(new eb("other", null), result);
        Map<Long, Long> pressed = new HashMap<>();
        pressed.put(4L, 5L);
        assertEquals(Arrays.asList(new HashMap<>(), pressed, "notImplemented"), log);
    }

    @Test
    public void fragmentEventsGoToTheParentFirst() {
        FragmentHost host = new FragmentHost(new FragmentHostContext());
        UiFragmentManager parentManager = new UiFragmentManager(host, null);
        UiFragmentManager manager = new UiFragmentManager(host, new UiFragment(parentManager));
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
        for (Consumer<Boolean> event : events) {
            event.accept(false);
        }
        List<Object> parentEntries = (List<Object>) parentManager.lifecycleDispatcher.state;
        parentEntries.add(new Object());
        for (Consumer<Boolean> event : events) {
            assertThrows(IllegalStateException.class, () -> event.accept(false));
        }
        parentEntries.clear();
        ((List<Object>) d.state).add(null);
        for (Consumer<Boolean> event : events) {
            assertThrows(NullPointerException.class, () -> event.accept(true));
        }
    }

    @Test
    public void stringResourcesResolveByName() {
        PlatformChannelHandler strings = new PlatformChannelHandler((Context) RuntimeEnvironment.getApplication());
        assertEquals("Google Play services is having trouble.", strings.getStringResource("common_google_play_services_unknown_issue"));
        assertNull(strings.getStringResource("no_such_string"));
    }

    @Test
    public void openCameraUsesTheExecutorInATraceSection() throws Exception {
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        Shadows.shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        List<Runnable> queued = new ArrayList<>();
        CameraThreads threads = new CameraThreads(() -> (Executor) queued::add, () -> new Handler(Looper.getMainLooper()));
        PlatformChannelHandler opener = new PlatformChannelHandler(() -> manager, threads);
        opener.openCamera("0", new CameraDevice.StateCallback() {
            @Override public void onOpened(CameraDevice camera) { log.add("opened " + camera.getId()); }
            @Override public void onDisconnected(CameraDevice camera) { }
            @Override public void onError(CameraDevice camera, int error) { }
        });
        assertEquals("CameraDevice-0#openCamera", ShadowTrace.getPreviousSections().peek());
        for (Runnable task : new ArrayList<>(queued)) {
            task.run();
        }
        assertEquals(Arrays.asList("opened 0"), log);
        assertThrows(RuntimeException.class, () -> opener.openCamera("9", null));
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
    }

    @Test
    public void surfaceProcessorResourcesAndFailures() {
        ResourceCache resource = () -> log.add("closed");
        CacheEntry entry = new CacheEntry() {
            @Override public void submit(Object task, Runnable closeTask) { log.add("submitted"); closeTask.run(); }
        };
        PlatformChannelHandler node = new PlatformChannelHandler(1, new MetadataRepo(entry), new CacheItem(2));
        node.onSuccess(resource);
        entry.closed.set(true);
        node.onSuccess(resource);
        c_2 source = new c_2();
        source.e = new AutoDisposable() {
            @Override public void submit(Object task, Runnable closeTask) { log.add("dual submitted"); }
        };
        new PlatformChannelHandler(3, source, new CacheItem(1)).onSuccess(resource);
        assertEquals(Arrays.asList("submitted", "closed", "closed", "dual submitted"), log);

        node.onFailure(new CancellationException());
        new PlatformChannelHandler(3, null, new CacheItem(1)).onFailure(new RuntimeException());
        assertEquals(Log.DEBUG, ShadowLog.getLogsForTag("SurfaceProcessorNode").get(0).type);
        ShadowLog.LogItem warning = ShadowLog.getLogsForTag("DualSurfaceProcessorNode").get(0);
        assertEquals(Log.WARN, warning.type);
        assertTrue(warning.msg.endsWith("Target: PREVIEW"));
    }

    @Test
    public void textStateOverlaysAndChrome() throws Exception {
        Map<String, Object> state = PlatformChannelHandler.editingStateMap("abc", 1, 3, 0, 0);
        assertEquals("abc", state.get("text"));
        assertEquals(Arrays.asList(OverlayKind.BOTTOM_OVERLAYS, OverlayKind.TOP_OVERLAYS),
                PlatformChannelHandler.parseOverlays(null, new JSONArray("[\"SystemUiOverlay.bottom\",\"SystemUiOverlay.top\"]")));
        assertThrows(NoSuchFieldException.class, () -> PlatformChannelHandler.parseOverlays(null, new JSONArray("[\"x\"]")));

        d_2 style = PlatformChannelHandler.parseSystemChromeStyle(null,
                new JSONObject("{\"statusBarColor\":5,\"statusBarIconBrightness\":\"Brightness.dark\",\"systemNavigationBarColor\":null}"));
        assertEquals(Integer.valueOf(5), style.c);
        assertSame(IconBrightness.DARK, style.a);
        assertNull(style.b);
        assertNull(style.d);
        assertNull(style.X);
    }

    @Test
    public void createInstanceAndCameraComponent() {
        PlatformChannelHandler instance = PlatformChannelHandler.createInstance();
        assertEquals(6, instance.kind);
        assertTrue(instance.holder instanceof fb);
        assertTrue(Bootstrap.started);

        AppComponent app = new AppComponent(new MessengerHolder(), new CameraContext(0, new ExecutorHolder(null)));
        CameraComponent camera = new CameraComponent(app, instance);
        r0_2 cameraId = (r0_2) ((DelegatingProvider) camera.cameraId).factory;
        assertEquals(0, cameraId.b);
        assertEquals(7, cameraId.kind);
        assertSame(app, cameraId.a);
        assertSame(camera, cameraId.d);
        assertEquals(3, ((r0_2) ((DelegatingProvider) camera.sessionCallbacks.providers.get(0)).factory).b);
    }
}
