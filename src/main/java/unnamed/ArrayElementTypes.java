/*
 * Fourteen static SerialDescriptor constants, seven for lists and seven for arrays, are built once
 * when the class is initialised, so the encoder can match a descriptor against fixed values. The
 * private constructor keeps the class from being instantiated.
 */
package unnamed;

import androidx.savedstate.serialization.SavedStateCodecUtilsKt;
import kotlin.jvm.internal.BooleanCompanionObject;
import kotlin.jvm.internal.CharCompanionObject;
import kotlin.jvm.internal.DoubleCompanionObject;
import kotlin.jvm.internal.FloatCompanionObject;
import kotlin.jvm.internal.LongCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * The descriptors of the primitive lists and arrays BundleEncoder stores as Bundle lists and
 * arrays: savedstate's own where it has one, else the descriptor of the plain list serializer.
 */
public final class ArrayElementTypes {
    /**
     * The int and string lists take savedstate's own list descriptors as they are.
     */
    public static final SerialDescriptor intList = SavedStateCodecUtilsKt.getIntListDescriptor();
    public static final SerialDescriptor stringList = SavedStateCodecUtilsKt.getStringListDescriptor();
    /**
     * The boolean, long, float, double and char lists use a different source. Each is the
     * descriptor of ListSerializer over that primitive's built-in serializer, which is reached
     * through the primitive's Kotlin companion object.
     */
    public static final SerialDescriptor booleanList = BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(BooleanCompanionObject.INSTANCE)).getDescriptor();
    public static final SerialDescriptor longList = BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(LongCompanionObject.INSTANCE)).getDescriptor();
    public static final SerialDescriptor floatList = BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(FloatCompanionObject.INSTANCE)).getDescriptor();
    public static final SerialDescriptor doubleList = BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(DoubleCompanionObject.INSTANCE)).getDescriptor();
    public static final SerialDescriptor charList = BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(CharCompanionObject.INSTANCE)).getDescriptor();
    /**
     * All seven array descriptors come straight from savedstate, the string array included.
     */
    public static final SerialDescriptor booleanArray = SavedStateCodecUtilsKt.getBooleanArrayDescriptor();
    public static final SerialDescriptor charArray = SavedStateCodecUtilsKt.getCharArrayDescriptor();
    public static final SerialDescriptor doubleArray = SavedStateCodecUtilsKt.getDoubleArrayDescriptor();
    public static final SerialDescriptor floatArray = SavedStateCodecUtilsKt.getFloatArrayDescriptor();
    public static final SerialDescriptor intArray = SavedStateCodecUtilsKt.getIntArrayDescriptor();
    public static final SerialDescriptor longArray = SavedStateCodecUtilsKt.getLongArrayDescriptor();
    public static final SerialDescriptor stringArray = SavedStateCodecUtilsKt.getStringArrayDescriptor();

    private ArrayElementTypes() {}
}
