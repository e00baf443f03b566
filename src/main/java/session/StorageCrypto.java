/*
 * Keeps one instance per app name in a static map, each loading or making a 256-bit AES key stored
 * as Base64 in a private SharedPreferences file named after the app. Setup errors are logged and
 * leave keysetManager null instead of failing construction. KeysetHandle wraps the key and builds
 * the primitive object from it.
 */
package session;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;
import com.google.android.gms.internal.firebase_auth_api.y4_2;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/** Per app, the AES key that stored user data is encrypted with, kept in the app's preferences. */
public final class StorageCrypto {
    /**
     * Guarded by forApp's class-level synchronization, since HashMap itself is not thread-safe.
     */
    private static final Map<String, StorageCrypto> INSTANCES = new HashMap<>();
    /** Null when the key could not be loaded or made. */
    public final KeysetManager keysetManager;

    private StorageCrypto(Context context, String appName) {
        KeysetManager manager = null;
        try {
            // Each app name gets its own preferences file; an app named x uses StorageCrypto.x.
            manager = new KeysetManager(context.getSharedPreferences("StorageCrypto." + appName, Context.MODE_PRIVATE));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.e("FirebearStorageCryptoHelper", "Exception encountered during crypto setup:\n" + e.getMessage());
        }
        keysetManager = manager;
    }

    public static synchronized StorageCrypto forApp(Context context, String appName) {
        // The first call for an app name builds the instance, and later calls return that same
        // one, even if its keysetManager was left null.
        return INSTANCES.computeIfAbsent(appName, name -> new StorageCrypto(context, name));
    }

    /** Loads the stored key, or makes and stores one. */
    public static final class KeysetManager {
        private final KeysetHandle handle;

        KeysetManager(SharedPreferences prefs) throws GeneralSecurityException {
            String stored = prefs.getString("keyset", null);
            SecretKey key;
            if (stored != null) {
                key = new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
            } else {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256);
                key = generator.generateKey();
                // apply() writes in the background, so the key is in use before it is surely
                // saved.
                prefs.edit().putString("keyset", Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP)).apply();
            }
            handle = new KeysetHandle(key);
        }

        public KeysetHandle u() {
            return handle;
        }
    }

    /** The key, giving the AEAD primitive that uses it. */
    public static final class KeysetHandle {
        private final SecretKey key;

        KeysetHandle(SecretKey key) {
            this.key = key;
        }

        public Object v(Object configuration, Class<?> primitive) {
            return new y4_2(key);
        }
    }
}
