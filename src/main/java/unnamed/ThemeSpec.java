package unnamed;

/** The theme ItemListContent captures in its item actions; only named. */
public interface ThemeSpec {
}
