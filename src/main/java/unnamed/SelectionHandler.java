package unnamed;

/** The handler FormatUtils.optionRow is given with its selection (ScreenLambda kind 4); only named. */
public interface SelectionHandler {
}
