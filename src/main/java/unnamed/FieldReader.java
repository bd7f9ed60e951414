package unnamed;

import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.CodedInputStream;
import java.io.IOException;

/**
 * Reads a protocol message field by field from a CodedInputStream (project protobuf-lite copy):
 * tag is the last tag read.
 */
public final class FieldReader {
    public final CodedInputStream input;
    public int tag;

    public FieldReader(CodedInputStream input) {
        this.input = input;
    }

    /** Reads the next tag; Integer.MAX_VALUE at the end of the input. */
    public int readFieldNumber() throws IOException {
        tag = input.readTag();
        return tag == 0 ? Integer.MAX_VALUE : tag >>> 3;
    }

    public void requireWireType(int wireType) throws IOException {
        if ((tag & 7) != wireType) {
            throw InvalidMessageException.invalidWireType();
        }
    }

    public ByteString readBytes() throws IOException {
        requireWireType(2);
        return input.readBytes();
    }
}
