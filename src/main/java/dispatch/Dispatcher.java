package dispatch;

/** Dispatches its pending work when told to. */
public abstract class Dispatcher {
    protected abstract void onDispatch();

    public static void dispatch(Dispatcher dispatcher) {
        dispatcher.onDispatch();
    }
}
