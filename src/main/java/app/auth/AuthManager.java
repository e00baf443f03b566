/*
 * Bundles several unrelated jobs behind one shared untyped state field and one handled flag, so a
 * method works only when state already holds the type it casts to. The camera constructor stores a
 * CameraFacingState that hasMissingLenses and verifyCameras read. registerReceiver stores a
 * BroadcastReceiver, which the static unregisterReceiver later removes through the static
 * instance. onKeyEventHandled expects a pending key-event record in state, and warmUpMaps expects
 * a Context. The handled flag means something different in each role: a virtual device that skips
 * camera checks, a sign-in already registered, a key callback already answered, or a renderer
 * already reported.
 */
package app.auth;

import app.binder.ProxyStream;
import app.broadcast.LocalBroadcastRegistry;
import app.broadcast.ReceiverRegistration;
import app.camera.CameraIdentifier;
import app.camera.LensFacingSelector;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;

import com.google.android.gms.common.api.internal.q_2;
import com.google.android.gms.internal.firebase_auth_api.j2_2;
import com.google.android.gms.internal.firebase_auth_api.x1_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;

import app.cameras.CameraConfig;
import app.cameras.CameraFacingState;
import app.cameras.CameraList;
import app.cameras.CameraValidationException;

import app.check.Assertions;

import app.bridge.AuthCallbacks;
import app.bridge.InitializationException;
import app.bridge.RendererCallback;
import app.bridge.RendererType;

import app.authrequest.AssertionRequest;

import app.errors.MapsException;

import app.lifecycle.MapsCallback;

import app.logging.Logger;

import app.maps.MapInitializer;
import app.maps.RendererPreference;

import app.result.RendererRequest;

import app.signin.SignInCallback;
import app.signin.SignInReceiver;

import app.collections.CameraIdUtils;
import app.collections.CollectionUtils;

import app.metadata.MetadataRepo;

import app.util.ErrorReporter;
import app.util.ParcelUtils;

