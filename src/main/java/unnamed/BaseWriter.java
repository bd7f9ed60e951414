package unnamed;

import java.util.Iterator;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * The project's base of collection serializers (its copy of kotlinx AbstractCollectionSerializer,
 * whose constructor is private): a collection is written element by element, and read one element
 * at a time into a builder.
 */
public abstract class BaseWriter implements KSerializer {

    public abstract int collectionSize(Object collection);

    public abstract Iterator collectionIterator(Object collection);

    @Override
    public abstract void serialize(Encoder encoder, Object value);

    public abstract void readElement(CompositeDecoder decoder, int index, Object builder);
}
