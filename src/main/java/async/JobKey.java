package async;

/** The key under which a scope's context holds its job. */
public final class JobKey {
    public static final JobKey KEY = new JobKey();

    private JobKey() {
    }
}
