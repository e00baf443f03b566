// Stand-in for Kotlin's Function0: a callback with no argument.
package l;

public interface n0_2 {
    Object invoke();
}
