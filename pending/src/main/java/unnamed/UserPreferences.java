/*
 * A protocol-buffer message with a single map field, preferences_ (field number 1). The static
 * block builds one default instance and registers it. The runtime then asks that instance, through
 * dynamicMethod, for message info, new instances, a builder, itself, or a lazily created shared
 * parser. parseFrom reads a whole message from a file stream using the schema for the class. It
 * turns failures into InvalidProtocolBufferException and throws them without declaring a checked
 * exception.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.invoke.VarHandle;
import java.util.Collections;
import java.util.Map;

public final class UserPreferences extends GeneratedMessage {
    private static volatile Parser PARSER = null;
    public static final int PREFERENCES_FIELD_NUMBER = 1;
    private static final UserPreferences DEFAULT_INSTANCE;
    private MapField preferences_ = MapField.EMPTY_MAP;

    /**
     * Asks the default instance's dynamicMethod with code 5 and casts the result to Builder.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.dynamicMethod(5);
    }

    public static UserPreferences parseFrom(FileInputStream fileinputstream) {
        try {
            GeneratedMessage defaultInstance = DEFAULT_INSTANCE;
            CodedInputStream stream = new CodedInputStream();
            // The limit is unbounded and a 4096-byte buffer is refilled from the file, so messages
            // of any size are read in chunks.
            stream.currentLimit = Integer.MAX_VALUE;
            byte[] ibyteArray = Internal.EMPTY_BYTE_ARRAY;
            stream.input = fileinputstream;
            stream.buffer = new byte[4096];
            stream.bufferSize = 0;
            stream.pos = 0;
            stream.totalBytesRetired = 0;
            VarHandle.storeStoreFence();
            ExtensionRegistryLite extensionregistrylite = ExtensionRegistryLite.getEmptyRegistry();
            // Parsing fills a fresh mutable instance, and makeImmutable then freezes it before it
            // is returned.
            GeneratedMessage instance = defaultInstance.newMutableInstance();
            try {
                SchemaRegistry schemaregistry = SchemaRegistry.INSTANCE;
                schemaregistry.getClass();
                Schema schema = schemaregistry.schemaFor(instance.getClass());
                schema.mergeFrom(instance, CodedInputReader.forCodedInput(stream), extensionregistrylite);
                schema.makeImmutable(instance);
            }catch (InvalidProtocolBufferException e) {
                // An exception that came from the input stream is wrapped again, with the original
                // kept as its cause. Any other parse exception is rethrown unchanged.
                if (e.thrownFromInputStream) {
                    InvalidProtocolBufferException objectValue = new InvalidProtocolBufferException(e.getMessage(), e);
                    throw objectValue;
                }

                throw e;
            }catch (UninitializedMessageException e) {
                String message = e.getMessage();
                InvalidProtocolBufferException objectValue = new InvalidProtocolBufferException(message);
                throw objectValue;
            }catch (IOException e) {
                Throwable cause = e.getCause();
                if (cause instanceof InvalidProtocolBufferException) {
                    Throwable wrapped = e.getCause();
                    throw (InvalidProtocolBufferException) wrapped;
                }

                String message2 = e.getMessage();
                InvalidProtocolBufferException objectValue = new InvalidProtocolBufferException(message2, e);
                throw objectValue;
            }catch (RuntimeException e) {
                if (e.getCause() instanceof InvalidProtocolBufferException) {
                    Throwable wrapped = e.getCause();
                    throw (InvalidProtocolBufferException) wrapped;
                }else {
                    throw e;
                }
            }

            // A message that is missing required content is reported as
            // InvalidProtocolBufferException, not returned.
            if (!GeneratedMessage.isInitialized(instance, true)) {
                Throwable e = new UninitializedMessageException();
                String message3 = e.getMessage();
                InvalidProtocolBufferException objectValue = new InvalidProtocolBufferException(message3);
                throw objectValue;
            }else {
                return (UserPreferences)instance;
            }
        } catch (Throwable thrown) {
            // The sneaky rethrow passes checked exceptions through even though parseFrom declares
            // none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object dynamicMethod(int p1) {
        // Codes are first mapped to ordinals. Ordinals with no case, such as 1, reach throw null,
        // which raises NullPointerException.
        switch(StringUtils.toOrdinal(p1)) {
            case 0:
                return (byte)1;
            case 2:
                Object[] objArray = new Object[2];
                objArray[0] = "preferences_";
                objArray[1] = PreferencesDefaultEntryHolder.defaultEntry;
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArray);
            case 3:
                return new UserPreferences();
            case 4:
                 return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER. Concurrent first callers
                // synchronize, and only one DefaultInstanceParser is ever stored.
                Parser current = PARSER;
                if (current == null) {
                    synchronized(UserPreferences.class) {
                        Parser parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }

                        return parser;
                    }
                }
                return current;
        }

        throw null;
    }

    public final Map getPreferencesMap() {
        // Returns a read-only view, so callers cannot change the message's map through it.
        return Collections.unmodifiableMap(preferences_);
    }

    public final MapField getMutablePreferencesMap() {
        MapField mapfield = this.preferences_;
        // Copy on write: a map that is not mutable (such as the shared EMPTY_MAP) is first
        // replaced by a mutable copy. That way shared maps are never changed in place.
        if (!mapfield.isMutable) {
            mapfield = mapfield.mutableCopy();
            this.preferences_ = mapfield;
        }

        return mapfield;
    }

    // Rethrows checked parse exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        GeneratedMessage defaultInstance = new UserPreferences();
        DEFAULT_INSTANCE = (UserPreferences)defaultInstance;
        GeneratedMessage.registerDefaultInstance(UserPreferences.class, defaultInstance);
    }
}
