// Stand-in for the download library's DownloadStatusCallback (no methods the app uses).
package downloadlib.core.api.listener;

public interface DownloadStatusCallback {
}
