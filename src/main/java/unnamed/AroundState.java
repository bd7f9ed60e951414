package unnamed;

import java.util.List;

/** An "around" selection of the timeline (AroundSnapshot): the items it shows. */
public interface AroundState {
    List getShown();
}
