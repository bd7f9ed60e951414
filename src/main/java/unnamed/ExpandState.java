package unnamed;

/** Holds whether the tree item last checked (DatabaseTransactionFunction kind 2) is expanded. */
public final class ExpandState {
    public boolean expanded;
}
