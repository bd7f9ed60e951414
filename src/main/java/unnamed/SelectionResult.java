package unnamed;

/**
 * What ArrangementKind.selectByYear picked for the on-this-day widget: a GroupedSelection or
 * FallbackSelection (a list with the picked index and how many years ago it was taken), a
 * SingleSelection (one item and its date), or EmptySelection.
 */
public abstract class SelectionResult {
}
