// Stand-in for Kotlin's Continuation: what a suspended call resumes with its result (a value or a Result failure); under its own name Kotlin code can hand it to a Java method; a Java method whose last parameter is a Continuation reads to Kotlin as suspend.
package r7;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public interface c_2 extends Continuation<Object> {
    /** The given continuation as a c_2, so a body started by kotlinx-coroutines can be resumed. */
    static c_2 of(Continuation<Object> k) {
        if (k instanceof c_2) return (c_2) k;
        return new c_2() {
            public CoroutineContext getContext() { return k.getContext(); }
            public void resumeWith(Object result) { k.resumeWith(result); }
        };
    }
}
