/*
 * Polls DownloadManager for one download and copies its byte counts, progress and status into the
 * view model. The suspend state machine reads the id once at the start, then loops: it polls and,
 * while the download is still running, waits 500 ms and resumes at label 1, which polls again. It
 * returns once a poll reports success, failure or a missing entry.
 */
package unnamed;

import android.app.DownloadManager;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DelayKt;

/**
 * Follows the DownloadManager entry of the id recorded at the start, every 500 ms, until it succeeds,
 * fails or is gone.
 */
public final class DownloadProgressBlock extends SuspendLambdaBase implements Function2<Object, Object, Object>
{
    /**
     * 0 before the first run and 1 while waiting in delay; any other value throws.
     */
    public int label;
    /**
     * Copied from downloadId on the first run only, so a later change to the holder does not
     * redirect a poll already running.
     */
    public long id;
    public final LongStateHolder downloadId;
    public final DownloadManager manager;
    public final VideoDownloadViewModel viewModel;

    public DownloadProgressBlock(LongStateHolder downloadId, DownloadManager manager, VideoDownloadViewModel viewModel,
            Continuation<Object> completion)
    {
        super(2, completion);
        this.downloadId = downloadId;
        this.manager = manager;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object scope, Object completion)
    {
        return ((DownloadProgressBlock) create((Continuation<Object>) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation<Object> create(Continuation<Object> completion, Object value)
    {
        return new DownloadProgressBlock(downloadId, manager, viewModel, completion);
    }

    @Override
    public Object invokeSuspend(Object result)
    {
        switch (label) {
            case 0:
                // Falls through into case 1 so that the first run also checks its result.
                id = downloadId.getLongValue();
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Each resume comes back here and polls again; label is set before delay so that the
        // resume goes through case 1.
        while (poll()) {
            label = 1;
            // If delay finishes without suspending, the loop goes straight on to the next poll.
            if (DelayKt.delay(500L, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        return Unit.INSTANCE;
    }

    /** Copies the entry's counts and status to the view model; false once the download has ended. */
    private boolean poll()
    {
        // try-with-resources closes the cursor; a null cursor is allowed, and closing is then
        // skipped.
        try (var cursor = manager.query(new DownloadManager.Query().setFilterById(id))) {
            // A null cursor or a query with no row counts as a failure and stops the loop.
            if (cursor == null || !cursor.moveToFirst()) {
                viewModel.setDownloadStatus(DownloadStatus.Failed);
                return false;
            }
            var status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            var done = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            var total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            // The entry's total is -1 until the server has answered; the length lookup may know it already.
            if (total > 0) viewModel.setTotalBytes(total);
            total = viewModel.totalBytes.getLongValue();
            // Example: 250 of 1000 bytes gives 0.25, and min caps the value at 1 if the counts
            // overshoot; with no known total, progress is left as it was.
            if (total > 0) viewModel.setProgress(Math.min(1f, (float) done / total));
            viewModel.setDownloadedBytes(done);
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                // Success forces progress to 1 even when no total was ever known.
                viewModel.setProgress(1f);
                viewModel.setDownloadStatus(DownloadStatus.Completed);
            } else if (status == DownloadManager.STATUS_FAILED) {
                viewModel.setDownloadStatus(DownloadStatus.Failed);
            }
            // Every status other than successful or failed keeps polling.
            return status != DownloadManager.STATUS_SUCCESSFUL && status != DownloadManager.STATUS_FAILED;
        }
    }
}
