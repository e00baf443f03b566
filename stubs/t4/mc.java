// Stand-in for DataStore's preferencesDataStore delegate: one store per delegate, in files/datastore/<name>.preferences_pb.
package t4;

import android.content.Context;
import java.io.File;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class mc {
    private final String name;
    private final q6.j_2 handler;
    private final Function1<Object, Object> migrations;
    private o1.h_2 store;

    private mc(String name, q6.j_2 handler, Function1<Object, Object> migrations) {
        this.name = name;
        this.handler = handler;
        this.migrations = migrations;
    }

    /** The delegate; the defaults mask says which arguments were left out (bit 3: the scope, always the store's own). */
    public static mc a(String name, q6.j_2 handler, Function1<Object, Object> migrations, int defaults) {
        return new mc(name, handler, migrations);
    }

    public synchronized o1.h_2 a(Context context, kotlin.reflect.KProperty<?> property) {
        if (store == null) {
            Context app = context.getApplicationContext();
            File file = new File(new File(app.getFilesDir(), "datastore"), name + ".preferences_pb");
            store = new o1.h_2(file, handler, (List<?>) migrations.invoke(app));
        }
        return store;
    }
}
