package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializerAccess {

    /**
     * Returns the shared LongValueSerializer instance on every call.
     */
    public final KSerializer serializer() {
        return LongValueSerializer.INSTANCE;
    }
}
