package unnamed;

/** The language place names are shown in. */
public enum NameLanguage {
    POLISH,
    ENGLISH
}
