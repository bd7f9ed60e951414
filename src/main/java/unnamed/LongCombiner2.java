/*
 * Callback combining two long values and a TimedSample into one long.
 */
package unnamed;

public interface LongCombiner2 {
    long combine(long first, long second, TimedSample timedSample);
}
