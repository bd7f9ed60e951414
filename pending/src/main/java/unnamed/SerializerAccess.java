package unnamed;

public final class SerializerAccess {

    /**
     * Returns the shared EntrySerializer instance on every call.
     */
    public final Serializer serializer() {
        return EntrySerializer.INSTANCE;
    }
}
