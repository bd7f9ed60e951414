package unnamed;

/** A searchable name (key) and the token it stands for. */
public final class ListEntry {
    public final String key;
    public final DateToken token;

    public ListEntry(String key, DateToken token) {
        this.key = key;
        this.token = token;
    }
}
