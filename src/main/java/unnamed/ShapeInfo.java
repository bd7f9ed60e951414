package unnamed;

/** What ItemSource.getShape returns; nothing reads a member of it. */
public interface ShapeInfo {
}
