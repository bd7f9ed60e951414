package unnamed;

/** The search screen's state holder; LoadSettingsBlock kind 24 reads its repository's labels. */
public final class SearchController {
    public final SearchLabels repository;

    public SearchController(SearchLabels repository) {
        this.repository = repository;
    }
}
