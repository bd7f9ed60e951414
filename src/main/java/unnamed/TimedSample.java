package unnamed;

/** A timed sample, handed to LongCombiner2 as context; nothing reads a member of it. */
public interface TimedSample {
}
