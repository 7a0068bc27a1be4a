/*
 * Drives MainActivity through a whole session and prints the link and status after each step. The
 * session pastes share text, fetches, downloads, then fetches a bad link and edits it. The shadow
 * DownloadManager does not transfer anything, so the test reads the file itself over HTTP using
 * the entry's headers. It then moves the entry's status and byte count in about three chunks, so
 * the activity can pick up each change. settle is shared by the other tests to pump the main
 * looper against real time.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import com.noctiro.douyindl.R;
import java.net.URL;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs MainActivity against the stand-in video site and prints the screen at each step.
 * Run it with mvn -q test -Dtest=StartApp. The DownloadManager entry is moved here as the system would
 * move it, while the file is read from the site.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
    @Test
    public void run() throws Exception
    {
        var server = VideoSiteStub.start();
        var site = "http://127.0.0.1:" + server.getAddress().getPort();
        var activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText link = activity.findViewById(R.id.link);
        TextView status = activity.findViewById(R.id.status);
        // True once the status text no longer starts with the Loading state's name.
        BooleanSupplier loaded = () -> !status.getText().toString().startsWith(LoadState.Loading.name());

        link.setText("Look at this clip! " + site + "/s/k3Jd9xQ Copy the link and open the app");
        show("link typed", link, status);
        activity.findViewById(R.id.fetch).performClick();
        settle(10000, loaded);
        show("fetched", link, status);

        activity.findViewById(R.id.download).performClick();
        var manager = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // The newest entry is the last one enqueued.
        var entry = shadowOf(manager.getRequest(manager.getRequestCount() - 1));
        var connection = new URL(entry.getUri().toString()).openConnection();
        // Copies the entry's headers onto the connection, so the server answers as it would for
        // the app's request.
        for (var header : entry.getRequestHeaders()) connection.setRequestProperty(header.first, header.second);
        entry.setStatus(DownloadManager.STATUS_RUNNING);
        entry.setTotalSize(connection.getContentLengthLong());
        try (var in = connection.getInputStream()) {
            // A third of the size plus one makes about three reads. For example, 4321 bytes give a
            // 1441-byte buffer, read as 1441, 1441 and 1439 bytes.
            var buffer = new byte[(int) entry.getTotalSize() / 3 + 1];
            // readNBytes returns 0 only at the end of the stream, which ends the loop.
            for (int n; (n = in.readNBytes(buffer, 0, buffer.length)) > 0; ) {
                entry.setBytesSoFar(entry.getBytesSoFar() + n);
                // The condition never holds, so each pass lasts the full 700 ms, giving the
                // activity time to poll the entry.
                settle(700, () -> false);
                show("downloading", link, status);
            }
        }
        entry.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        settle(2000, () -> status.getText().toString().contains(DownloadStatus.Completed.name()));
        show("download ended", link, status);

        // This path answers 404 in the view model tests, so the status should end in an error.
        link.setText("Look at this clip! " + site + "/v/k3Jd9xQ");
        activity.findViewById(R.id.fetch).performClick();
        settle(10000, loaded);
        show("bad link fetched", link, status);
        // Appending a space counts as an edit, which should clear the error. settle with a true
        // condition still runs one looper pass.
        link.append(" ");
        settle(0, () -> true);
        show("link edited", link, status);
        server.stop(0);
    }

    /** Runs the main looper, for at most millis of real time, until done holds. */
    static void settle(long millis, BooleanSupplier done) throws InterruptedException
    {
        // The deadline uses wall-clock time, not the looper's clock.
        var end = System.currentTimeMillis() + millis;
        // The loop always runs at least once. It sleeps 20 ms, then runs the due looper tasks, and
        // only then checks done, so even millis = 0 gives one full pass.
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
    }

    private static void show(String step, TextView link, TextView status)
    {
        System.out.println("--- " + step + "\n[" + link.getText() + "]\n" + status.getText());
    }
}
