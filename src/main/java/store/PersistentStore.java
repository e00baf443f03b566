package store;

import holders.StateHolder;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import locking.SuspendLock;

/** A store kept in a file, with a cache of the last state read and a lock for init and writes. */
public final class PersistentStore {
    public final File file;
    public final StateHolder cache = new StateHolder(0);
    private final SuspendLock lock = new SuspendLock();

    public PersistentStore(File file) {
        this.file = file;
    }

    public SuspendLock coordinator() {
        return lock;
    }

    /** Reads the file; a missing file gives a state with a null value. */
    public static StoreState readInitial(PersistentStore owner, boolean locked) throws IOException {
        if (!owner.file.exists()) {
            return new StoreState(null);
        }
        return new StoreState(new String(Files.readAllBytes(owner.file.toPath()), StandardCharsets.UTF_8));
    }

    public void write(String value) throws IOException {
        Files.write(file.toPath(), value.getBytes(StandardCharsets.UTF_8));
    }
}
