/*
 * Estimates one axis's velocity from the last 20 position samples. addSample writes each sample
 * into a ring of reused Sample objects; computeVelocity walks back from the newest, keeps the
 * recent run of samples as positions and negative ages in milliseconds, and fits them either with
 * an impulse energy sum or a degree-2 least-squares polynomial. The rate per millisecond is scaled
 * by 1000 and clamped to the given maximum.
 */
package unnamed;

import androidx.compose.ui.input.pointer.util.VelocityTrackerKt;
import androidx.compose.ui.input.pointer.util.VelocityTracker1D.Strategy;
import kotlin.jvm.internal.Intrinsics;

public final class VelocityTracker {
    /**
     * Degree of the Lsq2 fit and the fewest samples either kernel needs.
     */
    public final byte degree = 2;
    public final Strategy kernel;
    public final boolean differential;
    public final Sample[] samples;
    public final float[] values;
    public final float[] distances;
    public final float[] fit;

    /**
     * Slot of the newest sample; it starts at 0, so the first sample lands in slot 1.
     */
    public int index;

    public VelocityTracker() {
        this(false, Strategy.Lsq2);
    }

    /**
     * The int argument only picks the differential Impulse setup.
     */
    public VelocityTracker(int ignored) {
        this(true, Strategy.Impulse);
    }

    public VelocityTracker(boolean differential, Strategy kernel) {
        this.differential = differential;
        this.kernel = kernel;

        // A differential tracker must use Impulse.
        if (differential && kernel.equals(Strategy.Lsq2)) {
            Intrinsics.throwIllegalState("Lsq2 not (yet) supported for differential axes");
            throw null;
        }

        switch (kernel) {
            case Impulse:
            case Lsq2:
                break;
            default:
                Failures.noWhenBranchMatched();
                throw null;
        }

        this.samples = new Sample[20];

        this.values = new float[20];
        this.distances = new float[20];
        this.fit = new float[3];
    }

    // Records a position at a time in the ring of the last 20 samples
    public final void addSample(float position, long time) {
        // The ring wraps: after slot 19 the next sample goes into slot 0.
        int next = (this.index + 1) % 20;

        this.index = next;

        Sample[] list = this.samples;
        Sample sample = list[next];

        // Sample objects are created once per slot and then overwritten.
        if (sample == null) {
            sample = new Sample();
            sample.time = time;
            sample.position = position;

            list[next] = sample;
        } else {
            sample.time = time;
            sample.position = position;
        }
    }

    public final float computeVelocity(float maximumVelocity) {
        // Rejects zero, negative and NaN maximums.
        if (!(maximumVelocity > 0.0F)) {
            Intrinsics.throwIllegalState("maximumVelocity should be a positive value. You specified=" + maximumVelocity);
        }

        int index = this.index;
        Sample[] list = this.samples;
        Sample newest;

        float velocity;

        // With no sample recorded yet the velocity is 0.
        if ((newest = this.samples[index]) == null) {
            velocity = 0.0F;
        } else {
            Sample previous = newest;
            Sample next;
            Sample sample = newest;
            Strategy kernel = this.kernel;
            float[] values = this.values;
            float value = newest.position;
            float previousTime = newest.time;
            float[] distances = this.distances;

            int count = 0;

            // Walk back from the newest sample while the samples stay recent and close together
            while ((next = list[index]) != null) {
                // value is the candidate's age against the newest sample, previousTime its gap
                // from the sample last compared.
                value = sample.time - next.time;
                previousTime = Math.abs(next.time - previous.time);

                boolean skipPrevious = kernel != Strategy.Lsq2 && !this.differential;

                previous = skipPrevious ? sample : next;

                // The run ends at a sample over 100 ms older than the newest or over 40 ms from
                // its neighbour.
                if (value > 100.0F) {
                    break;
                }

                if (previousTime > 40.0F) {
                    break;
                }

                values[count] = next.position;
                // Ages are stored negated, so the newest sits at 0 and older ones below it, for
                // example -10.
                distances[count] = -value;

                // Steps back one slot, wrapping 0 to 19.
                index = (index == 0 ? 20 : index) - 1;
                count++;

                if (count >= 20) {
                    break;
                }
            }

            // Fewer than 2 kept samples give 0.
            if (count >= this.degree) {
                switch (kernel) {
                    case Impulse: {
                        float acc = 0.0F;
                        float xm = distances[count - 1];

                        value = 0.0F;
                        previousTime = 0.0F;

                        // Runs from oldest pair to newest; pairs with equal times are skipped so
                        // nothing divides by zero. Positions 0 at -10 ms and 5 at 0 ms give a rate
                        // of 0.5 per ms, acc 0.25 halved to 0.125 as the first pair, and 1 *
                        // sqrt(0.25) * 1000 = 500 per second.
                        for (int i = count - 1; i > 0; i--) {
                            float ym = xm;
                            xm = distances[i - 1];

                            if (ym != xm) {
                                // A differential tracker treats each stored value as its own delta
                                // rather than subtracting positions.
                                value = (this.differential ? -values[i - 1] : values[i] - values[i - 1]) / (ym - xm);

                                float scale = acc;
                                float sign = Math.signum(acc);
                                float addend = value - sign * (float)Math.sqrt((double)Math.abs(scale * 2.0F));

                                acc += Math.abs(value) * addend;

                                if (i == count - 1) {
                                    acc *= 0.5F;
                                }
                            }
                        }

                        previousTime = Math.signum(acc);
                        value = Math.abs(acc);

                        velocity = previousTime * (float)Math.sqrt((double)(value * 2.0F)) * 1000.0F;

                        break;
                    }
                    case Lsq2: {
                        try {
                            float[] fit = this.fit;
                            // fit[1] is the linear term, the slope at age 0, per millisecond; an
                            // IllegalArgumentException from the fit gives 0.
                            VelocityTrackerKt.polyFitLeastSquares(distances, values, count, this.degree, fit);

                            value = fit[1];
                        } catch (IllegalArgumentException e) {
                            value = 0.0F;
                        }

                        velocity = value * 1000.0F;

                        break;
                    }
                    default:
                        Failures.noWhenBranchMatched();
                        return 0.0F;
                }
            } else {
                velocity = 0.0F;
            }

            // Clamps to plus or minus the maximum: with 8000, 9500 becomes 8000 and -9500 becomes
            // -8000; NaN becomes 0.
            if (velocity != 0.0F && !Float.isNaN(velocity)) {
                if (velocity > 0.0F) {
                    velocity = Math.min(velocity, maximumVelocity);
                } else {
                    float negativeMax = -maximumVelocity;

                    velocity = Math.max(velocity, negativeMax);
                }
            } else {
                velocity = 0.0F;
            }
        }

        return velocity;
    }
}
