/*
 * Builds and refreshes a LocalNodeState from nine public configuration fields. create copies the
 * fields into a new node, publishes values through a fresh ProvidedValueMap keyed by
 * CodecHolder.CODEC, and attaches two NodeHandles that point back at the node. update copies the
 * fields onto an existing node and writes values into that same map's mutable state only when they
 * changed. equals and hashCode cover the same fields, so a caller comparing two factories can tell
 * whether an update is needed.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import java.lang.invoke.VarHandle;
import kotlin.jvm.internal.Intrinsics;

final class LocalProviderModifier extends ElementFactory {
    public Anchor origin;
    public ConfigHolder start;
    public ConfigHolder end;
    public ConfigHolder limit;
    public Animation insets;
    public AnimationState border;
    public ValueState values;
    public Function0 direction;
    public Style style;

    //--- ElementFactory

    @Override
    public final LocalNode create() {
        Anchor origin = this.origin;
        ConfigHolder start = this.start;
        ConfigHolder end = this.end;
        ConfigHolder limit = this.limit;
        Animation insets = this.insets;
        AnimationState border = this.border;
        ValueState values = this.values;
        Function0 direction = this.direction;
        Style style = this.style;

        LocalNodeState node = new LocalNodeState();

        node.origin = origin;
        node.start = start;
        node.end = end;
        node.limit = limit;
        node.insets = insets;
        node.border = border;

        node.direction = direction;
        node.style = style;

        node.values = values;
        // Provide the values through the node's own local map
        {
            ModifierLocalKey key = CodecHolder.CODEC;
            // The map gets a mutable state created empty and then set to values; update later
            // overwrites this state in place rather than building a new map.
            ProvidedValueMap map = new ProvidedValueMap();

            map.key = key;
            ParcelableMutableState state = map.state = MutableStateFactory.mutableStateOf(null);

            // storeStoreFence keeps the map's key and state stores ahead of the later stores that
            // hand the map to the node.
            VarHandle.storeStoreFence();

            state.setValue(values);
            node.providedValues = map;
        }

        node.flags = -9223372034707292160L;

        DebugTrace.trace(0, 0, 0, 0, 15);

        {
            // Two handles, tagged 0 and 1, both own this node; each is fenced before being stored
            // so its owner field is written first.
            NodeHandle handle = new NodeHandle((byte)0);
            handle.owner = node;

            VarHandle.storeStoreFence();

            node.startHandle = handle;
        }

        {
            NodeHandle handle = new NodeHandle((byte)1);
            handle.owner = node;

            VarHandle.storeStoreFence();

            node.endHandle = handle;
        }

        // The last fence orders every node field store before the node is returned.
        VarHandle.storeStoreFence();

        return node;
    }

    @Override
    public final void update(LocalNode local) {
        LocalNodeState node = (LocalNodeState)local;

        node.origin = origin;

        // update reuses the map that create installed instead of making a new one.
        ProvidedValueMap map = node.providedValues;

        node.start = start;
        node.end = end;
        node.limit = limit;
        node.insets = insets;
        node.border = border;

        // Re-provide the values only when they changed
        {
            ValueState value = this.values;
            // areEqual accepts nulls and compares with equals, so an equal but distinct ValueState
            // leaves the state untouched and readers see no change.
            if (!Intrinsics.areEqual(node.values, value)) {
                node.values = value;

                ModifierLocalKey key = CodecHolder.CODEC;

                // These checks expect the node to hold its own map, holding CODEC under its key,
                // exactly as create builds it; failures are reported through Logger before the
                // state write.
                if (map == ModifierLocalDefaults.DEFAULT_MAP) {
                    Logger.error("In order to provide locals you must override providedValues: ModifierLocalMap");
                }
                if (!map.containsKey(key)) {
                    Logger.error("Any provided key must be initially provided in the overridden " +
                        "providedValues: ModifierLocalMap property. " + "Key " + key + " was " +
                        "not found.");
                }
                if (key != map.key) {
                    Logger.fail("Check failed.");
                }

                ParcelableMutableState state = map.state;

                state.setValue(value);
            }
        }

        node.direction = this.direction;
        node.style = this.style;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof LocalProviderModifier) {
            LocalProviderModifier local = (LocalProviderModifier)obj;

            // direction is compared by reference, unlike the other fields, so two distinct but
            // equivalent Function0 objects make the factories unequal.
            if (Intrinsics.areEqual(local.origin, this.origin) &&
                Intrinsics.areEqual(local.start, this.start) &&
                Intrinsics.areEqual(local.end, this.end) &&
                Intrinsics.areEqual(local.limit, this.limit) &&
                Intrinsics.areEqual(local.insets, this.insets) &&
                Intrinsics.areEqual(local.border, this.border) &&
                Intrinsics.areEqual(local.values, this.values) &&
                local.direction == this.direction) {
                if (Intrinsics.areEqual(local.style, this.style)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // start, end and limit may be null and then hash as 0; origin, insets, border, direction,
        // style and values are dereferenced, and insets and border contribute the hash of their
        // value field rather than of themselves.
        return this.values.hashCode() + (this.style.hashCode() * 31 + (this.direction.hashCode() +
            (this.border.value.hashCode() + (this.insets.value.hashCode() +
            ((((this.origin.hashCode() * 31 + (this.start != null ? this.start.hashCode() : 0)) * 31 +
            (this.end != null ? this.end.hashCode() : 0)) * 31 +
            (this.limit != null ? this.limit.hashCode() : 0)) * 31)) * 31) * 31) * 31);
    }

    public LocalProviderModifier() {}
}
