package unnamed;

/** The text a text-field dialog starts from (GalleryScreenLambda kind 12). */
public final class TextInputValue {
    public final String text;

    public TextInputValue(String text) {
        this.text = text;
    }
}
