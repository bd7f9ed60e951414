package unnamed;

/** The drag state layer of an IndicationStyle (TitleUpdater kind 1); only named. */
public interface DragLayer {
}
