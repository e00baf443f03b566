// Stand-in for Kotlin's CallableReference: NO_RECEIVER marks a reference not bound to an object.
package kotlin.jvm.internal;

public class c_2 {
    public static final Object NO_RECEIVER = new Object();
}
