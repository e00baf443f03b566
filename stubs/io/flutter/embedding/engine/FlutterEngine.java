// Stands in for Flutter's FlutterEngine: only the JNI handle that plugins reach through it.
package io.flutter.embedding.engine;

public class FlutterEngine {
    public final FlutterJNI jni;

    public FlutterEngine(FlutterJNI jni) {
        this.jni = jni;
    }
}
