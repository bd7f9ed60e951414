/*
 * A kotlinx.serialization descriptor for a primitive kind: a name and a SerialKind, with no
 * elements. The element count is 0, and every accessor that takes an element index or name throws
 * IllegalStateException naming the descriptor. Two descriptors are equal when both name and kind
 * match, and the hash combines the same two values.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;

public final class PrimitiveDescriptor implements SerialDescriptor {
    public final String serialName;
    public final SerialKind kind;

    public PrimitiveDescriptor(String str, SerialKind serialkind) {
        // Throws NullPointerException when the kind is null. The name is stored without any check.
        serialkind.getClass();
        serialName = str;
        kind = serialkind;
    }

    @Override
    public final int getElementIndex(String str) {
        // The name is checked for null first, so a null name gives NullPointerException, not the
        // no-elements error.
        str.getClass();
        throwNoElements();
        // Never reached, because throwNoElements always throws. The throw only satisfies Java's
        // rule that the method must return a value.
        throw null;
    }

    @Override
    public final String getSerialName() {
        return serialName;
    }

    @Override
    public final SerialKind getKind() {
        return kind;
    }

    @Override
    public final int getElementsCount() {
        return 0;
    }

    @Override
    public final String getElementName(int i) {
        throwNoElements();
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PrimitiveDescriptor) {
                PrimitiveDescriptor serialdescriptor = (PrimitiveDescriptor) obj;
                if (serialName.equals(serialdescriptor.serialName) && Intrinsics.areEqual(kind, serialdescriptor.kind)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Always throws. For the name "kotlin.Int", the message reads "Primitive descriptor kotlin.Int
     * does not have elements".
     */
    public final void throwNoElements() {
        throw new IllegalStateException(StringUtils.concat(new StringBuilder("Primitive descriptor "), serialName, " does not have elements"));
    }

    @Override
    public final int hashCode() {
        int hashCode = serialName.hashCode();
        // The kind's hash is multiplied by 31 and the name's hash is added, which matches the two
        // fields that equals compares.
        return kind.hashCode() * 31 + hashCode;
    }

    @Override
    public final List getElementAnnotations(int i) {
        throwNoElements();
        throw null;
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int i) {
        throwNoElements();
        throw null;
    }

    @Override
    public final boolean isElementOptional(int i) {
        throwNoElements();
        throw null;
    }

    @Override
    public final String toString() {
        String name = serialName;
        StringBuilder sb = new StringBuilder("PrimitiveDescriptor(");
        sb.append(name).append(")");
        return sb.toString();
    }
}
