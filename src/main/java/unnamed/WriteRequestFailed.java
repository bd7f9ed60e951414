package unnamed;

/** The request or the write failed; message reads "ClassName: message". */
public final class WriteRequestFailed extends WriteRequestResult {
    public String message;
}
