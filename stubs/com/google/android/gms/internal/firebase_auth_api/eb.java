// Stand-in for Flutter's reply to a channel message: keeps the answer, since no engine here reads it.
package com.google.android.gms.internal.firebase_auth_api;

public class eb {
    public Object answer;

    public void b(Object answer) {
        this.answer = answer;
    }
}
