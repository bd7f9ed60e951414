package unnamed;

import java.util.ArrayList;

/** The rings of one area outline; each ring holds its points as interleaved x, y ints. */
public final class Polygons {
    public ArrayList<int[]> rings;
}
