/*
 * Builds the per-camera provider set on top of an AppComponent. Each provider is an r0_2 made from
 * the app component, an id, the constant 7 and this component, and is passed through
 * ProviderFactory.wrap. Ids 0 to 17 each appear once. Three ProviderLists collect the session,
 * capture and result callback providers, and each list receives exactly one provider here.
 */
package app.camera.di;

import com.google.android.gms.common.api.internal.r0_2;

import app.platform.PlatformChannelHandler;

import binding.ProviderList;

import inject.Provider;
import inject.ProviderFactory;

public final class CameraComponent {

    public final PlatformChannelHandler dependencies;
    public final Provider cameraHandler;
    public final Provider cameraExecutor;
    public final ProviderList sessionCallbacks;
    public final ProviderList captureCallbacks;
    public final ProviderList resultCallbacks;
    public final Provider previewSize;
    public final Provider sensorOrientation;
    public final Provider zoomRange;
    public final Provider flashController;
    public final Provider focusController;
    public final Provider exposureController;
    public final Provider videoStabilization;
    public final Provider imageReader;
    public final Provider surfaceTexture;
    public final Provider captureRequest;
    public final Provider sessionState;
    public final Provider cameraService;
    public final Provider cameraId;

    public CameraComponent(AppComponent appComponent, PlatformChannelHandler dependencies) {
        // Assigned before any provider is built, so the field is already in place when each r0_2
        // receives this component.
        this.dependencies = dependencies;

        this.cameraService = ProviderFactory.wrap(new r0_2(appComponent, 2, 7, this));
        this.cameraHandler = ProviderFactory.wrap(new r0_2(appComponent, 1, 7, this));
        this.cameraExecutor = ProviderFactory.wrap(new r0_2(appComponent, 4, 7, this));

        // All three lists are created before anything is added to them. The later ProviderList.add
        // calls depend on them existing.
        this.sessionCallbacks = new ProviderList(8, false);
        this.captureCallbacks = new ProviderList(8, false);
        this.resultCallbacks = new ProviderList(8, false);

        this.previewSize = ProviderFactory.wrap(new r0_2(appComponent, 9, 7, this));

        // Result callbacks get id 8 and capture callbacks get id 7. Session callbacks get id 3
        // further down.
        ProviderList.add(resultCallbacks, ProviderFactory.wrap(new r0_2(appComponent, 8, 7, this)));
        ProviderList.add(captureCallbacks, ProviderFactory.wrap(new r0_2(appComponent, 7, 7, this)));

        this.sensorOrientation = ProviderFactory.wrap(new r0_2(appComponent, 10, 7, this));
        this.zoomRange = ProviderFactory.wrap(new r0_2(appComponent, 11, 7, this));
        this.flashController = ProviderFactory.wrap(new r0_2(appComponent, 6, 7, this));
        this.focusController = ProviderFactory.wrap(new r0_2(appComponent, 5, 7, this));

        ProviderList.add(sessionCallbacks, ProviderFactory.wrap(new r0_2(appComponent, 3, 7, this)));

        this.exposureController = ProviderFactory.wrap(new r0_2(appComponent, 13, 7, this));
        this.videoStabilization = ProviderFactory.wrap(new r0_2(appComponent, 14, 7, this));
        this.imageReader = ProviderFactory.wrap(new r0_2(appComponent, 12, 7, this));
        this.surfaceTexture = ProviderFactory.wrap(new r0_2(appComponent, 15, 7, this));
        this.sessionState = ProviderFactory.wrap(new r0_2(appComponent, 17, 7, this));
        this.captureRequest = ProviderFactory.wrap(new r0_2(appComponent, 16, 7, this));
        // Id 0 is created last, but the order of creation does not change which id each field
        // holds.
        this.cameraId = ProviderFactory.wrap(new r0_2(appComponent, 0, 7, this));
    }
}
