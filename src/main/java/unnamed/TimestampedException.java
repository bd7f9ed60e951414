/*
 * An exception whose message ends with " @" and a timestamp, or with " @UNSET" when no time is
 * known. For example, a cause with timestamp 500 gives the message " @500". wrap returns an
 * existing instance unchanged.
 */
package unnamed;

public final class TimestampedException extends Exception {
    public TimestampedException(String msg) {
        super(msg.concat(" @UNSET"));
    }

    public TimestampedException(Throwable cause) {
        // -9223372036854775807, Long.MIN_VALUE + 1, marks an unset time.
        this(cause, -9223372036854775807L);
    }

    public TimestampedException(Throwable cause, long timestamp) {
        super(timestamp == -9223372036854775807L ? " @UNSET" : " @" + timestamp, cause);
    }

    public static TimestampedException wrap(Exception e, long timestamp) {
        TimestampedException newException = e instanceof TimestampedException ? (TimestampedException) e : null;
        if (newException != null) {
            return newException;
        }
        return new TimestampedException(e, timestamp);
    }
}
