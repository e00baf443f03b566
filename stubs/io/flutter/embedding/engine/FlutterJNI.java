// Stands in for Flutter's FlutterJNI: no native engine here, so calls into it do nothing.
package io.flutter.embedding.engine;

public class FlutterJNI {
    /** Asks the engine to load its default font manager ahead of use. */
    public void prefetchDefaultFontManager() {
    }
}
