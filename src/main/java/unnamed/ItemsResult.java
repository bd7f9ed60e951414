package unnamed;

/** The pending result of an action on the media list, shown as a dialog: ItemsLoaded or ItemsError. */
public abstract class ItemsResult {
}
