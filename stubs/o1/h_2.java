// Stand-in for DataStore<Preferences>: a store kept in a properties file; c reads it, a corrupt file goes to the handler.
package o1;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import s1.b_2;

public final class h_2 {
    private final File file;
    private final q6.j_2 handler;
    private final List<?> migrations;

    public h_2(File file, q6.j_2 handler, List<?> migrations) {
        this.file = file;
        this.handler = handler;
        this.migrations = migrations;
    }

    /** The data: one snapshot read from the file when asked for. */
    public Flow<b_2> c() {
        return FlowKt.flowOf(read());
    }

    @SuppressWarnings("unchecked")
    private b_2 read() {
        Map<String, Object> values = new HashMap<>();
        if (file.exists()) {
            Properties properties = new Properties();
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException | IllegalArgumentException e) {
                return (b_2) handler.a.invoke(e);
            }
            for (String key : properties.stringPropertyNames()) values.put(key, properties.getProperty(key));
        }
        b_2 preferences = new b_2(values);
        for (Object migration : migrations) preferences = ((Function1<b_2, b_2>) migration).invoke(preferences);
        return preferences;
    }
}
