package unnamed;

/** A state a StateRecord read (a key of its ChangeSet.dependents). */
public interface Reference {
}
