package unnamed;

public final class SerializerHolder3
{

    /**
     * Always hands back the shared ContainerSerializers instance; nothing is built per call.
     */
    public final ValueSerializer serializer()
    {return ContainerSerializers.INSTANCE;}
}
