package unnamed

/** Parsers for the image metadata the fact scanner reads (SuspendDispatchLambda kind 25). */
object MetadataParsers {
    private val motionFlag = Regex("(?:GCamera|Camera):(?:MotionPhoto|MicroVideo)\\s*=\\s*\"1\"|<(?:GCamera|Camera):(?:MotionPhoto|MicroVideo)>\\s*1\\s*<")
    private val microVideoOffset = Regex("GCamera:MicroVideoOffset\\s*=\\s*\"(\\d+)\"|<GCamera:MicroVideoOffset>\\s*(\\d+)\\s*<")
    private val containerItem = Regex("<Container:Item\\b[^>]*>", RegexOption.DOT_MATCHES_ALL)
    private val semantic = Regex("Item:Semantic\\s*=\\s*\"(\\w+)\"")
    private val length = Regex("Item:Length\\s*=\\s*\"(\\d+)\"")
    private val gainmapVersion = Regex("hdrgm:Version")
    private val offsetTime = Regex("^([+-])(\\d{2}):?(\\d{2})$")

    /**
     * The XMP packet of an image: (motion photo, length in bytes of the video appended to the
     * file or null when not given, gain map present). A null packet gives (false, null, false).
     */
    @JvmStatic
    fun parseXmp(xmp: String?): Triple<Boolean, Long?, Boolean> {
        if (xmp == null) return Triple(false, null, false)
        var motion = motionFlag.containsMatchIn(xmp)
        var motionLength: Long? = microVideoOffset.find(xmp)?.groupValues?.drop(1)?.firstOrNull { it.isNotEmpty() }?.toLongOrNull()
        var gainmap = gainmapVersion.containsMatchIn(xmp)
        for (item in containerItem.findAll(xmp)) {
            when (semantic.find(item.value)?.groupValues?.get(1)) {
                "MotionPhoto" -> {
                    motion = true
                    if (motionLength == null) motionLength = length.find(item.value)?.groupValues?.get(1)?.toLongOrNull()
                }
                "GainMap" -> gainmap = true
            }
        }
        return Triple(motion, if (motion) motionLength?.takeIf { it > 0 } else null, gainmap)
    }

    /** An EXIF offset tag ("+02:00", "-05:30") in minutes; null when missing or malformed. */
    @JvmStatic
    fun parseOffsetMinutes(value: String?): Int? {
        val match = offsetTime.find(value?.trim() ?: return null) ?: return null
        val (sign, hours, minutes) = match.destructured
        val total = hours.toInt() * 60 + minutes.toInt()
        if (hours.toInt() > 18 || minutes.toInt() > 59) return null
        return if (sign == "-") -total else total
    }
}
