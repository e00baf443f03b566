package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The process's registry of in-app broadcast receivers: each receiver's registrations, and each
 * action's registrations. Callers change both maps together under the lock of receivers.
 */
public final class LocalBroadcastRegistry {
    private static LocalBroadcastRegistry instance;

    public final HashMap<BroadcastReceiver, ArrayList<ReceiverRegistration>> receivers = new HashMap<>();
    public final HashMap<String, ArrayList<ReceiverRegistration>> actions = new HashMap<>();

    public static synchronized LocalBroadcastRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new LocalBroadcastRegistry();
        }
        return instance;
    }
}
