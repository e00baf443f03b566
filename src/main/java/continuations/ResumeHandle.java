package continuations;

/** Resumes a suspended call; flows only pass it on. */
public interface ResumeHandle {
}
