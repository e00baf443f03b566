// Stands in for FlutterFire's FlutterFirebasePlugin: a plugin told when Firebase core restarts.
package io.flutter.plugins.firebase.core;

import com.google.android.gms.tasks.Task;

public interface FlutterFirebasePlugin {
    Task<Void> didReinitializeFirebaseCore();
}
