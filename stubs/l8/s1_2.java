// Stand-in for kotlinx-coroutines' Job: h joins it, suspending until it is done.
package l8;

public interface s1_2 {
    Object h(r7.c_2 cont);
}
