/*
 * Accepts only files whose bare name, not their directory, ends with ".data", compared
 * case-sensitively.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

public final class DataFileFilter implements FileFilter {
            @Override // java.io.FileFilter
            public final boolean accept(File file) {
                String path = file.getName();
                return path.endsWith(".data");
            }
        }
