/*
 * Adapts kotlinx.serialization's encoding calls to Android Bundle writes. A serializer's calls
 * alternate: encodeElement stores the element name in currentKey, and the next encode call puts
 * its value under that key. currentKey is therefore state shared by every method and must be set
 * before each value. encodeSerializableValue intercepts Android-specific types and primitive lists
 * and arrays by their descriptor, writing each with a single Bundle call; other values go back
 * through their serializer. beginStructure decides between writing into this bundle and opening a
 * child encoder for a nested value.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.SparseArray;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import com.google.common.base.Throwables;
import androidx.core.os.BundleKt;
import kotlin.collections.CollectionsKt;
import androidx.savedstate.SavedStateWriterKt;
import androidx.savedstate.serialization.SavedStateConfiguration;
import androidx.savedstate.serialization.serializers.BuiltInSerializerKt;
import androidx.savedstate.serialization.serializers.CharSequenceArraySerializer;
import androidx.savedstate.serialization.serializers.IBinderSerializer;
import androidx.savedstate.serialization.serializers.ParcelableArraySerializer;
import kotlin.Pair;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.AbstractEncoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.modules.SerializersModule;

/**
 * Encoder that writes each value into a Bundle under the name of the element last chosen by
 * encodeElement. Nested structures go into child bundles.
 */
public final class BundleEncoder extends AbstractEncoder
{
	/**
	 * Target of every put. Child encoders made in beginStructure write into their own bundle
	 * instead.
	 */
	public final Bundle bundle;
	/**
	 * Supplies the serializers module and is handed on unchanged to each child encoder.
	 */
	public final SavedStateConfiguration config;
	/**
	 * Key for the next value. The empty string means no element has been chosen yet, which
	 * beginStructure reads as the top level.
	 */
	public String currentKey;

	public BundleEncoder(Bundle bundle, SavedStateConfiguration config)
	{
		this.bundle = bundle;
		this.config = config;
		// Starting empty is what makes the first beginStructure call return this encoder instead
		// of nesting.
		this.currentKey = "";
	}

	@Override
	public final void encodeBoolean(boolean value) {
		String key = this.currentKey;
		Bundle bundle = this.bundle;
		bundle.putBoolean(key, value);
	}

	@Override
	public final void encodeByte(byte value) {
		String key = this.currentKey;
		// Bytes are widened and stored as int, so a byte of -3 is written as the int -3.
		// encodeShort does the same.
		this.bundle.putInt(key, value);
	}

	@Override
	public final void encodeChar(char value) {
		String key = this.currentKey;
		this.bundle.putChar(key, value);
	}

	@Override
	public final void encodeDouble(double value) {
		String key = this.currentKey;
		this.bundle.putDouble(key, value);
	}

	@Override
	public final boolean encodeElement(SerialDescriptor descriptor, int index) {
		// Always returns true, so every element the serializer offers is written. The element name
		// becomes the Bundle key.
		this.currentKey = descriptor.getElementName(index);
		return true;
	}

	@Override
	public final void encodeEnum(SerialDescriptor descriptor, int value) {
		// The descriptor is not used; the key comes only from the last encodeElement call.
		String key = this.currentKey;
		this.bundle.putInt(key, value);
	}

	@Override
	public final void encodeFloat(float value) {
		String key = this.currentKey;
		this.bundle.putFloat(key, value);
	}

	@Override
	public final void encodeInt(int value) {
		String key = this.currentKey;
		this.bundle.putInt(key, value);
	}

	@Override
	public final void encodeLong(long value) {
		String key = this.currentKey;
		this.bundle.putLong(key, value);
	}

	@Override
	public final void encodeNull() {
		String key = this.currentKey;
		// Null is stored as a null String under the key, whatever the element's declared type.
		this.bundle.putString(key, null);
	}

	/** The BundleEncoder a Bundle-only serializer writes through; any other encoder fails, naming the library serializer. */
	static BundleEncoder bundleOnly(kotlinx.serialization.encoding.Encoder encoder, kotlinx.serialization.KSerializer librarySerializer) {
		// Casts and returns the encoder when it is a BundleEncoder. Otherwise it throws
		// IllegalArgumentException with the message that encoderErrorMessage builds from the
		// library serializer's serial name and the encoder.
		if (!(encoder instanceof BundleEncoder)) {
			Intrinsics.throwIllegalArgument(BuiltInSerializerKt.encoderErrorMessage(librarySerializer.getDescriptor().getSerialName(), encoder));
		}
		return (BundleEncoder) encoder;
	}

