/*
 * Answers one channel message by passing a list to reply.b. Success inserts the result at index 0
 * of the wrapped list. Error sends a new three-element list of code, message and details.
 */
package io.flutter.plugins.firebase.auth;

import android.util.Log;

import com.google.android.gms.internal.firebase_auth_api.eb;

import java.util.ArrayList;
import java.util.Arrays;

/** Answers one channel message through its reply: a one-element list, or a three-element error. */
public final class ReplyResult {
    public final ArrayList<Object> wrapped;
    public final eb reply;
    public final int kind;

    public ReplyResult(ArrayList<Object> wrapped, eb reply, int kind) {
        this.wrapped = wrapped;
        this.reply = reply;
        this.kind = kind;
    }

    public void success(Object result) {
        // Inserting at 0 puts the result ahead of anything already in wrapped.
        wrapped.add(0, result);
        reply.b(wrapped);
    }

    public void complete() {
        success(null);
    }

    public void error(Throwable error) {
        if (error instanceof AuthFlutterError) {
            AuthFlutterError e = (AuthFlutterError) error;
            reply.b(new ArrayList<>(Arrays.asList(e.code, e.getMessage(), e.details)));
        } else {
            // Other throwables give their simple class name as the code, toString as the message,
            // and the cause plus stack trace as the details.
            reply.b(new ArrayList<>(Arrays.asList(error.getClass().getSimpleName(), error.toString(),
                    "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error))));
        }
    }
}
