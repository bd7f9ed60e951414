package unnamed;

import java.util.List;

/**
 * The outcome of a search query: the query, the recognised phrases with their chosen options,
 * the items matching every chosen option, and those items as a timeline by day and by month.
 */
public final class SearchResult {
    public String query;
    public List tokens;
    public List items;
    public DateGroups sections;
    public DateGroups groupedSections;
}
