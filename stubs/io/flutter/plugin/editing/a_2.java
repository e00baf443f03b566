// Stand-in for the Flutter embedding's observer that hands each observed value on.
package io.flutter.plugin.editing;

public interface a_2 {
    void forward(Object observed);
}
