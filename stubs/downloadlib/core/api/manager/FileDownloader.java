// Stand-in for the download library's FileDownloader: it only keeps its settings; nothing in the app downloads.
package downloadlib.core.api.manager;

import android.content.Context;

public class FileDownloader {
    private String directory;
    private int mode;
    private int flags;
    private boolean enabled;
    private int timeout;

    public FileDownloader(Context context) {
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
