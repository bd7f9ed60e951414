package unnamed;

/**
 * What SoundEffectAction plays a sound for: effect is a Compose FocusDirection value (the focus
 * move whose navigation sound plays). Only the member SoundEffectAction reads.
 */
public final class SoundEffectKey {
    public int effect;
}
