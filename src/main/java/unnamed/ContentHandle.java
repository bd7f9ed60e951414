package unnamed;

/**
 * Handle a composition context makes for a key (ComposeContext.createHandle).
 */
public interface ContentHandle {
}
