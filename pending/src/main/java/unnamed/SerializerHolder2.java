package unnamed;

public final class SerializerHolder2 {
   /**
    * Always hands out the same shared string serializer.
    */
   public final Serializer serializer() {
      return StringValueSerializer.INSTANCE;
   }
}
