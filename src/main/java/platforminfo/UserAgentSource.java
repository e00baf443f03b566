package platforminfo;

/** Gives the user agent sent with heartbeats. */
public interface UserAgentSource {
}
