package unnamed

/** A country of the places data the media fall in, with its regions and towns (GeoIndex). */
class CountryEntry(@JvmField val id: Int, @JvmField val regions: List<RegionEntry>, @JvmField val towns: List<TownEntry>)

/** A region of the places data (GeoIndex). */
class RegionEntry(@JvmField val id: Int)

/** A town of the places data (GeoIndex). */
class TownEntry(@JvmField val id: Int)
