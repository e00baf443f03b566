// Stands in for Flutter's MethodCall in its method-call role: method name (b) and arguments (a).
package com.google.android.gms.internal.firebase_auth_api;

public final class eb {
    public final Object a;
    public final Object b;

    public eb(String method, Object arguments) {
        this.b = method;
        this.a = arguments;
    }
}
