package impl;

/** Stores capture sessions; its helper holds them by app.camera.CameraIdentifier key in Z, under lock b. */
public final class SessionStore {
    public final com.google.android.gms.internal.firebase_auth_api.x1_2 helper;

    public SessionStore(com.google.android.gms.internal.firebase_auth_api.x1_2 helper) {
        this.helper = helper;
    }
}
