package unnamed;

/** A protocol message with the unknown fields read for it (project protobuf-lite copy). */
public class LiteMessage {
    public UnknownFieldStore unknownFields = UnknownFieldStore.EMPTY;
}
