/*
 * A NodeBase of the given family, built with 1 as the second base argument, that carries a
 * ParsableByteArray payload.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;

public final class TypedNode extends NodeBase {
    public final ParsableByteArray payload;

    public TypedNode(int family, ParsableByteArray payload) {
        super(family, (byte) 1);
        this.payload = payload;
    }
}
