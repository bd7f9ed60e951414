package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder3
{

    /**
     * Always hands back the shared FloatArrayValueSerializer instance; nothing is built per call.
     */
    public final KSerializer serializer()
    {return FloatArrayValueSerializer.INSTANCE;}
}
