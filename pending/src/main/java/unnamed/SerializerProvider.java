package unnamed;

public final class SerializerProvider {
    public final Serializer serializer() {
        ProviderSerializer savedstateserializer = ProviderSerializer.INSTANCE;
        return savedstateserializer;
    }
}
