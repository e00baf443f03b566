package firebasecore;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** A named Firebase app; each one registers under its name when it is made. */
public final class AppHandle {
    private static final Map<String, AppHandle> apps = new HashMap<>();

    public final String name;
    public final String appId;

    public AppHandle(String name, String appId) {
        this.name = name;
        this.appId = appId;
        synchronized (apps) {
            apps.put(name, this);
        }
    }

    public static AppHandle forName(String name) {
        synchronized (apps) {
            AppHandle app = apps.get(name);
            if (app == null) {
                throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
            }
            return app;
        }
    }

    /** The key under which this app's data is stored: its name and app id, each base64 encoded. */
    public String persistenceKey() {
        int flags = Base64.URL_SAFE | Base64.NO_WRAP;
        return Base64.encodeToString(name.getBytes(StandardCharsets.UTF_8), flags) + "+"
                + Base64.encodeToString(appId.getBytes(StandardCharsets.UTF_8), flags);
    }
}
