package unnamed;

public abstract class CodecHolder {
    /**
     * Created once at class load, with its defaultFactory field set to a ByteLambda built with 17.
     */
    public static final ModifierLocalKey CODEC;

    static {
        ByteLambda byteLambda = new ByteLambda((byte) 17);
        ModifierLocalKey modifierLocalKey = new ModifierLocalKey();
        modifierLocalKey.defaultFactory = byteLambda;
        CODEC = modifierLocalKey;
    }
}
