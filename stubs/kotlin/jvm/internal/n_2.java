// Stand-in for Kotlin's PropertyReference1Impl: a reference to a property by owner class, name and JVM signature.
package kotlin.jvm.internal;

public class n_2 extends c_2 implements h8.e_2 {
    public n_2(Object receiver, Class<?> owner, String name, String signature, int flags) {
    }
}
