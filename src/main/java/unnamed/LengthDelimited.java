package unnamed;

import java.nio.ByteBuffer;

/** One length-delimited field to encode: its field number and payload (ComposeHelpers.encodeLengthDelimited). */
public final class LengthDelimited {
    public final int fieldNumber;
    public final ByteBuffer payload;

    public LengthDelimited(int fieldNumber, ByteBuffer payload) {
        this.fieldNumber = fieldNumber;
        this.payload = payload;
    }
}
