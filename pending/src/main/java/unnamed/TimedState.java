package unnamed;

/**
 * timestamp stays 0 until set. getter is passed straight to InputBuffer.
 */
public class TimedState extends InputBuffer {
    public long timestamp;

    public TimedState(int getter) {
        super(getter);
    }
}
