// Stands in for the Play services holder whose slots d (a cache map) and e (an owner) tasks read.
package com.google.android.gms.internal.firebase_auth_api;

public final class c_2 {
    public Object d;
    public Object e;
}
