/*
 * Manages the app-wide provider graph. The constructor stores the messenger holder and the camera
 * context, then creates one provider or factory per integer id, and each one is tied back to this
 * component. Most use Helpers.bind. Ids 4, 7 and 18 are k9 instances built with a second argument
 * of 6. Ids 7 and 18 sit behind a DelegatingProvider. getContext reads the Android Context out of
 * the messenger holder's source.
 */
package app.camera.di;

import android.content.Context;

import com.google.android.gms.internal.firebase_auth_api.k9;

import messaging.MessengerHolder;

import host.ContextSource;

import common.Guards;
import common.Helpers;

import inject.DelegatingProvider;
import inject.Provider;

public final class AppComponent {

    public final MessengerHolder module;
    public final Provider handlerProvider;
    public final Provider executorProvider;
    public final Provider threadProvider;
    public final CameraContext cameraContext;
    public final Provider serviceProvider;
    public final Provider cameraHandlerProvider;
    public final Provider deviceProvider;
    public final Provider characteristicsProvider;
    public final Provider contextProvider;
    public final Provider sessionProvider;
    public final Provider captureProvider;
    public final Provider cameraServiceProvider;
    public final Provider previewProvider;
    public final Provider sizeProvider;
    public final Provider orientationProvider;
    public final Provider cameraIdProvider;
    public final k9 configFactory;
    public final Provider imageProvider;
    public final Provider zoomProvider;
    public final Provider sensorProvider;
    public final Provider flashProvider;
    public final Provider exposureProvider;
    public final Provider stabilizationProvider;
    public final Provider focusProvider;
    public final Provider requestProvider;
    /**
     * Always refers to this same instance. It is assigned first in the constructor, so it is set
     * before any provider receives this component.
     */
    public final AppComponent selfComponent;

    public AppComponent(MessengerHolder messengerHolder, CameraContext cameraContext) {
        // Shared marker placed in each DelegatingProvider's value field instead of null.
        Object unset = DelegatingProvider.UNSET;

        this.selfComponent = this;
        this.module = messengerHolder;
        this.cameraContext = cameraContext;

        // Each Helpers.bind call gets this component and an integer id. Counting the three k9
        // factories, every id from 0 to 23 appears exactly once in this constructor.
        this.handlerProvider = Helpers.bind(this, 1);
        this.executorProvider = Helpers.bind(this, 0);
        this.threadProvider = Helpers.bind(this, 5);

        // Callers of serviceProvider hold the DelegatingProvider. The k9 factory for id 7 is
        // reachable only through its factory field.
        k9 serviceFactory = new k9(this, 7, 6);
        DelegatingProvider serviceDelegate = new DelegatingProvider();
        serviceDelegate.value = unset;
        serviceDelegate.factory = serviceFactory;
        this.serviceProvider = serviceDelegate;

        this.cameraHandlerProvider = Helpers.bind(this, 8);
        this.deviceProvider = Helpers.bind(this, 9);
        this.characteristicsProvider = Helpers.bind(this, 10);
        this.contextProvider = Helpers.bind(this, 6);
        this.sessionProvider = Helpers.bind(this, 12);
        this.captureProvider = Helpers.bind(this, 13);
        this.cameraServiceProvider = Helpers.bind(this, 11);
        this.previewProvider = Helpers.bind(this, 17);
        this.sizeProvider = Helpers.bind(this, 16);

        // Id 18 follows the same delegate pattern as id 7.
        k9 orientationFactory = new k9(this, 18, 6);
        DelegatingProvider orientationDelegate = new DelegatingProvider();
        orientationDelegate.value = unset;
        orientationDelegate.factory = orientationFactory;
        this.orientationProvider = orientationDelegate;

        this.cameraIdProvider = Helpers.bind(this, 19);
        this.sensorProvider = Helpers.bind(this, 15);
        this.zoomProvider = Helpers.bind(this, 20);
        this.flashProvider = Helpers.bind(this, 14);
        // Id 4 keeps the bare k9 factory with no delegate around it, which is why this field is
        // typed k9 rather than Provider.
        this.configFactory = new k9(this, 4, 6);
        this.imageProvider = Helpers.bind(this, 3);
        this.exposureProvider = Helpers.bind(this, 2);
        this.stabilizationProvider = Helpers.bind(this, 21);
        this.focusProvider = Helpers.bind(this, 22);
        this.requestProvider = Helpers.bind(this, 23);
    }

    public final Context getContext() {
        // The cast throws ClassCastException if the holder's source is not a ContextSource. The
        // context passes through Guards.requireValue before it is returned.
        Context context = ((ContextSource) this.module.source).context;
        Guards.requireValue(context);
        return context;
    }
}
