package unnamed;

/** The video CloseableKt.videoPlaceholder stands in for (ScreenLambda kind 0); only named. */
public interface VideoPlaceholder {
}
