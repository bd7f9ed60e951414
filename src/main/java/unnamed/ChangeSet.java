package unnamed;

/** The latest computation of a StateRecord: its version and the states it read (dependents). */
public class ChangeSet {
    public Object version;
    public ObjectIntMap dependents;
}
