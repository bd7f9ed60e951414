package unnamed

/**
 * The kinds of media a search word can name, with the words (Polish without diacritics, as
 * DateParser.monthNames, and English) that name them.
 */
enum class PatternEntry(val keywords: List<String>) {
    VIDEOS(listOf("filmy", "film", "wideo", "videos", "video")),
    SCREENSHOTS(listOf("zrzuty ekranu", "zrzut ekranu", "screenshots", "screenshot")),
    MOTION(listOf("ruchome", "motion photos", "motion")),
    HDR(listOf("hdr")),
    RAW(listOf("raw", "dng")),
    FAVORITES(listOf("ulubione", "favorites", "favourites")),
}
