// Stand-in for Flutter's accessibility string attribute: a range [a, b) of a label and its type c.
package io.flutter.view;

public class o_2 {
    public enum Type { SPELLOUT, LOCALE }

    public final int a;
    public final int b;
    public final Type c;

    public o_2(int a, int b, Type c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
