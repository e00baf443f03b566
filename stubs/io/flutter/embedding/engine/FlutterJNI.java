// Stand-in for the Flutter engine's FlutterJNI: a(message) hands a log line to the engine, here Android's log.
package io.flutter.embedding.engine;

import android.util.Log;

public final class FlutterJNI {
    private FlutterJNI() {
    }

    public static void a(String message) {
        Log.i("flutter", message);
    }
}
