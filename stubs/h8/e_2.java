// Stand-in for Kotlin's KProperty: names a delegated property.
package h8;

public interface e_2 {
}
