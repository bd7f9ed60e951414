package unnamed;

/** Holds a deadline in {@link System#nanoTime()} units. */
public final class Deadline {

  /**
   * Subtracting nanoTime values copes with wraparound; a passed deadline gives 0.
   */
  public long deadlineNanos;

  /** Returns the time left in nanoseconds before the deadline expires. */
  public final long remainingNanos() { return Math.max(0L, deadlineNanos - System.nanoTime()); }
}
