package unnamed;

public abstract class CodecHolder {
    /**
     * Created once at class load, with its a field set to a ByteLambda built with 17.
     */
    public static final ModifierLocalKey CODEC;

    static {
        ByteLambda byteLambda = new ByteLambda((byte) 17);
        ModifierLocalKey modifierLocalKey = new ModifierLocalKey();
        modifierLocalKey.a = byteLambda;
        CODEC = modifierLocalKey;
    }
}
