package unnamed;

public abstract class CoverImagePattern {
    /**
     * Matches names such as cover.jpg, Folder.PNG or albumart_small.webp. Case is ignored.
     */
    public static final FolderPattern COVER_PATTERN = new FolderPattern("(cover|folder|albumart[^/]*)\\.(jpe?g|png|webp|gif|bmp)", PatternFlag.IGNORE_CASE);
}
