// Stand-in for an outside cold flow: n collects it into the collector, suspending while it waits.
package h3;

import kotlinx.coroutines.flow.FlowCollector;

public interface f_2 {
    Object n(FlowCollector<Object> collector, r7.c_2 cont);
}
