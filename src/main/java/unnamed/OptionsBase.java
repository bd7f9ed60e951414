package unnamed;

/** Base of the option holders (ComposeOptions); the int is the subclass's kind and is not kept. */
public abstract class OptionsBase {
    public OptionsBase(int kind) {
    }
}
