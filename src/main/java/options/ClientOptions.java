package options;

/** Options of a Play services API client. */
public final class ClientOptions {
}
