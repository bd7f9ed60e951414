package unnamed;

/** One entry MaxValueFinder ranks by its metric. */
public class ScoredEntry {
    public ScoreMetric metric;
}
