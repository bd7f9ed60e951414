package unnamed;

/** The focus state layer of an IndicationStyle (TitleUpdater kind 1); only named. */
public interface FocusLayer {
}
