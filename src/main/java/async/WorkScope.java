package async;

import java.util.Map;

/** A scope whose context maps keys (such as {@link JobKey#KEY}) to its elements. */
public interface WorkScope {
    Map<Object, Object> context();
}
