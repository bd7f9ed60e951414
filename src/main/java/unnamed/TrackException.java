package unnamed;

/** One of the failures SampleReader.readFrom declares; the first commit names it only there. */
public class TrackException extends Exception {
}
