package unnamed

import androidx.room.RoomOpenDelegate

/** Room's RoomOpenDelegate.ValidationResult, message first and the verdict second (GalleryDatabaseSchema's checks). */
fun SchemaCheckResult(expectedFoundMsg: String?, isValid: Boolean): RoomOpenDelegate.ValidationResult =
    RoomOpenDelegate.ValidationResult(isValid, expectedFoundMsg)
