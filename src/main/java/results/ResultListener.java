package results;

/** Told the result of a permission request. */
public interface ResultListener {
    void onPermissionsResult(Object result);
}
