/*
 * Accepts only names ending in ".npth"; the manager argument is ignored.
 */
package crash.report.config;

import java.io.File;
import java.io.FilenameFilter;

public class NpthFileFilter implements FilenameFilter {
    public NpthFileFilter(NpthFileManager manager) {
    }

    @Override
    public boolean accept(File dir, String name) {
        return name != null && name.endsWith(".npth");
    }
}