import app.stream.SeekableStream;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class AuthManager implements AuthCallbacks {
    /**
     * Static manager that unregisterReceiver reads; it must be assigned before that call, since
     * the method takes no manager argument.
     */
    public static AuthManager instance;
    /**
     * Holds a different type depending on the role in use, so callers must pair each method with
     * the setup that stored the matching type.
     */
    public Object state;
    public boolean handled;

    /**
     * Pending renderer callback, cleared after its single invocation so that later initializations
     * call nothing.
     */
    public static RendererCallback rendererCallback;

    /**
     * Marks the manager as handled when running on a virtual device, and stores which lens facings
     * the app requires. A facing counts only if the matching camera feature is declared and the
     * selector allows it; for example, both features declared with a selector returning 1 gives
     * CameraFacingState(true, false).
     */
    public AuthManager(Context context, LensFacingSelector
                       lensFacingSelector) {
        // Before API 34 getDeviceId is not available, so the default id is kept and the device is
        // treated as not virtual.
        int deviceId = Context.DEVICE_ID_DEFAULT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            deviceId = context.getDeviceId();
        }
        boolean isVirtual = (deviceId != Context.DEVICE_ID_DEFAULT);

        this.handled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                isVirtual;

        PackageManager packageManager = context.getPackageManager();

        Integer lensFacing = (lensFacingSelector != null) ?
                lensFacingSelector.getLensFacing() :
                null;

        boolean hasBack = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA);
        boolean hasFront = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);

        // Adjust for LensFacingSelector filter (1 = back, 0 = front)
        hasBack &= (lensFacing == null || lensFacing == 1);
        hasFront &= (lensFacing == null || lensFacing == 0);

        this.state = new CameraFacingState(hasBack, hasFront);
    }

    /**
     * Reads the byte-array extra, rebuilds the parcelable with its CREATOR, sets its Z field and
     * wraps it in an AssertionRequest.
     */
    public static AssertionRequest parseVerifyAssertionIntent(Intent data) {
        Parcelable.Creator<j2_2> creator = j2_2.CREATOR;
        byte[] bytes = data.getByteArrayExtra("com.google.firebase.auth.internal.VERIFY_ASSERTION_REQUEST");
        j2_2 request = bytes == null ? null : ParcelUtils.fromBytes(bytes, creator);
        request.Z = true;
        return AssertionRequest.create(request);
    }

    /**
     * Runs the selector on a fresh LinkedHashSet copy of the cameras; only
     * IllegalArgumentException maps to false, and any other exception propagates to the caller.
     */
    public static boolean checkCameraSelector(Set<CameraConfig> cameras, LensFacingSelector selector) {
        try {
            // IllegalArgumentException is thrown if the camera is not found
            selector.filter(new LinkedHashSet<CameraConfig>(cameras));
        } catch (IllegalArgumentException e) {
            return false;
        }
        return true;
    }

    /**
     * Checks whether a required lens facing is available among the cameras
     * but would be lost once the cameras of the given devices are left out.
     *
     * @param cameras available cameras
     * @param devices devices whose cameras are left out
     */
    public boolean hasMissingLenses(LinkedHashSet<CameraConfig> cameras,
					Set<CameraIdentifier> devices) {
	// Requires the camera constructor to have stored a CameraFacingState; other contents of state
	// fail the cast.
	CameraFacingState state = (CameraFacingState) this.state;

	// Virtual devices, or apps that require no facing, never report missing lenses, and no
	// filtering is done for them.
	if (handled || (!state.backFacing && !state.frontFacing)) {
	    return false;
	}

	LensFacingSelector backSelector = LensFacingSelector.BACK;
	boolean canFacesBack = checkCameraSelector(cameras, backSelector);
	LensFacingSelector frontSelector = LensFacingSelector.FRONT;
	boolean canFacesFront = checkCameraSelector(cameras, frontSelector);

	// Builds a set of the devices' internal ids so that each camera's id can be checked against it
	// in the loop below.
	ArrayList deviceIds = new ArrayList<>(CameraIdUtils.sizeOrDefault(devices));
	for (CameraIdentifier device : devices) { deviceIds.add(device.getInternalId()); }
	Set knownIds = CollectionUtils.toSet(deviceIds);

	// The cameras that remain once the devices' cameras are left out.
	ArrayList<CameraConfig> remainingCameras = new ArrayList<CameraConfig>();
	for (CameraConfig config : cameras) {
	    if (!knownIds.contains(config.getCameraInfo().getCameraId())) {
		remainingCameras.add(config);
	    }
	}
	Set<CameraConfig> remainingCamerasSet = CollectionUtils.toSet(remainingCameras);

	boolean canFacesBackWhenRemaining = checkCameraSelector(remainingCamerasSet,
								    backSelector);
	boolean canFacesFrontWhenRemaining = checkCameraSelector(remainingCamerasSet,
								     frontSelector);

	// True only when a required facing is available now but not among the remaining cameras.
	// Example: back required, cameras {back A, front B}, devices covering A; canFacesBack is true,
	// the remaining set {B} has no back camera, so the result is true.
	return (state.backFacing && canFacesBack && !canFacesBackWhenRemaining)
	    || (state.frontFacing && canFacesFront && !canFacesFrontWhenRemaining);

    }

    /**
     * Verifies if the cameras match the expected lens facing, and throws
     * an exception if any are invalid.
     *
     * @param cameras cameras to verify
     * @throws CameraValidationException if a camera lens is unavailable or invalid
     */
    public void verifyCameras(CameraList cameras) throws CameraValidationException {
        CameraFacingState state = (CameraFacingState) this.state;

        // Virtual devices skip validation entirely and only log the camera count.
        if (handled) {
	    Logger.debug(
				 "CameraValidator",
				 "Virtual device with " + cameras.getCameras().size() + " cameras. Skipping validation."
				 );
	    return;
        }

        Logger.debug("CameraValidator", "Verifying camera lens facing on " + Build.DEVICE);
        // Only check if app declares that a specific lens facing camera exists and no compatible camera is found.
	RuntimeException backException = null, frontException = null;
        if (state.backFacing) {
	    try {
	        LensFacingSelector.BACK.filter(cameras.getCameras());
                } catch (RuntimeException e) {
	        backException = e;
	        Logger.warn("CameraValidator", "Camera LENS_FACING_BACK verification failed", e);
                }
        }
        if (state.frontFacing) {
	    try {
                LensFacingSelector.FRONT.filter(cameras.getCameras());
                } catch (RuntimeException e) {
	        frontException = e;
	        Logger.warn("CameraValidator", "Camera LENS_FACING_FRONT verification failed", e);
	    }
        }
        if (backException != null || frontException != null) {
	    throw new CameraValidationException(
						cameras.getCameras().size(), (backException != null) ? backException : frontException
                    );
        }
    }

    /**
     * Clears handled first, so that startSignIn can register again. state must hold the receiver
     * stored by registerReceiver, or null.
     */
    public static void unregisterReceiver(Context context) {
        AuthManager manager = AuthManager.instance;
        manager.handled = false;
        if ((BroadcastReceiver) manager.state != null) {
            LocalBroadcastRegistry registry = LocalBroadcastRegistry.getInstance(context);
            BroadcastReceiver receiver = (BroadcastReceiver) AuthManager.instance.state;
            // Takes the same lock as registerReceiver, so adding and removing registrations never
            // interleave.
            synchronized (registry.receivers) {
                ArrayList registrations = (ArrayList) registry.receivers.remove(receiver);
                if (registrations != null) {
                    // Marks each of the receiver's registrations dead, then removes every entry of
                    // this receiver from each action list. Iterating from the end keeps
                    // index-based removal from skipping entries.
                    for (int i = registrations.size() - 1; i >= 0; i--) {
                        ReceiverRegistration registration = (ReceiverRegistration) registrations.get(i);
                        registration.dead = true;
                        for (int j = 0; j < registration.filter.countActions(); j++) {
                            String action = registration.filter.getAction(j);
                            ArrayList actionRegistrations = (ArrayList) registry.actions.get(action);
                            if (actionRegistrations != null) {
                                for (int k = actionRegistrations.size() - 1; k >= 0; k--) {
                                    ReceiverRegistration other = (ReceiverRegistration) actionRegistrations.get(k);
                                    if (other.receiver == receiver) {
                                        other.dead = true;
                                        actionRegistrations.remove(k);
                                    }
                                }
                                // Drops actions with no registrations left, so the action map
                                // keeps only actions that still have listeners.
                                if (actionRegistrations.size() <= 0) {
                                    registry.actions.remove(action);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Clears state so that a later unregister call finds no receiver and skips the cleanup.
        AuthManager.instance.state = null;
    }

    /**
     * Stores the receiver in state so unregisterReceiver can find it. The registration is indexed
     * both by receiver and by action, and lists are created with capacity 1 on first use.
     * Registering the same receiver twice appends a second registration.
     */
    public void registerReceiver(Activity activity, BroadcastReceiver receiver) {
        this.state = receiver;
        LocalBroadcastRegistry registry = LocalBroadcastRegistry.getInstance(activity);
        IntentFilter filter = new IntentFilter("com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT");
        synchronized (registry.receivers) {
            ReceiverRegistration registration = new ReceiverRegistration(filter, receiver);
            ArrayList registrations = (ArrayList) registry.receivers.get(receiver);
            if (registrations == null) {
                registrations = new ArrayList<>(1);
                registry.receivers.put(receiver, registrations);
            }
            registrations.add(registration);
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList actionRegistrations = (ArrayList) registry.actions.get(action);
                if (actionRegistrations == null) {
                    actionRegistrations = new ArrayList<>(1);
                    registry.actions.put(action, actionRegistrations);
                }
                actionRegistrations.add(registration);
            }
        }
    }

    /**
     * Only the first call while handled is false registers a SignInReceiver and returns true.
     * Later calls return false until unregisterReceiver resets the flag.
     */
    public boolean startSignIn(Activity activity, TaskCompletionSource
                               request, FirebaseAuth auth,
                               SignInCallback callback) {
        if (!handled) {
            registerReceiver(activity, new SignInReceiver(this, activity, request, auth, callback));
            handled = true;
            return true;
        }
        return false;
    }

    /**
     * Each manager answers once: the first call sets handled, and a second call on the same
     * manager reaches the assertion failure.
     */
    public void onKeyEventHandled(boolean handledByFramework) {
        if (!handled) {
            handled = true;
            q_2 pending = (q_2) this.state;
            // The counter and flag live in the shared pending record in state, not in this
            // manager. So the answers from several managers add up: with c at 2 and two false
            // answers, the count reaches 0 and the event is dispatched.
            int remaining = --pending.c;
            boolean anyHandled = pending.b = handledByFramework | pending.b;
            // Dispatch once every callback has answered and none handled the event
            if (remaining == 0 && !anyHandled) {
                ((MetadataRepo) pending.a).dispatchKeyEvent((KeyEvent) pending.d);
            }
            return;
        }
        Assertions.fail("The onKeyEventHandledCallback should be called exactly once.");
    }

    /**
     * Sets handled and, if a callback is pending, invokes it once. LATEST and LEGACY map to the
     * matching RendererType, and any other preference is reported as an InitializationException.
     */
    public void onRendererInitialized(RendererPreference pref) {
        handled = true;
        if (AuthManager.rendererCallback != null) {
            switch (pref) {
                case LATEST:
                    AuthManager.rendererCallback.invoke(new RendererRequest(RendererType.LATEST));
                    break;
                case LEGACY:
                    AuthManager.rendererCallback.invoke(new RendererRequest(RendererType.LEGACY));
                    break;
                default:
                    ErrorReporter.reportError(AuthManager.rendererCallback,
                            new InitializationException("Unknown renderer type", "Initialized with unknown renderer type", pref.name()));
                    break;
            }
            // Clearing the callback makes later calls do nothing, even after an error was
            // reported.
            AuthManager.rendererCallback = null;
        }
    }

    /**
     * Warms up maps for smoother experience
     */
    public void warmUpMaps() {
        // Requires state to hold a Context. The steps run in order: create the initializer, call
        // create(null), register a MapsCallback, then either transact code 4 on the factory
        // delegate or call i(5) when no factory is present, and finally release.
        Log.i("GoogleMapInitializer", "Google Maps warmup started.");
        try {
            MapInitializer mapInitializer = new MapInitializer((Context) this.state);

            x1_2 lifecycleHelper = mapInitializer.lifecycleHelper;

            mapInitializer.create(null);

            lifecycleHelper.j(null, new MapsCallback(lifecycleHelper, 1));

            MetadataRepo iMapFactory = (MetadataRepo) lifecycleHelper.b;
            if (iMapFactory != null) {
                try {
                    ProxyStream iMapFactoryProxy = (SeekableStream) iMapFactory.delegate;
                    iMapFactoryProxy.transact(4, iMapFactoryProxy.obtainData());
                } catch (RemoteException e) {
                    throw new MapsException(e);
                }
            } else {
                lifecycleHelper.i(5);
            }
            mapInitializer.release();

            Log.i("GoogleMapInitializer", "Maps warmup complete.");
        } catch (Exception e) {
            throw new InitializationException("Could not warm up", e.toString(), null);
        }
    }

    /**
     * Leaves state null and handled false, so the other methods can only be used after
     * registerReceiver or a direct assignment fills state.
     */
    public AuthManager() {}
}
