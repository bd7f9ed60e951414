package unnamed;

/** The row state BoundComposableInvoker hands to ProfileUtils.showRatingBar; only named, nothing is called on it. */
public interface RowState {
}
