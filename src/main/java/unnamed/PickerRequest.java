package unnamed;

import java.util.List;

/**
 * What another app asked PickerActivity for: mimeTypes holds the accepted image/ and video/ types
 * (wildcards like image/* included); an empty list accepts every image and video. allowMultiple
 * lets the user pick more than one item.
 */
public final class PickerRequest {
    public List mimeTypes;
    public boolean allowMultiple;
}
