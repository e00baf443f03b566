// Stand-in for Flutter's locale string attribute: the language tag d of its range.
package io.flutter.view;

public final class m_2 extends o_2 {
    public final String d;

    public m_2(int a, int b, String d) {
        super(a, b, Type.LOCALE);
        this.d = d;
    }
}
