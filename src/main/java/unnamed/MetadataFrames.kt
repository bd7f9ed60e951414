package unnamed

import androidx.media3.extractor.metadata.id3.TextInformationFrame

/** media3's TextInformationFrame(id, description, values), taking the values first (MultiEncoder's MetadataUtil copies). */
fun textInformationFrame(values: List<String>, id: String, description: String?): TextInformationFrame =
    TextInformationFrame(id, description, values)
