package unnamed

/**
 * The frame callback handed to withFrameNanos where only the wait for the next frame matters:
 * kind 2 (GalleryTaskCoroutine2 kind 14, the video loop) and kind 26 (SuspendDispatchLambda kind 6,
 * the popup position check) both ignore the frame time.
 */
class FrameCallback(@JvmField val kind: Byte) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {}
}
