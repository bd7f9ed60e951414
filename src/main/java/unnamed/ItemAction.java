package unnamed;

/** The action a list item carries (DateTimeHeaderContent kind 0); nothing reads it yet. */
public interface ItemAction {
}
