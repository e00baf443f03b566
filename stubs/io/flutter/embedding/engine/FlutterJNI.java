// Stand-in for the Flutter engine's FlutterJNI: a(message) hands a log line to the engine, here Android's log; with no native engine, other calls do nothing.
package io.flutter.embedding.engine;

import android.util.Log;

public class FlutterJNI {
    public static void a(String message) {
        Log.i("flutter", message);
    }

    /** Asks the engine to load its default font manager ahead of use. */
    public void prefetchDefaultFontManager() {
    }
}
