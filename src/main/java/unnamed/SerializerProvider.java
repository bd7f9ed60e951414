/*
 * Gives out the shared saved-state serializer. Each call to serializer returns the same
 * SavedStateSerializer.INSTANCE.
 */
package unnamed;

import androidx.savedstate.serialization.serializers.SavedStateSerializer;
import kotlinx.serialization.KSerializer;

public final class SerializerProvider {
    public final KSerializer serializer() {
        SavedStateSerializer savedstateserializer = SavedStateSerializer.INSTANCE;
        return savedstateserializer;
    }
}
