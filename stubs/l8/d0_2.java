// Stand-in for kotlinx-coroutines' CoroutineScope (it is one).
package l8;

public interface d0_2 extends kotlinx.coroutines.CoroutineScope {
}
