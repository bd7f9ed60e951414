package unnamed;

import java.util.ArrayList;

/** The entries MaxValueFinder ranks. */
public class ScoredItems {
    public ArrayList items;
}
