// Stand-in for DataStore's ReplaceFileCorruptionHandler: a gives the data that replaces a corrupt file.
package q6;

import kotlin.jvm.functions.Function1;

public final class j_2 {
    public final Function1<Object, Object> a;

    public j_2(Function1<Object, Object> produceNewData, int kind) {
        this.a = produceNewData;
    }
}
