/*
 * Writes a collection as a kotlinx structure of indexed elements, each encoded with the one
 * element serializer. On reading it decodes one index at a time into an ArrayList builder. The
 * size, iterator and descriptor come from inherited BaseWriter methods.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

public abstract class ListElementWriter extends BaseWriter {

    public final KSerializer elementSerializer;

    public ListElementWriter(KSerializer elementSerializer) {
        this.elementSerializer = elementSerializer;
    }

    @Override // unnamed.BaseWriter
    public void serialize(Encoder encoder, Object value) {
        // The size is read before encoding starts and bounds the loop below.
        int size = collectionSize(value);
        SerialDescriptor descriptor = getDescriptor();
        descriptor.getClass();
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        Iterator iterator = collectionIterator(value);
        // The loop runs exactly size times, so the iterator must yield at least that many elements
        // or next() throws. Element indices run from 0 to size-1.
        for (int i = 0; i < size; i++) {
            compositeEncoder.encodeSerializableElement(getDescriptor(), i, this.elementSerializer, iterator.next());
        }
        compositeEncoder.endStructure(descriptor);
    }

    @Override // unnamed.BaseWriter
    public void readElement(CompositeDecoder decoder, int i, Object builder) {
        Object element = decoder.decodeSerializableElement(getDescriptor(), i, this.elementSerializer, null);
        // Stores the decoded element at position i. ArrayList.add(i, …) requires i to be at most
        // the current size, so indices must arrive in ascending order from 0.
        insert(i, builder, element);
    }

    /**
     * Inserts at a position rather than appending, so a subclass can override this with another
     * builder type.
     */
    public void insert(int i, Object builder, Object obj) {
        ((ArrayList) builder).getClass();
        ((ArrayList) builder).add(i, obj);
    }
}
