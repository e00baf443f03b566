/*
 * Multi-role handler: each constructor fixes the int kind and fills the untyped holder and state
 * slots, and each instance method casts those slots to the types it needs, so it relies on a
 * matching constructor having filled them. Several constructors create a channel on a
 * MessageBridge under a flutter/ name and install a call handler that receives this instance.
 * Other roles store collaborators for location listener registration, keyboard-state replies,
 * fragment lifecycle forwarding, string lookup, camera opening and future callbacks, whose
 * onSuccess and onFailure branch on kind. Static helpers build editing-state maps and parse
 * overlay and system chrome JSON.
 */
package app.platform;

import app.callbacks.IndexedCallback;
import app.camera.CameraCaptureState;
import app.camera.Errors;
import app.camera.IndexedHandler;
import app.camera.ListenerHandle;
import app.camera.TaskRunner;
import app.camerainfo.CameraConfig;
import app.camerainfo.CameraSettings;
import app.camerainfo.CameraTags;
import app.cameraio.CameraThreads;
import app.channel.CallHandler;
import app.channel.CallResult;
import app.channel.JsonCallCodec;
import app.channel.ReplyHandler;
import app.channel.StandardCallCodec;
import app.checks.Checks;
import app.collections.BlankList;
import app.collections.BlankMap;
import app.collections.BlankSet;
import app.common.ApiFeature;
import app.common.AvailabilityChecker;
import app.concurrent.FutureListener;
import app.coroutines.TaskJob;
import app.dual.AutoDisposable;
import app.engine.MessageBridge;
import app.fragments.UiFragment;
import app.fragments.UiFragmentManager;
import app.holders.Slot;
import app.inject.ValueProvider;
import app.input.ContextualHandler;
import app.location.ListenerRegistration;
import app.location.ListenerTransport;
import app.location.LocationClient;
import app.location.LocationService;
import app.location.ParcelWriter;
import app.location.RegistrationRequest;
import app.location.RequestSettings;
import app.location.StatusCallback;
import app.location.TaskCallback;
import app.logging.Logger;
import app.processing.CacheEntry;
import app.processing.CacheItem;
import app.processing.ResourceCache;
import app.startup.Startup;
import app.support.KeyResponder;
import app.support.KeyStateResponder;
import app.support.MetadataRepo;
import app.sync.Lockable;
import app.sync.SyncState;
import app.system.ConfigGeneration;
import app.system.IconBrightness;
import app.system.OverlayKind;
import app.system.TextInputCallHandler;
import app.util.Bootstrap;
import app.util.Buffer;
import app.util.TargetNames;
import app.util.Wrappers;
import app.views.ViewsCallHandler;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Trace;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.animation.Animation;

