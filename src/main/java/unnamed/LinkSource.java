package unnamed;

/** A place-data source linked from the About screen: its name and a description (GalleryScreenLambda kind 15). */
public final class LinkSource {
    public final String name;
    public final int descriptionRes;

    public LinkSource(String name, int descriptionRes) {
        this.name = name;
        this.descriptionRes = descriptionRes;
    }
}
