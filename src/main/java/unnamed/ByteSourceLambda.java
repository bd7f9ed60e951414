package unnamed;

import java.nio.ByteBuffer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A VaultReader source over bytes already in memory, chosen by kind. Kind 27 (the vault
 * thumbnail read in LoadSettingsBlock) fills the buffer from captured, starting at the position.
 */
public final class ByteSourceLambda implements Function2<Object, Object, Object> {
    public final byte kind;
    public Object captured;

    public ByteSourceLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object position, Object buffer) {
        ByteBuffer target = (ByteBuffer) buffer;
        target.put((byte[]) captured, (int) ((Long) position).longValue(), target.remaining());
        return Unit.INSTANCE;
    }
}
