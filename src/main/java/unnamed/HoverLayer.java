package unnamed;

/** The hover state layer of an IndicationStyle (TitleUpdater kind 1); only named. */
public interface HoverLayer {
}
