package unnamed

/**
 * How a JSON value is written for a descriptor (ImageGeometryUtils.selectWriteMode): object, list,
 * map, or polymorphic object.
 */
enum class WriteMode {
    OBJ,
    LIST,
    MAP,
    POLY_OBJ,
}
