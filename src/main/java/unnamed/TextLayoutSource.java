package unnamed;

/** Gives the current text layout, or null (CaseLambda kind 11). Only the members CaseLambda kind 11 uses; nothing in the build constructs that kind yet. */
public abstract class TextLayoutSource {

    public abstract LayoutProxy e();
}
