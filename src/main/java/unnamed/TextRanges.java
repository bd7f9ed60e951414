package unnamed;

/** Text range constants read by CaseLambda kind 11 (c is read and left unused). */
public final class TextRanges {
    public static int c;
}
