/*
 * Reads fifteen savedstate serial descriptors once, when the class initialises, and keeps each in
 * a static constant, so callers compare against a field instead of calling the
 * SavedStateCodecUtils getters again.
 */
package unnamed;

import androidx.savedstate.serialization.SavedStateCodecUtils_androidKt;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * The descriptors of the platform types BundleEncoder writes with one Bundle put (CharSequence,
 * Parcelable, Serializable, IBinder and their arrays, lists and sparse arrays), as savedstate
 * defines them; the two names of a pair are the plain and the polymorphic descriptor.
 */
public final class ElementTypes {
    public static final SerialDescriptor charSequence = SavedStateCodecUtils_androidKt.getPolymorphicCharSequenceDescriptor();
    public static final SerialDescriptor parcelable = SavedStateCodecUtils_androidKt.getPolymorphicParcelableDescriptor();
    public static final SerialDescriptor serializable = SavedStateCodecUtils_androidKt.getPolymorphicJavaSerializableDescriptor();
    public static final SerialDescriptor binder = SavedStateCodecUtils_androidKt.getPolymorphicIBinderDescriptor();
    public static final SerialDescriptor charSequenceArray = SavedStateCodecUtils_androidKt.getCharSequenceArrayDescriptor();
    /**
     * The "nullable" names here and below read the polymorphic getters, so a field name does not
     * always match its getter's name; for example, nullableCharSequenceArray comes from
     * getPolymorphicCharSequenceArrayDescriptor.
     */
    public static final SerialDescriptor nullableCharSequenceArray = SavedStateCodecUtils_androidKt.getPolymorphicCharSequenceArrayDescriptor();
    public static final SerialDescriptor charSequenceList = SavedStateCodecUtils_androidKt.getCharSequenceListDescriptor();
    public static final SerialDescriptor nullableCharSequenceList = SavedStateCodecUtils_androidKt.getPolymorphicCharSequenceListDescriptor();
    public static final SerialDescriptor parcelableArray = SavedStateCodecUtils_androidKt.getParcelableArrayDescriptor();
    public static final SerialDescriptor nullableParcelableArray = SavedStateCodecUtils_androidKt.getPolymorphicParcelableArrayDescriptor();
    public static final SerialDescriptor parcelableList = SavedStateCodecUtils_androidKt.getParcelableListDescriptor();
    public static final SerialDescriptor nullableParcelableList = SavedStateCodecUtils_androidKt.getPolymorphicParcelableListDescriptor();
    public static final SerialDescriptor sparseParcelableArray = SavedStateCodecUtils_androidKt.getSparseParcelableArrayDescriptor();
    public static final SerialDescriptor sparseArrayOfNullable = SavedStateCodecUtils_androidKt.getPolymorphicSparseParcelableArrayDescriptor();
    /**
     * This one reads a third variant, the nullable polymorphic sparse array, and is not part of a
     * plain/polymorphic pair.
     */
    public static final SerialDescriptor nullableSparseArray = SavedStateCodecUtils_androidKt.getNullablePolymorphicSparseParcelableArrayDescriptor();

    /**
     * The class is never instantiated; its static fields are its only use.
     */
    private ElementTypes() {}
}
