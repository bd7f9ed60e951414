package unnamed;

/**
 * A searchable name (key) and the token it stands for. The key is kept normalized
 * (TextNormalizer), as the query words it is compared with are.
 */
public final class ListEntry {
    public final String key;
    public final DateToken token;

    public ListEntry(String key, DateToken token) {
        this.key = TextNormalizer.normalize(key);
        this.token = token;
    }
}
