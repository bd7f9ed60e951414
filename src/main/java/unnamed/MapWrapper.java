package unnamed;

import java.util.Map;

/** Wraps the map SerializerFactory kind 18 creates. */
public final class MapWrapper {
    public final Map map;

    public MapWrapper(Map map) {
        this.map = map;
    }
}
