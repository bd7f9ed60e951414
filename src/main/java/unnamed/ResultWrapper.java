package unnamed;

/** A job state boxed while incomplete (the project copy of kotlinx's IncompleteStateBox). */
public final class ResultWrapper {
    public final Object state;

    public ResultWrapper(Object state) {
        this.state = state;
    }
}
