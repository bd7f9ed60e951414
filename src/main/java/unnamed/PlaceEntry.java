package unnamed;

/**
 * One place of the places list (UiActionLambda 3 / ListItemComposable 1): the index of its name in
 * the place data, its population, and the index of its category entry (the chips under its card).
 */
public final class PlaceEntry {
    public final int nameIndex;
    public final int population;
    public final int categoryIndex;

    public PlaceEntry(int nameIndex, int population, int categoryIndex) {
        this.nameIndex = nameIndex;
        this.population = population;
        this.categoryIndex = categoryIndex;
    }
}
