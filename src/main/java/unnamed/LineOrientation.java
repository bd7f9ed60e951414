package unnamed;

/** Main axis of a line layout (CaseLambda kind 6). */
public enum LineOrientation {
    Horizontal,
    Vertical
}
