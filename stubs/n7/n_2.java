// Stand-in for kotlin.Unit: the one result of a body that returns nothing.
package n7;

public final class n_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
