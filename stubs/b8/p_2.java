// Stand-in for Kotlin's Function2, the shape of a suspend block with a receiver (receiver, continuation).
package b8;

public interface p_2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
