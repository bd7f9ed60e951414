package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PrimitiveDescriptor implements ItemTree {
    public final String serialName;
    public final SerialKind kind;

    public PrimitiveDescriptor(String str, SerialKind serialkind) {
        serialkind.getClass();
        serialName = str;
        kind = serialkind;
    }

    @Override
    public final int indexOf(String str) {
        str.getClass();
        throwNoElements();
        throw null;
    }

    @Override
    public final String getName() {
        return serialName;
    }

    @Override
    public final BaseKind getType() {
        return kind;
    }

    @Override
    public final int size() {
        return 0;
    }

    @Override
    public final String getItemName(int i) {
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

    public final void throwNoElements() {
        throw new IllegalStateException(StringUtils.concat(new StringBuilder("Primitive descriptor "), serialName, " does not have elements"));
    }

    @Override
    public final int hashCode() {
        int hashCode = serialName.hashCode();
        return kind.hashCode() * 31 + hashCode;
    }

    @Override
    public final List getChildren(int i) {
        throwNoElements();
        throw null;
    }

    @Override
    public final ItemTree getChild(int i) {
        throwNoElements();
        throw null;
    }

    @Override
    public final boolean hasChild(int i) {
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