	@Override
	public final void encodeSerializableValue(SerializationStrategy serializer, Object value) {
		// Checks are tried in order, and each match writes the value and returns. Only values that
		// match none of them reach serializer.serialize at the end.
		SerialDescriptor descriptor = serializer.getDescriptor();
		// Descriptors are compared with equals against the known ones in ElementTypes.
		if (Intrinsics.areEqual(descriptor, ElementTypes.charSequence)) {
			CharSequenceSerializer inn = CharSequenceSerializer.INSTANCE;
			CharSequenceSerializer.encode(this, (CharSequence) value);
			return;
		}
		if (Intrinsics.areEqual(descriptor, ElementTypes.parcelable)) {
			ParcelableSerializer inn = ParcelableSerializer.INSTANCE;
			inn.encode(this, (Parcelable) value);
			return;
		}
		if (Intrinsics.areEqual(descriptor, ElementTypes.serializable)) {
			SerializableSerializer inn = SerializableSerializer.INSTANCE;
			inn.encode(this, (Serializable) value);
			return;
		}
		// IBinder values go straight into putBinder under the current key.
		if (Intrinsics.areEqual(descriptor, ElementTypes.binder)) {
			IBinderSerializer inn = IBinderSerializer.INSTANCE;
			IBinder binder = (IBinder) value;
			if ((this instanceof BundleEncoder)) {
				String key = this.currentKey;
				this.bundle.putBinder(key, binder);
			}
			else {
				Throwables.propagate(new IllegalArgumentException(BuiltInSerializerKt.encoderErrorMessage(
						IBinderSerializer.INSTANCE.getDescriptor().getSerialName(),
						this)));
			}
			return;
		}
		// Arrays with and without nullable elements share one branch and are stored with
		// putCharSequenceArray.
		if ((Intrinsics.areEqual(descriptor, ElementTypes.charSequenceArray)) ||
			(Intrinsics.areEqual(descriptor, ElementTypes.nullableCharSequenceArray))) {
			CharSequenceArraySerializer inn = CharSequenceArraySerializer.INSTANCE;
			CharSequence[] sequences = (CharSequence[]) value;
			if ((this instanceof BundleEncoder)) {
				String key = this.currentKey;
				this.bundle.putCharSequenceArray(key, sequences);
			}
			else {
				Throwables.propagate(new IllegalArgumentException(BuiltInSerializerKt.encoderErrorMessage(
						CharSequenceArraySerializer.INSTANCE.getDescriptor().getSerialName(),
						this)));
			}
			return;
		}
		if ((Intrinsics.areEqual(descriptor, ElementTypes.charSequenceList)) ||
			(Intrinsics.areEqual(descriptor, ElementTypes.nullableCharSequenceList))) {
			CharSequenceListSerializer inn = CharSequenceListSerializer.INSTANCE;
			inn.encode(this, (List) value);
			return;
		}
		if ((Intrinsics.areEqual(descriptor, ElementTypes.parcelableArray)) ||
			(Intrinsics.areEqual(descriptor, ElementTypes.nullableParcelableArray))) {
			ParcelableArraySerializer inn = ParcelableArraySerializer.INSTANCE;
			Parcelable[] parcelables = (Parcelable[]) value;
			if ((this instanceof BundleEncoder)) {
				String key = this.currentKey;
				this.bundle.putParcelableArray(key, parcelables);
			}
			else {
				Throwables.propagate(new IllegalArgumentException(BuiltInSerializerKt.encoderErrorMessage(
						ParcelableArraySerializer.INSTANCE.getDescriptor().getSerialName(),
						this)));
			}
			return;
		}
		if ((Intrinsics.areEqual(descriptor, ElementTypes.parcelableList)) ||
			(Intrinsics.areEqual(descriptor, ElementTypes.nullableParcelableList))) {
			ParcelableListSerializer inn = ParcelableListSerializer.INSTANCE;
			inn.encode(this, (List) value);
			return;
		}
		// All three sparse-array descriptors are handed to SparseArraySerializer.
		if ((Intrinsics.areEqual(descriptor, ElementTypes.sparseParcelableArray)) ||
			(Intrinsics.areEqual(descriptor, ElementTypes.sparseArrayOfNullable)) ||
			(Intrinsics.areEqual(descriptor, ElementTypes.nullableSparseArray))) {
			SparseArraySerializer inn = SparseArraySerializer.INSTANCE;
			inn.encode(this, (SparseArray) value);
			return;
		}
		// From here the descriptor is matched against ArrayElementTypes: first lists of boxed
		// primitives or strings, then primitive and String arrays.
		descriptor = serializer.getDescriptor();
		if (Intrinsics.areEqual(descriptor, ArrayElementTypes.intList)) {
			String key = this.currentKey;
			// Integer and String lists are stored as ArrayLists through toArrayListUnsafe.
			this.bundle.putIntegerArrayList(key, SavedStateWriterKt.toArrayListUnsafe((List) value));
		}
		else {
			if (Intrinsics.areEqual(descriptor, ArrayElementTypes.stringList)) {
				String key = this.currentKey;
				this.bundle.putStringArrayList(key, SavedStateWriterKt.toArrayListUnsafe((List) value));
			}
			else {
				if (Intrinsics.areEqual(descriptor, ArrayElementTypes.booleanList)) {
					String key = this.currentKey;
					// Boolean, long, float and double lists are unboxed into primitive arrays, so
					// the list [true, false] becomes boolean[]{true, false}.
					boolean[] booleans = CollectionsKt.toBooleanArray((List)value);
					this.bundle.putBooleanArray(key, booleans);
				}
				else {
					if (Intrinsics.areEqual(descriptor, ArrayElementTypes.longList)) {
						String key = this.currentKey;
						long[] inn = CollectionsKt.toLongArray((List)value);
						this.bundle.putLongArray(key, inn);
					}
					else {
						if (Intrinsics.areEqual(descriptor, ArrayElementTypes.floatList)) {
							String key = this.currentKey;
							float[] inn = CollectionsKt.toFloatArray((List)value);
							this.bundle.putFloatArray(key, inn);
						}
						else {
							if (Intrinsics.areEqual(descriptor, ArrayElementTypes.doubleList)) {
								String key = this.currentKey;
								double[] doubles = CollectionsKt.toDoubleArray((List)value);
								this.bundle.putDoubleArray(key, doubles);
							}
							else {
								if (Intrinsics.areEqual(descriptor, ArrayElementTypes.charList)) {
									String key = this.currentKey;
									Collection collection = (List) value;
									// Chars are copied one by one in iteration order into an array
									// sized to the list. A null element fails with
									// NullPointerException when it is unboxed.
									char[] chars = new char[collection.size()];
									Iterator iterator = collection.iterator();
									int i = 0;
									while (iterator.hasNext()) {
										chars[i] = (Character) iterator.next();
										i++;
									}
									this.bundle.putCharArray(key, chars);
								}
								else {
									if (Intrinsics.areEqual(descriptor, ArrayElementTypes.booleanArray)) {
										String key = this.currentKey;
										// Primitive and String arrays need no conversion and go
										// directly to the matching put method.
										this.bundle.putBooleanArray(key, (boolean[])value);
									}
									else {
										if (Intrinsics.areEqual(descriptor, ArrayElementTypes.charArray)) {
											String key = this.currentKey;
											this.bundle.putCharArray(key, (char[])value);
										}
										else {
											if (Intrinsics.areEqual(descriptor, ArrayElementTypes.doubleArray)) {
												String key = this.currentKey;
												this.bundle.putDoubleArray(key, (double[])value);
											}
											else {
												if (Intrinsics.areEqual(descriptor, ArrayElementTypes.floatArray)) {
													String key = this.currentKey;
													this.bundle.putFloatArray(key, (float[])value);
												}
												else {
													if (Intrinsics.areEqual(descriptor, ArrayElementTypes.intArray)) {
														String key = this.currentKey;
														this.bundle.putIntArray(key, (int[])value);
													}
													else {
														if (Intrinsics.areEqual(descriptor, ArrayElementTypes.longArray)) {
															String key = this.currentKey;
															this.bundle.putLongArray(key, (long[])value);
														}
														else {
															if (Intrinsics.areEqual(descriptor, ArrayElementTypes.stringArray)) {
																String key = this.currentKey;
																this.bundle.putStringArray(key, (String[])value);
															}
															else {
																// Fallback for every other type: the serializer
																// drives this encoder through beginStructure,
																// encodeElement and the primitive encode methods.
																serializer.serialize(this, value);
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	public final void encodeShort(short value) {
		String key = this.currentKey;
		this.bundle.putInt(key, value);
	}

	@Override
	public final void encodeString(String value) {
		String key = this.currentKey;
		this.bundle.putString(key, value);
	}

	@Override
	public final SerializersModule getSerializersModule()
	{
		// Serializers look up contextual and polymorphic serializers in the configuration's
		// module.
		return this.config.getSerializersModule();
	}

	@Override
	public final CompositeEncoder beginStructure(SerialDescriptor descriptor)
	{
		SavedStateConfiguration config = this.config;
		// True only before any encodeElement call on this encoder, that is, for the outermost
		// structure.
		boolean firstStructure = Intrinsics.areEqual(this.currentKey, "");
		// The top-level structure writes into this bundle; nested ones get a child bundle under the current key.
		if (firstStructure) {
			return this;
		}
		// For a nested value, an empty bundle is created and put into the parent under the
		// element's key, and then a fresh encoder with an empty key fills it. An element named
		// settings thus holds its own fields in a child bundle stored under settings.
		Bundle bundle = BundleKt.bundleOf(Arrays.copyOf(new Pair[0], 0));
		String curKey = this.currentKey;
		Bundle parent = this.bundle;
		parent.putBundle(curKey, bundle);
		return new BundleEncoder(bundle, config);
	}

	@Override
	public final boolean shouldEncodeElementDefault(SerialDescriptor descriptor, int index) {
		// Always false, so serializers that test it skip defaults. BackupSettingsSerializer, for
		// one, then writes only its non-null elements and leaves null ones out of the bundle.
		return false;
	}
}
