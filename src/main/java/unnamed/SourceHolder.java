/*
 * DataSourceFactory that holds a Compose Owner and a Loader.
 */
package unnamed;

import androidx.compose.ui.node.Owner;

public final class SourceHolder implements DataSourceFactory {
    public Owner listener;
    public Loader loader;
}
