/*
 * Robolectric tests that drive AuthManager through several unrelated paths: camera lens checks
 * against declared camera features, sign-in receiver registration, reading a marshalled
 * verify-assertion request from an intent, key event answers, the static renderer callback, and a
 * maps warm-up that makes binder calls. Several tests put the object a path works on into the
 * manager's public state field, or read it back from there. The renderer callback and the
 * MapFactory call list are static, so they are shared by every test in the run.
 */
package app.auth;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.View;

import app.bridge.InitializationException;
import app.bridge.RendererType;
import app.broadcast.LocalBroadcastRegistry;
import app.broadcast.ReceiverRegistration;
import app.camera.CameraIdentifier;
import app.camera.LensFacingSelector;
import app.cameras.CameraConfig;
import app.cameras.CameraInfo;
import app.cameras.CameraValidationException;
import app.maps.RendererPreference;
import app.metadata.MetadataRepo;
import app.result.RendererRequest;
import app.signin.SignInReceiver;

import com.google.android.gms.common.api.internal.q_2;
import com.google.android.gms.internal.firebase_auth_api.j2_2;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuthManagerTest {
    /**
     * Serves both as the key checked in the registry's action map and as the action of the intent
     * delivered to the receiver.
     */
    private static final String ACTION = "com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * One object acts as both config and info; the tests use facing 1 for the back camera and 0
     * for the front one.
     */
    private record Camera(String id, int facing) implements CameraConfig, CameraInfo {
        public CameraInfo getCameraInfo() { return this; }
        public String getCameraId() { return id; }
        public int getLensFacing() { return facing; }
    }

    /**
     * LinkedHashSet keeps the cameras in the order they are passed.
     */
    private static LinkedHashSet<CameraConfig> cameras(CameraConfig... cameras) {
        return new LinkedHashSet<>(Arrays.asList(cameras));
    }

    /**
     * A single identifier holding one camera id and no compat id, passed as the devices to leave
     * out.
     */
    private static Set<CameraIdentifier> devices(String id) {
        return Set.of(new CameraIdentifier(new ArrayList<>(List.of(id)), null));
    }

    /**
     * Declares both back and front camera features on the shadow package manager before the
     * manager is built; a null facing builds it without a selector.
     */
    private AuthManager declaring(Context context, Integer facing) {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
        return new AuthManager(context, facing == null ? null : new LensFacingSelector(facing));
    }

    @Test
    public void lensFacingValidation() throws Exception {
        Camera back = new Camera("0", 1);
        Camera front = new Camera("1", 0);
        AuthManager both = declaring(app, null);
        // With no selector, back and front together pass, while back alone throws
        // CameraValidationException.
        both.verifyCameras(() -> cameras(back, front));
        assertThrows(CameraValidationException.class, () -> both.verifyCameras(() -> cameras(back)));
        // A back-only selector needs no front camera.
        declaring(app, 1).verifyCameras(() -> cameras(back));
        // Front found now, lost once device "1"'s camera is left out.
        assertTrue(both.hasMissingLenses(cameras(back, front), devices("1")));
        // Leaving out an id that matches no camera removes nothing, so no lens is missing.
        assertFalse(both.hasMissingLenses(cameras(back, front), devices("2")));

        // A context that reports device id 7 instead of the default 0; for it, an empty camera set
        // passes and no lens is reported missing.
        AuthManager virtual = declaring(new ContextWrapper(app) {
            @Override
            public int getDeviceId() {
                return 7;
            }
        }, null);
        virtual.verifyCameras(() -> cameras());
        assertFalse(virtual.hasMissingLenses(cameras(back, front), devices("1")));
    }

    @Test
    public void signInReceiverRegistersOnceUntilItReceives() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        AuthManager manager = new AuthManager();
        LocalBroadcastRegistry registry = LocalBroadcastRegistry.getInstance(activity);
        List<Intent> results = new ArrayList<>();

        // The first start registers a receiver and returns true, and a second start while it is
        // registered returns false; the callback's fourth argument is the delivered intent.
        assertTrue(manager.startSignIn(activity, new TaskCompletionSource<>(), null, (a, r, f, result) -> results.add(result)));
        assertFalse(manager.startSignIn(activity, new TaskCompletionSource<>(), null, null));
        // The receiver is read back from the manager's state; its single registration must also be
        // the only entry under ACTION.
        SignInReceiver receiver = (SignInReceiver) manager.state;
        ReceiverRegistration registration = registry.receivers.get(receiver).get(0);
        assertEquals(List.of(registration), registry.actions.get(ACTION));

        Intent intent = new Intent(ACTION);
        // Receiving hands the intent to the callback, marks the registration dead and removes both
        // map entries, after which a new sign-in can start.
        receiver.onReceive(activity, intent);
        assertEquals(List.of(intent), results);
        assertTrue(registration.dead);
        assertFalse(registry.receivers.containsKey(receiver) || registry.actions.containsKey(ACTION));
        assertTrue(manager.startSignIn(activity, new TaskCompletionSource<>(), null, null));
    }

    @Test
    public void verifyAssertionIntentIsReadBackAndMarked() {
        j2_2 sent = new j2_2();
        sent.a = "requestUri=https://localhost";
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // The request travels as marshalled parcel bytes under the VERIFY_ASSERTION_REQUEST extra,
        // so parsing has to unmarshal them.
        Intent intent = new Intent().putExtra("com.google.firebase.auth.internal.VERIFY_ASSERTION_REQUEST", parcel.marshall());

        j2_2 read = AuthManager.parseVerifyAssertionIntent(intent).request;
        assertEquals(sent.a, read.a);
        // The copy that is read back keeps field a and has Z set to true.
        assertTrue(read.Z);
    }

    @Test
    public void keyEventDispatchedWhenEveryAnswerIsUnhandled() {
        List<KeyEvent> dispatched = new ArrayList<>();
        View view = new View(app);
        // The view's key listener records each event that reaches it, which is how the test
        // observes dispatch.
        view.setOnKeyListener((v, code, event) -> dispatched.add(event));
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        q_2 pending = new q_2();
        pending.a = new MetadataRepo(view);
        pending.c = 2;
        pending.d = event;
        // Both managers share one pending object: with c at 2, the first unhandled answer
        // dispatches nothing and the second dispatches the event.
        AuthManager first = answering(pending);
        first.onKeyEventHandled(false);
        assertTrue(dispatched.isEmpty());
        answering(pending).onKeyEventHandled(false);
        assertEquals(List.of(event), dispatched);
        // A further answer on the same pending object throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> first.onKeyEventHandled(false));
        // One handled answer keeps the event from being dispatched.
        pending.c = 2;
        answering(pending).onKeyEventHandled(true);
        answering(pending).onKeyEventHandled(false);
        assertEquals(1, dispatched.size());
    }

    private static AuthManager answering(q_2 pending) {
        AuthManager manager = new AuthManager();
        manager.state = pending;
        return manager;
    }

    @Test
    public void rendererCallbackAnsweredOnce() {
        List<RendererRequest> answers = new ArrayList<>();
        // The callback is set before construction; the first renderer answer goes to it and clears
        // the static field.
        AuthManager.rendererCallback = answers::add;
        new AuthManager().onRendererInitialized(RendererPreference.LEGACY);
        assertEquals(RendererType.LEGACY, answers.get(0).value);
        assertNull(AuthManager.rendererCallback);
        AuthManager idle = new AuthManager();
        // With no callback set, the answer is recorded only by handled becoming true.
        idle.onRendererInitialized(RendererPreference.LATEST);
        assertTrue(idle.handled);
    }

    /** The maps entry binder Play services would load: records each call. */
    public static final class MapFactory extends Binder {
        /**
         * Static and never cleared, so it holds the code of every transaction since the class was
         * loaded.
         */
        static final List<Integer> calls = new ArrayList<>();

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            calls.add(code);
            // Each transaction gets an empty no-exception reply and is reported as handled.
            reply.writeNoException();
            return true;
        }
    }

    @Test
    public void mapsWarmUp() {
        AuthManager manager = new AuthManager();
        manager.state = app;
        manager.warmUpMaps(); // no Play services: nothing to call

        ClassLoader loader = new ClassLoader(getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Returns MapFactory for the CreatorImpl name and delegates every other name to
                // the test's own loader.
                return name.equals("com.google.android.gms.maps.internal.CreatorImpl")
                        ? MapFactory.class : super.loadClass(name, resolve);
            }
        };
        manager.state = new ContextWrapper(app) {
            @Override
            public Context createPackageContext(String packageName, int flags) {
                // Any package context requested is this wrapper, so the class loader obtained
                // through it is the substituting one above.
                return this;
            }

            @Override
            public ClassLoader getClassLoader() {
                return loader;
            }
        };
        manager.warmUpMaps();
        // create, resume, transaction 4, release
        assertEquals(List.of(2, 3, 4, 5), MapFactory.calls);

        // A state that is not a Context makes the warm-up throw InitializationException with the
        // code "Could not warm up".
        manager.state = "not a context";
        InitializationException error = assertThrows(InitializationException.class, manager::warmUpMaps);
        assertEquals("Could not warm up", error.code);
    }
}
