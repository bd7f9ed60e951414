/*
 * Builds a kotlinx.serialization SerializersModule of contextual serializers for Android and flow
 * types once, at class load. The result is published as REGISTRY.
 */
package unnamed;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;
import androidx.savedstate.serialization.serializers.SavedStateSerializer;
import androidx.savedstate.serialization.serializers.SizeFSerializer;
import androidx.savedstate.serialization.serializers.SizeSerializer;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleBuilder;
import kotlinx.serialization.modules.SerializersModuleKt;

/**
 * Builds two registries, one for Bundle and MutableStateFlow and one for Size, SizeF and SparseArray, then
 * copies both into the one exposed as REGISTRY.
 */
public abstract class SerializerHolder {
    public static final SerializersModule REGISTRY;

    static {
        SerializersModuleBuilder bundleBuilder = new SerializersModuleBuilder();
        // Each class is registered in only one of the two builders, so copying both modules into
        // one builder adds no class twice.
        bundleBuilder.contextual(Reflection.getOrCreateKotlinClass(Bundle.class), SavedStateSerializer.INSTANCE);
        bundleBuilder.contextual(Reflection.getOrCreateKotlinClass(MutableStateFlow.class), new ContextualSerializers((byte) 0));
        SerializersModule bundleRegistry = bundleBuilder.build();
        SerializersModuleBuilder sizeBuilder = new SerializersModuleBuilder();
        sizeBuilder.contextual(Reflection.getOrCreateKotlinClass(Size.class), SizeSerializer.INSTANCE);
        sizeBuilder.contextual(Reflection.getOrCreateKotlinClass(SizeF.class), SizeFSerializer.INSTANCE);
        sizeBuilder.contextual(Reflection.getOrCreateKotlinClass(SparseArray.class), new ContextualSerializers((byte) 1));
        SerializersModule sizeRegistry = sizeBuilder.build();
        SerializersModule gainmapCurves = SerializersModuleKt.getEmptySerializersModule();
        SerializersModuleBuilder mergedBuilder = new SerializersModuleBuilder();
        // Both registries are copied into the same builder before build() makes the merged result.
        bundleRegistry.dumpTo(mergedBuilder);
        sizeRegistry.dumpTo(mergedBuilder);
        // REGISTRY is assigned only after both modules have been copied, so it holds all five
        // contextual registrations.
        REGISTRY = mergedBuilder.build();
    }
}
