package unnamed;

/** The theme colours ContentWrapper hands to ThemeRenderer.render; only named, nothing is called on it (not the library's animation-core AnimationScope). */
public interface AnimationScope {
}