import com.google.android.gms.internal.firebase_auth_api.eb;
import com.google.android.gms.internal.firebase_auth_api.fb;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.yaanvendor.truckparkingbooking.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlatformChannelHandler implements FutureListener, com.google.android.gms.common.api.internal.o_2, Lockable, CallHandler, ReplyHandler {
    /**
     * Role selector, set once per constructor; onSuccess and onFailure branch on it (1 versus any
     * other value), while the other methods depend on it only through the slot types it implies.
     */
    public final int kind;
    /**
     * Untyped slot whose content depends on kind, for example a channel object, Resources, a
     * UiFragmentManager or a CacheItem; handleMethodCall is the one method here that reassigns it
     * after construction.
     */
    public Object holder;
    /**
     * Second untyped slot, for example a LocationRequest, a package name or a listener list; no
     * method in this class reassigns it after construction.
     */
    public Object state;

    /**
     * Creates the channel chosen by kind (17 platform, 18 platform_views_2, 19 platform_views, 22
     * textinput, any other value localization), keeps it in holder and installs a handler built
     * around this instance; state stays null.
     */
    public PlatformChannelHandler(MessageBridge binding, int kind) {
        this.kind = kind;
        switch (kind) {
            // Kind 17 and the default branch both install an IndexedCallback, told apart only by
            // its second argument (28 here, 27 for localization).
            case 17: {
                IndexedCallback channel = new IndexedCallback(this, 28);
                CameraCaptureState cameraCaptureState = new CameraCaptureState(
                        binding, "flutter/platform", JsonCallCodec.INSTANCE, 3);
                this.holder = cameraCaptureState;
                cameraCaptureState.setHandler(channel);
                return;
            }
            case 18: {
                ViewsCallHandler channel = new ViewsCallHandler(this);
                // The two platform-view channels use StandardCallCodec, while platform, textinput
                // and localization use JsonCallCodec.
                CameraCaptureState cameraCaptureState = new CameraCaptureState(
                        binding, "flutter/platform_views_2", StandardCallCodec.INSTANCE, 3);
                this.holder = cameraCaptureState;
                cameraCaptureState.setHandler(channel);
                return;
            }
            case 19: {
                IndexedHandler channel = new IndexedHandler(this, 29);
                CameraCaptureState cameraCaptureState = new CameraCaptureState(
                        binding, "flutter/platform_views", StandardCallCodec.INSTANCE, 3);
                this.holder = cameraCaptureState;
                cameraCaptureState.setHandler(channel);
                return;
            }
            case 22: {
                // The text input handler receives this instance through its owner field instead of
                // a constructor argument, so owner is set before the handler is installed on the
                // channel.
                TextInputCallHandler handler = new TextInputCallHandler();
                handler.owner = this;
                CameraCaptureState cameraCaptureState = new CameraCaptureState(
                        binding, "flutter/textinput", JsonCallCodec.INSTANCE, 3);
                this.holder = cameraCaptureState;
                cameraCaptureState.setHandler(handler);
                return;
            }
            // Any kind not matched above lands here, including values that other constructors use
            // for different roles, and registers the localization channel.
            default: {
                IndexedCallback channel = new IndexedCallback(this, 27);
                CameraCaptureState cameraCaptureState = new CameraCaptureState(
                        binding, "flutter/localization", JsonCallCodec.INSTANCE, 3);
                this.holder = cameraCaptureState;
                cameraCaptureState.setHandler(channel);
                return;
            }
        }
    }

    /**
     * Location role (kind 4): holder keeps the listener handle and state the request that accept
     * later registers.
     */
    public PlatformChannelHandler(ListenerHandle builder, LocationRequest locationRequest) {
        kind = 4;
        this.holder = builder;
        this.state = locationRequest;
    }

    /**
     * Kind 6: state starts as a new Buffer, holder keeps the given object, and Bootstrap.run() is
     * called on every construction after both slots are set.
     */
    public PlatformChannelHandler(fb challenge) {
        kind = 6;
        this.state = new Buffer();
        this.holder = challenge;
        Bootstrap.run();
    }

    /**
     * Kind 20: installs a handler that receives this instance on flutter/processtext; the channel
     * object is not kept, only the PackageManager in holder.
     */
    public PlatformChannelHandler(MessageBridge binding, PackageManager packageManager) {
        kind = 20;
        ContextualHandler argumentHandler = new ContextualHandler(this, 4);
        this.holder = packageManager;
        new CameraCaptureState(binding, "flutter/processtext", StandardCallCodec.INSTANCE, 3).setHandler(argumentHandler);
    }

    /**
     * Kind 9 has the same shape as kind 6, with a MetadataRepo in holder and Startup.run() in
     * place of Bootstrap.run().
     */
    public PlatformChannelHandler(MetadataRepo fontLoader) {
        kind = 9;
        this.state = new Buffer();
        this.holder = fontLoader;
        Startup.run();
    }

    /**
     * Kind 10: config is null-checked through getClass() before being stored; settings is stored
     * without a check.
     */
    public PlatformChannelHandler(CameraConfig config, CameraSettings settings) {
        kind = 10;
        config.getClass();
        this.holder = config;
        this.state = settings;
    }

    /**
     * Kind 7: holder keeps the job and state starts at SyncState.INITIAL.
     */
    public PlatformChannelHandler(TaskJob job) {
        this.kind = 7;
        this.holder = job;
        this.state = SyncState.INITIAL;
    }

    /**
     * Kind 8, used by openCamera: both arguments are null-checked up front, so a missing provider
     * or thread set fails at construction rather than when a camera is opened.
     */
    public PlatformChannelHandler(ValueProvider cameraManagerProvider, CameraThreads threads) {
        kind = 8;
        cameraManagerProvider.getClass();
        threads.getClass();
        this.holder = cameraManagerProvider;
        this.state = threads;
    }

    /**
     * Kind 14, used by the dispatchFragment methods: holder is the owning manager and state a new
     * copy-on-write list; its iterators work on a snapshot, so adding entries during a dispatch
     * does not disturb the loop.
     */
    public PlatformChannelHandler(UiFragmentManager controller) {
        kind = 14;
        this.holder = controller;
        this.state = new CopyOnWriteArrayList();
    }

    /**
     * Kind 15, used by handleMethodCall: state holds the handler whose target is checked, and
     * holder starts as an empty HashMap that is replied while that target is null.
     */
    public PlatformChannelHandler(ContextualHandler locker) {
        kind = 15;
        this.state = locker;
        this.holder = new HashMap();
    }

    /**
     * Kind 11, used by getStringResource: state is the package name that owns a known string
     * resource id, so later lookups by name search that same package.
     */
    public PlatformChannelHandler(Context context) {
        kind = 11;
        Checks.notNull(context);
        Resources resources = context.getResources();
        this.holder = resources;
        this.state = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    /**
     * Both kind 13 constructors share one kind and differ in which slot is null: here holder is
     * the Animation and state is null.
     */
    public PlatformChannelHandler(Animation animation) {
        kind = 13;
        this.holder = animation;
        this.state = null;
    }

    /**
     * Here holder is null and state is a new AnimatorSet that plays the given animator.
     */
    public PlatformChannelHandler(Animator animator) {
        kind = 13;
        this.holder = null;
        AnimatorSet set = new AnimatorSet();
        this.state = set;
        set.play(animator);
    }

    /**
     * Slot setup by kind: 2 leaves both slots null, 5 uses the blank list and map singletons, 12
     * pairs a new SparseIntArray with the availability checker, and any other value gets a
     * ValueBox wrapping a blank set plus Slot(29).
     */
    public PlatformChannelHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                return;
            case 5:
                this.holder = BlankList.INSTANCE;
                this.state = BlankMap.INSTANCE;
                return;
            case 12: {
                AvailabilityChecker checker = AvailabilityChecker.INSTANCE;
                this.holder = new SparseIntArray();
                this.state = checker;
                return;
            }
            default: {
                ValueBox box = new ValueBox();
                box.value = Wrappers.wrap(BlankSet.INSTANCE);
                this.holder = box;
                this.state = new Slot(29);
                return;
            }
        }
    }

    /**
     * Takes state before holder, the reverse of the field order, so swapped arguments put each
     * object in the other slot without any error at construction.
     */
    public PlatformChannelHandler(int kind, Object state, Object holder) {
        this.kind = kind;
        this.state = state;
        this.holder = holder;
    }

    /**
     * Registers the stored listener handle for location updates on client, passing
     * taskCompletionSource inside the callback object sent with the request; the path depends on
     * whether client lists the location_updates_with_callback feature at version 1 or higher.
     */
    @Override
    public final void accept(Object clientObject, Object sourceObject) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) sourceObject;
        LocationClient client = (LocationClient) clientObject;

        ListenerHandle listener = (ListenerHandle) this.holder;
        LocationRequest request = (LocationRequest) this.state;

        // getClass() is a null check on client before any of its state is read.
        client.getClass();
        com.google.android.gms.common.api.internal.l_2 registrationHolder = listener.currentHolder();
        com.google.android.gms.common.api.internal.j_2 key = registrationHolder.c;
        // The key from the handle's current holder indexes client.listenerMap and is used in the
        // tag, so it must not be null.
        Objects.requireNonNull(key);
        // Example: features [other v3, location_updates_with_callback v1] give true; the same name
        // at version 0, no matching name, or a null array leave it false. The loop stops at the
        // first matching name.
        boolean supportsCallbackUpdates = false;
        ApiFeature[] availableFeatures = client.availableFeatures();
        if (availableFeatures != null) {
            ApiFeature callbackUpdatesFeature = null;
            for (ApiFeature api : availableFeatures) {
                if ("location_updates_with_callback".equals(api.name)) {
                    callbackUpdatesFeature = api;
                    break;
                }
            }
            if (callbackUpdatesFeature != null) {
                supportsCallbackUpdates = callbackUpdatesFeature.version() >= 1;
            }
        }
        // Lookup, reuse or insert, and the remote call all run under the map's lock, so two
        // registrations for one key cannot both miss and insert separate transports.
        synchronized (client.listenerMap) {
            ListenerTransport previous = (ListenerTransport) client.listenerMap.get(key);
            ListenerTransport transport;

            // Without callback updates an existing transport is reused: unless its handle already
            // holds the new holder, the old holder's b and c fields are cleared and the handle is
            // pointed at the new one.
            if (previous != null && !supportsCallbackUpdates) {
                ListenerHandle previousHandle = previous.handle;
                synchronized (previousHandle) {
                    com.google.android.gms.common.api.internal.l_2 previousHolder =
                            (com.google.android.gms.common.api.internal.l_2) previousHandle.listenerHolder;
                    if (previousHolder != registrationHolder) {
                        previousHolder.b = null;
                        previousHolder.c = null;
                        previousHandle.listenerHolder = registrationHolder;
                    }
                    transport = previous;
                    // previous is cleared because it only feeds the callback-update registration,
                    // which this branch never reaches.
                    previous = null;
                }
            } else {
                // Reached when no transport exists for the key or callback updates are supported;
                // put replaces any earlier transport, which stays in previous for the registration
                // below.
                transport = new ListenerTransport(listener);
                client.listenerMap.put(key, transport);
            }

            // Callback-update path: one registration carries the earlier and new transports, then
            // the request and a status callback are written to the same parcel and sent in a
            // single transaction.
            if (supportsCallbackUpdates) {
                LocationService service = (LocationService) client.service();
                // The tag is key.b, an at sign and the identity hash of key.a, e.g. "loc@12345678"
                // when key.b is "loc" and the hash is 12345678.
                String tag = key.b + "@" + System.identityHashCode(key.a);
                ListenerRegistration registration = new ListenerRegistration(
                        2,
                        previous,
                        transport,
                        null,
                        tag
                );
                StatusCallback callback = new StatusCallback(null, taskCompletionSource);
                Parcel parcel = service.obtainParcel();
                ParcelWriter.write(parcel, registration);
                ParcelWriter.write(parcel, request);
                parcel.writeStrongBinder(callback);
                service.transact(88, parcel);
            } else {
                // Other path: the request is wrapped in settings with fixed flags and a
                // Long.MAX_VALUE field, and a TaskCallback bound to the transport travels in the
                // registration request.
                LocationService service = (LocationService) client.service();
                RequestSettings settings = new RequestSettings(
                        request,
                        null,
                        false,
                        false,
                        false,
                        false,
                        Long.MAX_VALUE
                );
                TaskCallback callback = new TaskCallback(
                        taskCompletionSource,
                        transport
                );
                // Same tag format as the callback-update path.
                String tag = key.b + "@" + System.identityHashCode(key.a);
                RegistrationRequest registrationRequest = new RegistrationRequest(
                        1,
                        settings,
                        null,
                        transport,
                        null,
                        callback,
                        tag
                );
                Parcel parcel = service.obtainParcel();
                ParcelWriter.write(parcel, registrationRequest);
                service.transact(59, parcel);
            }
        }
    }

    /**
     * Removes the generation in holder from the queue kept in the MetadataRepo in state;
     * ConcurrentLinkedQueue.remove drops only the first equal element and does nothing when it is
     * absent.
     */
    @Override
    public final void removeConfigGeneration(Object obj) {
        MetadataRepo configQueueHolder = (MetadataRepo) this.state;
        ConcurrentLinkedQueue concurrentLinkedQueue = (ConcurrentLinkedQueue) configQueueHolder.value;
        ConfigGeneration generation = (ConfigGeneration) this.holder;
        concurrentLinkedQueue.remove(generation);
        // The queue is read again after the removal, and an error naming the generation number is
        // logged whenever entries remain.
        if (
                !((ConcurrentLinkedQueue) configQueueHolder.value).isEmpty()) {
            Log.e("SettingsChannel", "The queue becomes empty after removing config generation " + generation.generation);
        }
    }

    /**
     * Answers keyboard-state queries from the handler in state. Example: with a null target, any
     * call gets the map in holder, initially empty; with a target, only a call whose b field
     * equals getKeyboardState is served and anything else is not implemented.
     */
    @Override
    public final void handleMethodCall(eb call, CallResult result) {
        ContextualHandler handler = (ContextualHandler) this.state;

        MetadataRepo metadata = (MetadataRepo) handler.target;
        if (metadata == null) {
            result.success((Map) this.holder);
            return;
        }

        if (!((String) call.b).equals("getKeyboardState")) {
            result.notImplemented();
            return;
        }

        try {
            // Only the first responder is read and it must be a KeyStateResponder; holder becomes
            // an unmodifiable view of its stateMap, so the reply reflects later changes to that
            // map and later calls with a null target return this view instead of the empty map.
            KeyResponder[] responders = (KeyResponder[]) metadata.value;
            KeyStateResponder responder = (KeyStateResponder) responders[0];
            this.holder = Collections.unmodifiableMap(responder.stateMap);
        } catch (IllegalStateException e) {
            result.error("error", e.getMessage(), null);
        }
        result.success((Map) this.holder);
    }

    /**
     * Forwarding pattern shared by every dispatchFragment method: if the manager in holder has a
     * parent fragment, the event first goes to the parent manager's dispatcher with recursive set
     * to true, so ancestors hear it before this level, then the list in state is checked.
     */
    public final void dispatchFragmentPreAttached(UiFragment fragment, boolean recursive) {
        UiFragment parent = ((UiFragmentManager) this.holder).parent;
        if (parent != null) {
            UiFragmentManager parentManager = parent.owningManager();
            parentManager.lifecycleDispatcher.dispatchFragmentPreAttached(fragment, true);
        }
        // Any registered callback entry aborts the dispatch.
        Iterator iterator = ((CopyOnWriteArrayList) this.state).iterator();
        // Only the first entry is examined: an empty list returns after forwarding, a null entry
        // ends in throw null whatever recursive is, and any other entry goes to
        // Errors.unexpected().
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Errors.unexpected();
        }
    }

    /**
     * Attached stage, with the same parent-first forwarding and first-entry check as the
     * pre-attach stage.
     */
    public final void dispatchFragmentAttached(UiFragment fragment, boolean recursive) {
        UiFragmentManager manager = (UiFragmentManager) this.holder;
        UiFragment parent = manager.parent;
        if (parent != null) {
            UiFragmentManager parentManager = parent.owningManager();
            parentManager.lifecycleDispatcher.dispatchFragmentAttached(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.state).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Errors.unexpected();
        }
    }

    /**
     * Pre-create stage, forwarded to the parent's dispatcher before the local list is checked.
     */
    public final void dispatchFragmentPreCreated(UiFragment fragment, boolean recursive) {
        UiFragment parent = ((UiFragmentManager) this.holder).parent;
        if (parent != null) {
            parent.owningManager().lifecycleDispatcher.dispatchFragmentPreCreated(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.state).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Errors.unexpected();
        }
    }

    /**
     * Created stage; the same fragment object is passed up unchanged to the parent's dispatcher.
     */
    public final void dispatchFragmentCreated(UiFragment fragment, boolean recursive) {
        UiFragmentManager manager = (UiFragmentManager) this.holder;
        UiFragment parent = manager.parent;
        if (parent != null) {
            UiFragmentManager parentManager = parent.owningManager();
            parentManager.lifecycleDispatcher.dispatchFragmentCreated(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.state).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Errors.unexpected();
        }
    }

    /**
     * Activity-created stage, parent first, then the first-entry check on the local list.
     */
    public final void dispatchFragmentActivityCreated(UiFragment fragment, boolean recursive) {
        UiFragment parent = ((UiFragmentManager) this.holder).parent;
        if (parent != null) {
            parent.owningManager().lifecycleDispatcher.dispatchFragmentActivityCreated(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.state).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Errors.unexpected();
        }
    }

    /**
     * View-created stage, following the same parent-first order.
     */
    public final void dispatchFragmentViewCreated(UiFragment fragment, boolean recursive) {
        UiFragment parent = ((UiFragmentManager) this.holder).parent;
        if (parent != null) {
            parent.owningManager().lifecycleDispatcher.dispatchFragmentViewCreated(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.state).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Errors.unexpected();
        }
    }

    /**
     * Started stage; forwarding reaches every ancestor with a parent fragment, one level per call.
     */
    public final void dispatchFragmentStarted(UiFragment fragment, boolean recursive) {
        UiFragmentManager manager = (UiFragmentManager) this.holder;
        UiFragment parent = manager.parent;
        if (parent != null) {
            UiFragmentManager parentManager = parent.owningManager();
            parentManager.lifecycleDispatcher.dispatchFragmentStarted(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.state).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Errors.unexpected();
        }
    }

    /**
     * Resumed stage, parent-first forwarding as in the other dispatch methods.
     */
    public final void dispatchFragmentResumed(UiFragment fragment, boolean recursive) {
        UiFragment parent = ((UiFragmentManager) this.holder).parent;
        if (parent != null) {
            parent.owningManager().lifecycleDispatcher.dispatchFragmentResumed(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.state).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Errors.unexpected();
        }
    }

    /**
     * Paused stage, forwarded upward before the local check, like the resume stage.
     */
    public final void dispatchFragmentPaused(UiFragment fragment, boolean recursive) {
        UiFragment parent = ((UiFragmentManager) this.holder).parent;
        if (parent != null) {
            parent.owningManager().lifecycleDispatcher.dispatchFragmentPaused(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.state).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Errors.unexpected();
        }
    }

    /**
     * Save-state stage; the same bundle instance is handed to the parent's dispatcher along with
     * the fragment.
     */
    public final void dispatchFragmentSaveInstanceState(UiFragment fragment, Bundle bundle, boolean recursive) {
        UiFragment parent = ((UiFragmentManager) this.holder).parent;
        if (parent != null) {
            parent.owningManager().lifecycleDispatcher.dispatchFragmentSaveInstanceState(fragment, bundle, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.state).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Errors.unexpected();
        }
    }

    /**
     * Stopped stage, forwarded to the parent before the local list is checked.
     */
    public final void dispatchFragmentStopped(UiFragment fragment, boolean recursive) {
        UiFragment parent = ((UiFragmentManager) this.holder).parent;
        if (parent != null) {
            parent.owningManager().lifecycleDispatcher.dispatchFragmentStopped(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.state).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Errors.unexpected();
        }
    }

    /**
     * View-destroyed stage, with the same parent-first forwarding.
     */
    public final void dispatchFragmentViewDestroyed(UiFragment fragment, boolean recursive) {
        UiFragment parent = ((UiFragmentManager) this.holder).parent;
        if (parent != null) {
            parent.owningManager().lifecycleDispatcher.dispatchFragmentViewDestroyed(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.state).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Errors.unexpected();
        }
    }

    /**
     * Destroyed stage, the last of the forwarded lifecycle events, same order as the others.
     */
    public final void dispatchFragmentDestroyed(UiFragment fragment, boolean recursive) {
        UiFragment parent = ((UiFragmentManager) this.holder).parent;
        if (parent != null) {
            parent.owningManager().lifecycleDispatcher.dispatchFragmentDestroyed(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.state).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Errors.unexpected();
        }
    }

    /**
     * Looks up a string by resource name in the package saved in state. Example: an unknown name
     * gives identifier 0, which returns null here rather than reaching getString, which throws for
     * an id that does not exist.
     */
    public final String getStringResource(String name) {
        String packageName = (String) this.state;
        int identifier = ((Resources) this.holder).getIdentifier(name, "string", packageName);
        if (identifier == 0) {
            return null;
        }
        return ((Resources) this.holder).getString(identifier);
    }

    /**
     * Opens the camera using the manager from the provider in holder and the threads in state,
     * inside a trace section named from the camera label plus "#openCamera"; the section is ended
     * in finally, so it also closes when openCamera throws.
     */
    public final void openCamera(String cameraId, CameraDevice.StateCallback stateCallback) throws CameraAccessException {
        CameraThreads threads = (CameraThreads) this.state;

        CameraManager cameraManager = (CameraManager) ((ValueProvider) this.holder).get();
        String cameraLabel = CameraTags.label(cameraId);

        try {
            Trace.beginSection(cameraLabel + "#openCamera");
            // API 28 and later use the Executor overload, which needs both the manager and the
            // executor non-null; older levels pass the Handler from the thread set instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Objects.requireNonNull(cameraManager);
                Executor value = threads.executor.getValue();
                Objects.requireNonNull(value);
                cameraManager.openCamera(cameraId, value, stateCallback);
            } else {
                cameraManager.openCamera(cameraId, stateCallback, threads.handler());
            }
        } finally {
            Trace.endSection();
        }
    }

    /**
     * Receives a resource from a completed future. If the owning entry (kind 1) or disposable (any
     * other kind) is already closed, the resource is closed immediately; otherwise it is submitted
     * together with a BoundTask and a TaskRunner over the same resource.
     */
    @Override
    public final void onSuccess(Object value) {
        ResourceCache resource;
        switch (this.kind) {
            case 1:
                resource = (ResourceCache) value;
                // getClass() rejects a null result before the closed flag is read.
                resource.getClass();
                MetadataRepo repo = (MetadataRepo) this.state;
                CacheEntry entry = (CacheEntry) repo.value;
                if (entry.closed.get()) {
                    resource.close();
                } else {
                    // BoundTask gets 1 here and 5 in the other branch, binding the entry and the
                    // resource; requireNonNull repeats the null check before the runner captures
                    // the resource.
                    BoundTask task = new BoundTask(1, entry, resource);
                    Objects.requireNonNull(resource);
                    entry.submit(task, new TaskRunner(resource, 14));
                }
                break;
            default:
                resource = (ResourceCache) value;
                resource.getClass();
                com.google.android.gms.internal.firebase_auth_api.c_2 source = (com.google.android.gms.internal.firebase_auth_api.c_2) this.state;
                AutoDisposable disposable = (AutoDisposable) source.e;
                if (disposable.closed.get()) {
                    resource.close();
                } else {
                    BoundTask task = new BoundTask(5, disposable, resource);
                    Objects.requireNonNull(resource);
                    disposable.submit(task, new TaskRunner(resource, 14));
                }
                break;
        }
    }

    /**
     * Logs a downstream failure using the CacheItem in holder, under tag SurfaceProcessorNode for
     * kind 1 and DualSurfaceProcessorNode otherwise. Example: target 2 with a
     * CancellationException logs at debug level without the throwable, while target 2 with any
     * other exception, or any other target, logs a warning naming the target and carrying the
     * failure.
     */
    @Override
    public final void onFailure(Throwable failure) {
        switch (this.kind) {
            case 1: {
                CacheItem item = (CacheItem) this.holder;
                int target = item.target;
                if (target == 2 && failure instanceof CancellationException) {
                    Logger.debug("SurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.");
                } else {
                    Logger.warn("SurfaceProcessorNode", "Downstream node failed to provide Surface. Target: ".concat(TargetNames.nameOf(target)), failure);
                }
                return;
            }
            default: {
                CacheItem item = (CacheItem) this.holder;
                int target = item.target;
                if (target == 2 && failure instanceof CancellationException) {
                    Logger.debug("DualSurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.");
                } else {
                    Logger.warn("DualSurfaceProcessorNode", "Downstream node failed to provide Surface. Target: ".concat(TargetNames.nameOf(target)), failure);
                }
                return;
            }
        }
    }

    /**
     * Builds the editing-state map from positional arguments. For example, ("abc", 1, 3, 0, 0)
     * gives text "abc", selection 1 to 3 and composing 0 to 0.
     */
    public static HashMap editingStateMap(String text, int selectionBase, int selectionExtent, int composingBase, int composingExtent) {
        // A new map is built on each call, and the four positions are boxed with Integer.valueOf.
        HashMap map = new HashMap();
        map.put("text", text);
        map.put("selectionBase", Integer.valueOf(selectionBase));
        map.put("selectionExtent", Integer.valueOf(selectionExtent));
        map.put("composingBase", Integer.valueOf(composingBase));
        map.put("composingExtent", Integer.valueOf(composingExtent));
        return map;
    }

    /**
     * Converts a JSON array of overlay names into a list in the same order, with duplicates kept.
     * Entries whose parsed kind has ordinal 0 add TOP_OVERLAYS, ordinal 1 adds BOTTOM_OVERLAYS,
     * and other ordinals add nothing, so two entries of ordinal 1 give two BOTTOM_OVERLAYS.
     */
    public static ArrayList parseOverlays(PlatformChannelHandler handler, JSONArray overlays) throws NoSuchFieldException, JSONException {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < overlays.length(); i++) {
            OverlayKind overlay = OverlayKind.fromValue(overlays.getString(i));
            int ordinal = overlay.ordinal();
            if (ordinal == 0) {
                arrayList.add(OverlayKind.TOP_OVERLAYS);
            } else if (ordinal == 1) {
                arrayList.add(OverlayKind.BOTTOM_OVERLAYS);
            }
        }
        return arrayList;
    }

    /**
     * Builds a system chrome style from JSON; each key that is missing or JSON null gives a null
     * field, e.g. {"statusBarColor": null} leaves the color null rather than 0. Present values use
     * typed getters, so a value of the wrong type throws JSONException.
     */
    public static com.google.android.gms.internal.firebase_auth_api.d_2 parseSystemChromeStyle(PlatformChannelHandler handler, JSONObject jSONObject) throws NoSuchFieldException, JSONException {
        Integer statusBarColor;
        IconBrightness statusBarIconBrightness;
        Boolean statusBarContrastEnforced;
        Integer navigationBarColor;
        IconBrightness navigationBarIconBrightness;
        Integer navigationBarDividerColor;
        Boolean navigationBarContrastEnforced;
        // The two status bar color and icon keys have no system prefix, unlike the status bar
        // contrast key and all navigation bar keys.
        if (jSONObject.isNull("statusBarColor")) {
            statusBarColor = null;
        } else {
            statusBarColor = Integer.valueOf(jSONObject.getInt("statusBarColor"));
        }
        if (jSONObject.isNull("statusBarIconBrightness")) {
            statusBarIconBrightness = null;
        } else {
            statusBarIconBrightness = IconBrightness.fromValue(jSONObject.getString("statusBarIconBrightness"));
        }
        if (jSONObject.isNull("systemStatusBarContrastEnforced")) {
            statusBarContrastEnforced = null;
        } else {
            statusBarContrastEnforced = Boolean.valueOf(jSONObject.getBoolean("systemStatusBarContrastEnforced"));
        }
        if (jSONObject.isNull("systemNavigationBarColor")) {
            navigationBarColor = null;
        } else {
            navigationBarColor = Integer.valueOf(jSONObject.getInt("systemNavigationBarColor"));
        }
        if (jSONObject.isNull("systemNavigationBarIconBrightness")) {
            navigationBarIconBrightness = null;
        } else {
            navigationBarIconBrightness = IconBrightness.fromValue(jSONObject.getString("systemNavigationBarIconBrightness"));
        }
        if (jSONObject.isNull("systemNavigationBarDividerColor")) {
            navigationBarDividerColor = null;
        } else {
            navigationBarDividerColor = Integer.valueOf(jSONObject.getInt("systemNavigationBarDividerColor"));
        }
        if (jSONObject.isNull("systemNavigationBarContrastEnforced")) {
            navigationBarContrastEnforced = null;
        } else {
            navigationBarContrastEnforced = Boolean.valueOf(jSONObject.getBoolean("systemNavigationBarContrastEnforced"));
        }
        // Fields are copied into the style only after all keys are parsed, so a parse failure
        // returns no partly filled style.
        com.google.android.gms.internal.firebase_auth_api.d_2 style = new com.google.android.gms.internal.firebase_auth_api.d_2();
        style.c = statusBarColor;
        style.a = statusBarIconBrightness;
        style.d = statusBarContrastEnforced;
        style.b = navigationBarColor;
        style.e = navigationBarIconBrightness;
        style.f = navigationBarDividerColor;
        style.X = navigationBarContrastEnforced;
        return style;
    }

    /**
     * Creates a kind 6 instance around a new fb, which also runs Bootstrap.run() through that
     * constructor.
     */
    public static PlatformChannelHandler createInstance() {
        return new PlatformChannelHandler(new fb());
    }
}
