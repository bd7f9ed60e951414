package unnamed;

/** Owner class named by the function references of TileLookupFunction (the file facade of their top-level functions). */
public final class FileFacade {
}
