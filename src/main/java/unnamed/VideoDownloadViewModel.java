/*
 * Holds the state of a video download screen in observable holders and drives the two flows that
 * change it. fetchVideoInfo reads the URL, resets the load, info, error and download state, then
 * launches a coroutine. startDownload takes the loaded info and queues it with the system
 * DownloadManager into the public Movies folder. It then starts two coroutines: one receives the
 * manager, the other a VideoItem for the URL and file name. setUrl clears an error state back to
 * Idle.
 */
package unnamed;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import kotlin.text.StringsKt;

/** @noinspection FieldCanBeLocal */
public final class VideoDownloadViewModel extends ApplicationViewModel
{
    public Uri fileUri;

    // ==================== 输入 ====================
    public final ObjectBuffer recentUrls = new ObjectBuffer(8);
    public final StateHolder urlState = StateFactory.createState("");

    // ==================== 加载状态 ====================
    public final StateHolder loadState = StateFactory.createState(LoadState.Idle);
    public final StateHolder infoState = StateFactory.createState(null);
    public final StateHolder errorState = StateFactory.createState(null);

    // ==================== 下载状态 ====================
    public final StateHolder downloadStatus = StateFactory.createState(DownloadStatus.Idle);
    public final FloatStateHolder progress = new FloatStateHolder(0f);
    /**
     * -1 means no download is queued; startDownload sets it from the manager's enqueue id.
     */
    public final LongStateHolder downloadId = new LongStateHolder(-1L);
    public final LongStateHolder downloadedBytes = new LongStateHolder(0L);
    public final LongStateHolder totalBytes = new LongStateHolder(0L);
    public final StateHolder pendingFile = StateFactory.createState(null);

    /**
     * Plain copy of the last enqueued id, kept alongside the observable downloadId.
     */
    public long downloadRequestId = -1;
    public final DownloadService service = new DownloadService();

    public VideoDownloadViewModel(Application application)
    {
        super(application);
    }

    public final void startDownload()
    {
        var info = (VideoInfo) infoState.getValue();
        // Nothing happens until info has loaded, and a download already in progress is not queued
        // again.
        if (info == null) return;

        var name = info.title;

        if (downloadStatus.getValue() == DownloadStatus.Downloading) return;

        var context = this.appContext;
        var dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        var request = new DownloadManager.Request(Uri.parse(info.url));
        request.setTitle(name);
        request.setDescription("正在下载抖音视频");
        request.setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The title comes from the server, so path separators are kept out of the file name.
        var fileName = String.valueOf(name).replace('/', '_');
        // Files are saved under DouyinDL in the public Movies directory with an .mp4 suffix.
        request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_MOVIES, "DouyinDL/" + fileName + ".mp4");
        // The user agent from the info is sent with the request.
        request.addRequestHeader("User-Agent", info.userAgent);

        downloadRequestId = dm.enqueue(request);
        setDownloadId(downloadRequestId);

        // State is reset before the coroutines start, so they begin from zero progress and no
        // pending file.
        setDownloadStatus(DownloadStatus.Downloading);
        setProgress(0f);
        setDownloadedBytes(0L);
        setTotalBytes(0L);
        pendingFile.setValue(null);

        // Indices 13 and 14 select which suspend body each lambda runs.
        CoroutineHelpers.launch(CoroutineHelpers.scopeOf(this), new SuspendLambdaImpl(this, dm, null, 13));
        CoroutineHelpers.launch(CoroutineHelpers.scopeOf(this), new SuspendLambdaImpl(this, new VideoItem(info.url, fileName), null, 14));
    }

    // ========== 加载视频信息 ==========

    public final void fetchVideoInfo()
    {
        var url = (String) this.urlState.getValue();
        // A blank URL is ignored, and no state is touched.
        if (StringsKt.isBlank(url)) return;

        setLoadState(LoadState.Loading);
        errorState.setValue(null);
        infoState.setValue(null);
        setDownloadStatus(DownloadStatus.Idle);
        setProgress(0f);
        setDownloadId(-1L);
        setDownloadedBytes(0L);
        setTotalBytes(0L);

        // The load result is handled in the launched block with index 3; this method returns
        // before loading completes.
        CoroutineHelpers.launch(CoroutineHelpers.scopeOf(this), new SuspendBlock(this, null, 3));
    }

    public final void setProgress(float newProgress)
    {
        this.progress.setFloatValue(newProgress);
    }

    public final void setTotalBytes(long newTotalBytes)
    {
        this.totalBytes.setLongValue(newTotalBytes);
    }

    public final void setDownloadStatus(DownloadStatus newDownloadStatus)
    {
        downloadStatus.setValue(newDownloadStatus);
    }

    public final void setDownloadedBytes(long newDownloadedBytes)
    {
        this.downloadedBytes.setLongValue(newDownloadedBytes);
    }

    public final void setLoadState(LoadState newLoadState)
    {
        this.loadState.setValue(newLoadState);
    }

    public final void setDownloadId(long newDownloadId)
    {
        downloadId.setLongValue(newDownloadId);
    }

    public final void setUrl(String newUrl)
    {
        this.urlState.setValue(newUrl);
        // Only the Error state is reset; Idle, Loading and any other state is left as it is.
        if (this.loadState.getValue() == LoadState.Error) {
            setLoadState(LoadState.Idle);
            this.errorState.setValue(null);
        }
    }
}
