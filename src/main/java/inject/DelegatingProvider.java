package inject;

/** A provider that holds its factory and the value made from it, UNSET until made. */
public final class DelegatingProvider implements Provider {
    public static final Object UNSET = new Object();

    public Object value;
    public Object factory;
}
