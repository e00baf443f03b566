// Stands in for Flutter's SystemChromeStyle: status bar icon brightness (a), colour (c), contrast (d); navigation bar colour (b), icons (e), divider (f), contrast (X).
package com.google.android.gms.internal.firebase_auth_api;

public final class d_2 {
    public Object a;
    public Integer b;
    public Integer c;
    public Boolean d;
    public Object e;
    public Integer f;
    public Boolean X;
}
