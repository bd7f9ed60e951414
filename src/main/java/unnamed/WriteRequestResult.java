package unnamed;

/**
 * What asking to write media items gives: WriteRequestReady (the user must approve the intent),
 * WriteRequestNotNeeded (nothing to ask), or WriteRequestFailed (why the request failed).
 */
public abstract class WriteRequestResult {
}
