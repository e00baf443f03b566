// Stand-in for androidx.credentials' HiddenActivity, which shows Play services' credential UI; c is its companion.
package androidx.credentials.playservices;

public class HiddenActivity extends android.app.Activity {
    public static final Object c = new Object();
}
