package unnamed;

/**
 * A task kept in a PriorityHeap: ordered by compareTo, it knows its owning heap and its slot
 * (heapIndex, -1 once removed).
 */
public abstract class ScheduledTask implements Comparable<ScheduledTask> {
    public int heapIndex = -1;

    public abstract void setOwner(HeapOwner owner);
}
