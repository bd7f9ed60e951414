package unnamed;

/** A heap that owns the ScheduledTasks stored in it (a PriorityHeap subclass). */
public interface HeapOwner {
}
