package unnamed;

/**
 * Kind-lambda holder: ContextConfigFactory builds kind 8 (the default decoder) and kind 9 (the
 * default encoder) of a ConfigBuilder.
 */
public final class CodecFactory {
    public final byte kind;

    public CodecFactory(byte kind) {
        this.kind = kind;
    }
}
