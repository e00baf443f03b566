// Stand-in for Kotlin's Result helpers: b throws a resume's failure inside the body, a makes the raw failure to resume with.
package t4;

public final class qb {
    public static void b(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static Object a(Throwable failure) {
        return kotlin.ResultKt.createFailure(failure);
    }
}
