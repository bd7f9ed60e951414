package unnamed;

import androidx.media3.common.TrackSelectionParameters;

/**
 * Passes the source straight to TrackSelectionParameters and adds nothing of its own.
 */
public final class ParamsWrapper extends TrackSelectionParameters {
    public ParamsWrapper(final TrackSelectionParameters.Builder source) {
        super(source);
    }
}
