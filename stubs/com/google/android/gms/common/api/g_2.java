// Stand-in for Play services' Api: names an API that clients connect to.
package com.google.android.gms.common.api;

public final class g_2 {
}
