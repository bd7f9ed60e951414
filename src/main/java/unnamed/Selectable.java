package unnamed;

/** Something told when the selection changed (ScreenStateHolder). */
public interface Selectable {
    void onSelectionChanged();
}
