package unnamed;

/**
 * Key a composition context makes a content handle for (ComposeContext.createHandle).
 */
public interface HandleKey {
}
