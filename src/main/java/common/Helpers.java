package common;

import com.google.android.gms.internal.firebase_auth_api.k9;

import inject.Provider;
import inject.ProviderFactory;

/** Component helpers. */
public final class Helpers {
    private Helpers() {
    }

    /** The provider of the component's binding with this index (a k9 factory of kind 6). */
    public static Provider bind(Object component, int index) {
        return ProviderFactory.wrap(new k9(component, index, 6));
    }
}
