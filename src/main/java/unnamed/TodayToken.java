package unnamed;

/** Search token: a place (town, region or country id of the place data) with its shown name. */
public final class TodayToken implements DateToken {
    public final PlaceLevel level;
    public final int id;
    public final String name;

    public TodayToken(PlaceLevel level, int id, String name) {
        this.level = level;
        this.id = id;
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TodayToken && level == ((TodayToken) other).level && id == ((TodayToken) other).id;
    }

    @Override
    public int hashCode() {
        return level.hashCode() * 31 + id;
    }
}
