package unnamed;

import java.io.IOException;

/** A protocol message that cannot be parsed (project protobuf-lite copy). */
public class InvalidMessageException extends IOException {
    public InvalidMessageException(String message) {
        super(message);
    }

    public static InvalidMessageException invalidWireType() {
        return new InvalidMessageException("Protocol message tag had invalid wire type.");
    }
}
