package unnamed;

/** A score and, in secondary, the second score MaxValueFinder can rank by. */
public abstract class ScoreMetric {
    public ScoreMetric secondary;

    public abstract float value();
}
