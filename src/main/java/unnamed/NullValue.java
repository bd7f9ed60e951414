package unnamed;

/** The null marker of the saved-state serializers ("androidx.savedstate.serialization.serializers.NullValue"). */
public final class NullValue {
    public static final NullValue INSTANCE = new NullValue();
}
