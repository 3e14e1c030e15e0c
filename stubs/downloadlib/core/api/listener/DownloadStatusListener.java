// Stand-in for the download library's DownloadStatusListener (no methods the app uses).
package downloadlib.core.api.listener;

public interface DownloadStatusListener {
}
