package unnamed;

/** A language offered by the language list: its BCP 47 code and its label (GalleryScreenLambda kind 5). */
public final class LanguageOption {
    public final String code;
    public final int labelRes;

    public LanguageOption(String code, int labelRes) {
        this.code = code;
        this.labelRes = labelRes;
    }
}
