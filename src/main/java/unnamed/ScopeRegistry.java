package unnamed;

/** The registry GalleryScreenLambda kind 8 provides to a shown screen (NavigationLocals.localRegistry). */
public final class ScopeRegistry {
}
