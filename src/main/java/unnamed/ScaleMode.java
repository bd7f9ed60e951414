package unnamed;

/** How the viewer scales a photo (GalleryScreenLambda kind 18, ScreenLocals.viewerOptions). */
public enum ScaleMode {
    FIT,
    FILL
}
