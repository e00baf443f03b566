// Stand-in for the Flutter embedding's FlutterUiDisplayListener: told when Flutter UI shows or stops showing.
package io.flutter.embedding.engine.renderer;

public interface FlutterUiDisplayListener {
    void onFlutterUiDisplayed();

    void onFlutterUiNoLongerDisplayed();
}
