// Stand-in for Kotlin's Function1, the shape of a suspend block without a receiver (continuation).
package b8;

public interface l_2 extends kotlin.jvm.functions.Function1<Object, Object> {
}
