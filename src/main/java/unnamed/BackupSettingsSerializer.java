/*
 * Converts BackupSettings to and from kotlinx.serialization's element-by-element form, using one
 * shared descriptor built in the static block. serialize copies the 17 fields into locals and
 * opens a structure. It writes an element only when the encoder asks for defaults or the value is
 * non-null, then closes the structure. deserialize reads elements in whatever order the decoder
 * reports them, records each seen index in a bitmask, and builds a new BackupSettings whose unseen
 * fields are null. List and map elements take their serializers from
 * BackupSettings.lazySerializers at the element's own index, while string, boolean and int
 * elements use the built-in singleton serializers.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.List;
import java.util.Map;
import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * KSerializer for BackupSettings with 17 optional, nullable elements. serialize, childSerializers
 * and deserialize all use each element's position in the descriptor as its index.
 */
public final class BackupSettingsSerializer implements GeneratedSerializer
{
	/**
	 * Single shared instance. It is also the owner passed to the descriptor, so it must exist
	 * before the descriptor is built.
	 */
	public static final BackupSettingsSerializer INSTANCE;
	/**
	 * Shared by serialize, deserialize and getDescriptor. Element names and their order are fixed
	 * once, in the static block.
	 */
	private static final SerialDescriptor descriptor;

    static {
        // Assigned first because the descriptor constructor below receives INSTANCE as its
        // generated serializer.
        INSTANCE = new BackupSettingsSerializer();

        // The element count 17 must equal the number of addElement calls, and every index used in
        // serialize, childSerializers and deserialize must stay below it.
        PluginGeneratedSerialDescriptor te = new PluginGeneratedSerialDescriptor("sh.hnet.gallery.backup.BackupSettings", INSTANCE, 17);
        // The call order fixes the indices: gridStep is 0, timelineOn is 1, and so on down to
        // vaultLockDelay at 16. The true flag marks each element optional, so input may leave it
        // out. Inserting or moving an element here shifts every later index in all three methods
        // and in BackupSettings.lazySerializers.
        te.addElement("gridStep", true);
        te.addElement("timelineOn", true);
        te.addElement("timelineOff", true);
        te.addElement("newAlbumsInPhotos", true);
        te.addElement("newFoldersInPhotos", true);
        // Indices 5, 6 and 7 hold maps, whose serializers come from lazySerializers rather than
        // from a built-in singleton.
        te.addElement("sources", true);
        te.addElement("sourcePins", true);
        te.addElement("sourceSorts", true);
        te.addElement("shareWithoutLocation", true);
        te.addElement("placeNames", true);
        te.addElement("albumSort", true);
        te.addElement("collectionsOldestFirst", true);
        te.addElement("mediaManagementOffers", true);
        te.addElement("autoplayMotion", true);
        te.addElement("slideSeconds", true);
        te.addElement("slideTransition", true);
        te.addElement("vaultLockDelay", true);

        descriptor = te;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {

        // A value of any other type fails here with ClassCastException before anything is written.
        BackupSettings settings = (BackupSettings) value;

        // Fields are read in reverse order, but these are plain reads, so the output order is set
        // only by the element indices used below.
        String vaultLockDelay = settings.vaultLockDelay;
        String slideTransition = settings.slideTransition;

        Integer slideSeconds = settings.slideSeconds;

        Boolean autoplayMotion = settings.autoplayMotion;

        Integer mediaManagementOffers = settings.mediaManagementOffers;

        List collectionsOldestFirst = settings.collectionsOldestFirst;

        String albumSort = settings.albumSort;

        Boolean placeNames = settings.placeNames;

        Boolean shareWithoutLocation = settings.shareWithoutLocation;

        Map sourceSorts = settings.sourceSorts;

        Map sourcePins = settings.sourcePins;

        Map sources = settings.sources;

        Boolean newFoldersInPhotos = settings.newFoldersInPhotos;

        Boolean newAlbumsInPhotos = settings.newAlbumsInPhotos;

        List timelineOff = settings.timelineOff;

        List timelineOn = settings.timelineOn;

        String gridStep = settings.gridStep;


        SerialDescriptor descriptor = BackupSettingsSerializer.descriptor;
        // Every element write goes through compositeEncoder, and the structure must be closed by
        // the endStructure call at the end of this method.
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);



        // Only slots 1, 2, 5, 6, 7 and 11 are read here, which are the list and map elements.
        // getValue creates each serializer on first use and returns the same one afterwards.
        Lazy[] lazySerializers = BackupSettings.lazySerializers;

        // An element is written when the encoder wants default values or the value is non-null.
        // With an encoder whose shouldEncodeElementDefault returns false, a null gridStep is
        // skipped entirely, and deserialize later leaves it null because bit 0 is never set.
        boolean shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 0);
        if (shouldEncode || gridStep != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, gridStep);
        }

        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 1);
        if (shouldEncode || timelineOn != null) {
            // The serializer comes from the slot with the same number as the element index, so
            // lazySerializers[1] must handle the list stored in timelineOn.
            KSerializer serializer = (KSerializer) lazySerializers[1].getValue();
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, serializer, timelineOn);
        }

        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 2);
        if (shouldEncode || timelineOff != null) {
            KSerializer serializer = (KSerializer) lazySerializers[2].getValue();
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, serializer, timelineOff);
        }

        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 3);
        // Boolean elements 3, 4, 8, 9 and 13 all share BooleanSerializer.INSTANCE, wrapped for
        // null by encodeNullableSerializableElement.
        if (shouldEncode || newAlbumsInPhotos != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 3, BooleanSerializer.INSTANCE, newAlbumsInPhotos);
        }

        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 4);
        if (shouldEncode || newFoldersInPhotos != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 4, BooleanSerializer.INSTANCE, newFoldersInPhotos);
        }

        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 5);
        if (shouldEncode || sources != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 5, (KSerializer) lazySerializers[5].getValue(), sources);
        }

        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 6);
        if (shouldEncode || sourcePins != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 6, (KSerializer) lazySerializers[6].getValue(), sourcePins);
        }

        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 7);
        if (shouldEncode || sourceSorts != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 7, (KSerializer) lazySerializers[7].getValue(), sourceSorts);
        }

        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 8);
        if (shouldEncode || shareWithoutLocation != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 8, BooleanSerializer.INSTANCE, shareWithoutLocation);
        }

        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 9);
        if (shouldEncode || placeNames != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 9, BooleanSerializer.INSTANCE, placeNames);
        }

        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 10);
        if (shouldEncode || albumSort != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 10, StringSerializer.INSTANCE, albumSort);
        }

        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 11);
        if (shouldEncode || collectionsOldestFirst != null) {
            // Element 11 is the last one with a lazy serializer. Elements 12 to 16 use
            // IntSerializer, BooleanSerializer or StringSerializer directly.
            compositeEncoder.encodeNullableSerializableElement(descriptor, 11, (KSerializer) lazySerializers[11].getValue(), collectionsOldestFirst);
        }

        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 12);
        if (shouldEncode || mediaManagementOffers != null) {
            // Indices 12 and 14 are the only Integer elements, and both go through
            // IntSerializer.INSTANCE.
            compositeEncoder.encodeNullableSerializableElement(descriptor, 12, IntSerializer.INSTANCE, mediaManagementOffers);
        }

        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 13);
        if (shouldEncode || autoplayMotion != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 13, BooleanSerializer.INSTANCE, autoplayMotion);
        }

        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 14);
        if (shouldEncode || slideSeconds != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 14, IntSerializer.INSTANCE, slideSeconds);
        }

        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 15);
        if (shouldEncode || slideTransition != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 15, StringSerializer.INSTANCE, slideTransition);
        }

        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 16);
        if (shouldEncode || vaultLockDelay != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 16, StringSerializer.INSTANCE, vaultLockDelay);
        }


        // Closes the structure opened by beginStructure with the same descriptor; no element may
        // be written after this.
        compositeEncoder.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] childSerializers()
    {
        // Entries follow the descriptor indices. Each one is made nullable.
        Lazy[] lazySerializers = BackupSettings.lazySerializers;

        // The string, boolean and int singletons are each reused for several entries. Only the
        // list and map entries come from lazySerializers, and reading them here forces their
        // creation.
        StringSerializer stringSerializer = StringSerializer.INSTANCE;

        KSerializer gridStepSerializer = BuiltinSerializersKt.getNullable(stringSerializer);

        KSerializer timelineOnSerializer = BuiltinSerializersKt.getNullable((KSerializer) lazySerializers[1].getValue());

        KSerializer timelineOffSerializer = BuiltinSerializersKt.getNullable((KSerializer) lazySerializers[2].getValue());

        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;

        KSerializer newAlbumsInPhotosSerializer = BuiltinSerializersKt.getNullable(booleanSerializer);

        KSerializer newFoldersInPhotosSerializer = BuiltinSerializersKt.getNullable(booleanSerializer);

        KSerializer sourcesSerializer = BuiltinSerializersKt.getNullable((KSerializer) lazySerializers[5].getValue());

        KSerializer sourcePinsSerializer = BuiltinSerializersKt.getNullable((KSerializer) lazySerializers[6].getValue());

        KSerializer sourceSortsSerializer = BuiltinSerializersKt.getNullable((KSerializer) lazySerializers[7].getValue());

        KSerializer shareWithoutLocationSerializer = BuiltinSerializersKt.getNullable(booleanSerializer);

        KSerializer placeNamesSerializer = BuiltinSerializersKt.getNullable(booleanSerializer);

        KSerializer albumSortSerializer = BuiltinSerializersKt.getNullable(stringSerializer);

        KSerializer collectionsOldestFirstSerializer = BuiltinSerializersKt.getNullable((KSerializer) lazySerializers[11].getValue());

        IntSerializer intSerializer = IntSerializer.INSTANCE;

        KSerializer mediaManagementOffersSerializer = BuiltinSerializersKt.getNullable(intSerializer);

        KSerializer autoplayMotionSerializer = BuiltinSerializersKt.getNullable(booleanSerializer);

        KSerializer slideSecondsSerializer = BuiltinSerializersKt.getNullable(intSerializer);

        KSerializer slideTransitionSerializer = BuiltinSerializersKt.getNullable(stringSerializer);

        KSerializer vaultLockDelaySerializer = BuiltinSerializersKt.getNullable(stringSerializer);


        // Seventeen entries. The position of each must match the addElement order in the static
        // block.
        KSerializer[] array = {
                gridStepSerializer, timelineOnSerializer, timelineOffSerializer,
                newAlbumsInPhotosSerializer, newFoldersInPhotosSerializer, sourcesSerializer,
                sourcePinsSerializer, sourceSortsSerializer, shareWithoutLocationSerializer,
                placeNamesSerializer, albumSortSerializer, collectionsOldestFirstSerializer,
                mediaManagementOffersSerializer, autoplayMotionSerializer, slideSecondsSerializer,
                slideTransitionSerializer, vaultLockDelaySerializer
        };

        return array;
    }

    @Override
    public final Object deserialize(Decoder decoder)
    {
        // Decoding uses the same descriptor as serialize, so element indices mean the same thing
        // in both directions.
        SerialDescriptor descriptor = BackupSettingsSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);

        // Held as KSerializer so one variable serves indices 0, 10, 15 and 16.
        KSerializer stringSerializer = StringSerializer.INSTANCE;
        Lazy[] lazySerializers = BackupSettings.lazySerializers;

        // Local variables to hold the decoded values
        String gridStep = null;
        List timelineOn = null;
        List timelineOff = null;
        Boolean newAlbumsInPhotos = null;
        Boolean newFoldersInPhotos = null;
        Map sources = null;
        Map sourcePins = null;
        Map sourceSorts = null;
        Boolean shareWithoutLocation = null;
        Boolean placeNames = null;
        String albumSort = null;
        List collectionsOldestFirst = null;
        Integer mediaManagementOffers = null;
        Boolean autoplayMotion = null;
        Integer slideSeconds = null;
        String slideTransition = null;
        String vaultLockDelay = null;

        // Bit n is set once element n has been read; unread elements end up null.
        int seenFlags = 0;
        // Decoding loop
        boolean continueDecoding = true;
        while (continueDecoding) {
            // Returns the index of the next element present in the input, or -1 once the structure
            // has no more elements, which ends the loop. Elements may arrive in any order.
            int index = compositeDecoder.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    continueDecoding = false;
                    break;
                case 0:
                    // The current local is passed as the previous value. If the same element
                    // appears twice, the local takes whatever the later decode returns.
                    gridStep = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 0, stringSerializer, gridStep);
                    // Each case sets bit n for index n. Here 0b1 is 1, and index 16 below sets
                    // 0b10000000000000000, which is 65536.
                    seenFlags |= 0b1;
                    break;
                case 1:
                    timelineOn = (List) compositeDecoder.decodeNullableSerializableElement(descriptor, 1, (KSerializer) lazySerializers[1].getValue(), timelineOn);
                    seenFlags |= 0b10;
                    break;
                case 2:
                    timelineOff = (List) compositeDecoder.decodeNullableSerializableElement(descriptor, 2, (KSerializer) lazySerializers[2].getValue(), timelineOff);
                    seenFlags |= 0b100;
                    break;
                case 3:
                    newAlbumsInPhotos = (Boolean) compositeDecoder.decodeNullableSerializableElement(descriptor, 3, BooleanSerializer.INSTANCE, newAlbumsInPhotos);
                    seenFlags |= 0b1000;
                    break;
                case 4:
                    newFoldersInPhotos = (Boolean) compositeDecoder.decodeNullableSerializableElement(descriptor, 4, BooleanSerializer.INSTANCE, newFoldersInPhotos);
                    seenFlags |= 0b10000;
                    break;
                case 5:
                    sources = (Map) compositeDecoder.decodeNullableSerializableElement(descriptor, 5, (KSerializer) lazySerializers[5].getValue(), sources);
                    seenFlags |= 0b100000;
                    break;
                case 6:
                    sourcePins = (Map) compositeDecoder.decodeNullableSerializableElement(descriptor, 6, (KSerializer) lazySerializers[6].getValue(), sourcePins);
                    seenFlags |= 0b1000000;
                    break;
                case 7:
                    sourceSorts = (Map) compositeDecoder.decodeNullableSerializableElement(descriptor, 7, (KSerializer) lazySerializers[7].getValue(), sourceSorts);
                    seenFlags |= 0b10000000;
                    break;
                case 8:
                    shareWithoutLocation = (Boolean) compositeDecoder.decodeNullableSerializableElement(descriptor, 8, BooleanSerializer.INSTANCE, shareWithoutLocation);
                    seenFlags |= 0b100000000;
                    break;
                case 9:
                    placeNames = (Boolean) compositeDecoder.decodeNullableSerializableElement(descriptor, 9, BooleanSerializer.INSTANCE, placeNames);
                    seenFlags |= 0b1000000000;
                    break;
                case 10:
                    albumSort = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 10, stringSerializer, albumSort);
                    seenFlags |= 0b10000000000;
                    break;
                case 11:
                    collectionsOldestFirst = (List) compositeDecoder.decodeNullableSerializableElement(descriptor, 11, (KSerializer) lazySerializers[11].getValue(), collectionsOldestFirst);
                    seenFlags |= 0b100000000000;
                    break;
                case 12:
                    mediaManagementOffers = (Integer) compositeDecoder.decodeNullableSerializableElement(descriptor, 12, IntSerializer.INSTANCE, mediaManagementOffers);
                    seenFlags |= 0b1000000000000;
                    break;
                case 13:
                    autoplayMotion = (Boolean) compositeDecoder.decodeNullableSerializableElement(descriptor, 13, BooleanSerializer.INSTANCE, autoplayMotion);
                    seenFlags |= 0b10000000000000;
                    break;
                case 14:
                    slideSeconds = (Integer) compositeDecoder.decodeNullableSerializableElement(descriptor, 14, IntSerializer.INSTANCE, slideSeconds);
                    seenFlags |= 0b100000000000000;
                    break;
                case 15:
                    slideTransition = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 15, stringSerializer, slideTransition);
                    seenFlags |= 0b1000000000000000;
                    break;
                case 16:
                    vaultLockDelay = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 16, stringSerializer, vaultLockDelay);
                    seenFlags |= 0b10000000000000000;
                    break;
                default:
                    // Any other index is neither an element of this descriptor nor the end marker,
                    // so decoding stops with UnknownFieldException and no object is built.
                    throw new UnknownFieldException(index);
            }
        }
        // Reached only after -1 was returned; it closes the structure opened above.
        compositeDecoder.endStructure(descriptor);
        // Built with the no-argument constructor and then filled field by field.
        BackupSettings backupSettings = new BackupSettings();
        // When the bit is clear the field gets null, which is also what the local still holds,
        // since only its own case changes it. For example, input holding only albumSort gives
        // seenFlags 0b10000000000 (1024), so albumSort is set and the other sixteen fields are
        // null.
        if (((seenFlags & 0b1)) == 0) {
            backupSettings.gridStep = null;
        } else {
            backupSettings.gridStep = gridStep;
        }


		if (((seenFlags & 0b10)) == 0) {
            backupSettings.timelineOn = null;
        } else {
            backupSettings.timelineOn = timelineOn;
        }

        if (((seenFlags & 0b100)) == 0) {
            backupSettings.timelineOff = null;
        } else {
            backupSettings.timelineOff = timelineOff;
        }

        if (((seenFlags & 0b1000)) == 0) {
            backupSettings.newAlbumsInPhotos = null;
        } else {
            backupSettings.newAlbumsInPhotos = newAlbumsInPhotos;
        }

        if (((seenFlags & 0b10000)) == 0) {
            backupSettings.newFoldersInPhotos = null;
        } else {
            backupSettings.newFoldersInPhotos = newFoldersInPhotos;
        }

        if (((seenFlags & 0b100000)) == 0) {
            backupSettings.sources = null;
        } else {
            backupSettings.sources = sources;
        }

        if (((seenFlags & 0b1000000)) == 0) {
            backupSettings.sourcePins = null;
        } else {
            backupSettings.sourcePins = sourcePins;
        }

        if (((seenFlags & 0b10000000)) == 0) {
            backupSettings.sourceSorts = null;
        } else {
            backupSettings.sourceSorts = sourceSorts;
        }

        if (((seenFlags & 0b100000000)) == 0) {
            backupSettings.shareWithoutLocation = null;
        } else {
            backupSettings.shareWithoutLocation = shareWithoutLocation;
        }

        if (((seenFlags & 0b1000000000)) == 0) {
            backupSettings.placeNames = null;
        } else {
            backupSettings.placeNames = placeNames;
        }

        if (((seenFlags & 0b10000000000)) == 0) {
            backupSettings.albumSort = null;
        } else {
            backupSettings.albumSort = albumSort;
        }

        if (((seenFlags & 0b100000000000)) == 0) {
            backupSettings.collectionsOldestFirst = null;
        } else {
            backupSettings.collectionsOldestFirst = collectionsOldestFirst;
        }

        if (((seenFlags & 0b1000000000000)) == 0) {
            backupSettings.mediaManagementOffers = null;
        } else {
            backupSettings.mediaManagementOffers = mediaManagementOffers;
        }

        if (((seenFlags & 0b10000000000000)) == 0) {
            backupSettings.autoplayMotion = null;
        } else {
            backupSettings.autoplayMotion = autoplayMotion;
        }

        if (((seenFlags & 0b100000000000000)) == 0) {
            backupSettings.slideSeconds = null;
        } else {
            backupSettings.slideSeconds = slideSeconds;
        }

		if (((seenFlags & 0b1000000000000000)) == 0) {
            backupSettings.slideTransition = null;
        } else {
            backupSettings.slideTransition = slideTransition;
        }

        if (((seenFlags & 0b10000000000000000)) == 0) {
            backupSettings.vaultLockDelay = null;
        } else {
            backupSettings.vaultLockDelay = vaultLockDelay;
        }

        // Keeps the field stores above from being reordered after any later store, such as one
        // that publishes the returned reference to another thread.
        VarHandle.storeStoreFence();
        return backupSettings;
    }

    @Override
    public final SerialDescriptor getDescriptor()
    {
        // Returns the shared descriptor built in the static block.
        return descriptor;
    }
}
