/*
 * Mutable record of a signed-in user: the app and the provider profiles are fixed at construction,
 * while token state, anonymity, version, metadata, multi-factor info and passkeys are set
 * afterwards through public fields or setMultiFactorInfo.
 */
package session;

import com.google.android.gms.internal.firebase_auth_api.p1;
import java.util.List;
import firebasecore.AppHandle;

/** A signed-in user as kept on the device. */
public final class StoredUser {
    public final AppHandle app;
    public final List<Object> userInfos;
    public p1 tokenState;
    public Boolean anonymousFlag;
    public String version;
    public UserMetadataEntry metadata;
    public List<Object> multiFactorInfo;
    public List<Object> passkeys;

    public StoredUser(AppHandle app, List<Object> userInfos) {
        this.app = app;
        this.userInfos = userInfos;
    }

    public void setMultiFactorInfo(List<Object> infos) {
        multiFactorInfo = infos;
    }
}
