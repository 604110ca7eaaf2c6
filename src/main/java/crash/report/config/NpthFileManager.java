package crash.report.config;

import android.content.Context;

import app.util.helper.AppUtils;

import java.io.File;

/**
 * The report files in the crash log directory.
 */
public class NpthFileManager {
    public final File dir;

    public NpthFileManager(Context context) {
        this.dir = AppUtils.getCrashLogDir(context);
    }

    /** The ".npth" files, none when the directory is missing. */
    public File[] listReports() {
        File[] files = dir.listFiles(new NpthFileFilter(this));
        return files == null ? new File[0] : files;
    }
}
