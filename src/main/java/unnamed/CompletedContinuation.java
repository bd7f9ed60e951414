/*
 * Provides two shared Continuation singletons distinguished by a kind byte. Every method switches
 * on that byte, so any kind other than 0 behaves like NORMAL.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * kind 0 marks an already finished continuation: context and resume throw, and only toString
 * works. Other kinds drop results and report EmptyCoroutineContext.
 */
public final class CompletedContinuation implements Continuation {
    /**
     * Kind 0: getContext and resumeWith throw IllegalStateException, so this instance must never
     * be handed to code that reads its context or resumes it.
     */
    public static final CompletedContinuation ALREADY_COMPLETE = new CompletedContinuation((byte) 0);
    /**
     * Kind 1: resumeWith returns without storing or forwarding the result.
     */
    public static final CompletedContinuation NORMAL = new CompletedContinuation((byte) 1);
    public final byte kind;

    public CompletedContinuation(byte kind) {
        this.kind = kind;
    }

    private final void consume(Object result) {}

    @Override
    public final CoroutineContext getContext() {
        switch (this.kind) {
            case 0:
                throw new IllegalStateException("This continuation is already complete");
            default:
                return EmptyCoroutineContext.INSTANCE;
        }
    }

    @Override
    public final void resumeWith(Object result) {
        switch (this.kind) {
            case 0:
                throw new IllegalStateException("This continuation is already complete");
            default:
                return;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "This continuation is already complete";
            default:
                // Falls back to Object.toString, which gives the class name and identity hash.
                return super.toString();
        }
    }
}
