package unnamed;

/**
 * Timed entry that carries a double weight.
 */
public final class TimedValue extends TimedEntry {
    public double weight;

    public TimedValue(long timestamp, double weight) {
        super(timestamp);
        this.weight = weight;
    }

    @Override
    public final TimedEntry copy() {
        return copyAt(this.time);
    }

    @Override
    public final TimedEntry copyAt(long newTime) {
        return new TimedValue(newTime, this.weight);
    }

    @Override
    public final void assignFrom(TimedEntry source) {
        // Only weight is copied and the timestamp stays. A null source fails here, and a source of
        // another TimedEntry type fails on the cast.
        source.getClass();
        this.weight = ((TimedValue) source).weight;
    }
}
