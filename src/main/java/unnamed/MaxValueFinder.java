/*
 * Lazily computes the largest score in source.items as a Function0. Mode 0 scores each entry by
 * metric.value(); any other mode uses metric.secondary.value(). An empty list yields 0.0f, and
 * source must be set before invoke.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import java.util.ArrayList;

public final class MaxValueFinder implements Function0 {
    public final byte mode;
    public ScoredItems source;

    public MaxValueFinder(byte mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                ArrayList gainmapItems = (ArrayList) source.items;
                ScoredEntry strongestGainmap = null;
                if (!gainmapItems.isEmpty()) {
                    strongestGainmap = (ScoredEntry) gainmapItems.get(0);
                    float best = strongestGainmap.metric.value();
                    int last = gainmapItems.size() - 1;
                    // keeps the first entry among equal maxima
                    for (int i = 1; i <= last; i++) {
                        ScoredEntry candidate = (ScoredEntry) gainmapItems.get(i);
                        float score = candidate.metric.value();
                        // Float.compare ranks NaN above every number and 0.0 above -0.0. A NaN
                        // score therefore wins, while a tie keeps the earlier entry.
                        if (Float.compare(best, score) < 0) {
                            strongestGainmap = candidate;
                            best = score;
                        }
                    }
                }
                // Re-reads the value from the winning entry and returns it boxed as a Float.
                float strongestScore = (strongestGainmap != null) ? strongestGainmap.metric.value() : 0.0F;
                return strongestScore;
            }

            // Handles every mode other than 0.
            default: {
                ArrayList histogramItems = (ArrayList) source.items;
                ScoredEntry strongestHistogram = null;
                if (!histogramItems.isEmpty()) {
                    strongestHistogram = (ScoredEntry) histogramItems.get(0);
                    float best = strongestHistogram.metric.secondary.value();
                    int last = histogramItems.size() - 1;
                    for (int i = 1; i <= last; i++) {
                        ScoredEntry candidate = (ScoredEntry) histogramItems.get(i);
                        float score = candidate.metric.secondary.value();
                        if (Float.compare(best, score) < 0) {
                            strongestHistogram = candidate;
                            best = score;
                        }
                    }
                }
                float strongestHistogramScore = (strongestHistogram != null) ? strongestHistogram.metric.secondary.value() : 0.0F;
                return strongestHistogramScore;
            }
        }
    }
}
