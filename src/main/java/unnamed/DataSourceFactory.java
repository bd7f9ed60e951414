package unnamed;

/** What SourceHolder is; it declares no members. */
public interface DataSourceFactory {
}
