package app.camera2;

import java.util.Collections;
import kotlin.jvm.functions.Function1;

/**
 * The two functions CameraDataStore hands its store. Mode 0 replaces a corrupt file's data with
 * empty preferences; mode 1 gives the migrations to run on first read: none.
 */
final class DataStoreCallback implements Function1<Object, Object> {
    private final int mode;

    DataStoreCallback(CameraDataStore owner, int mode) {
        this.mode = mode;
    }

    @Override
    public Object invoke(Object argument) {
        return mode == 0 ? new s1.b_2(Collections.emptyMap()) : Collections.emptyList();
    }
}
