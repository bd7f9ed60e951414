package unnamed;

import java.util.List;

/**
 * What the places list shows (UiActionLambda 3): the places listed one card each, and the other
 * places shown together in one block after them.
 */
public final class SiteListState {
    public final List sites;
    public final List otherSites;

    public SiteListState(List sites, List otherSites) {
        this.sites = sites;
        this.otherSites = otherSites;
    }
}
