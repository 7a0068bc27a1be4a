/*
 * Runs the video download view model against a local HTTP server that is started once for the
 * whole class and shared by every test. Each test gets a fresh view model built on the Robolectric
 * application, along with the shadowed DownloadManager. fetch sets the link, starts the lookup and
 * pumps the main looper until loading ends. download builds on fetch, starts a download and hands
 * back the shadow request, so a test can move the entry's status and byte counts as the system
 * would. await pumps the looper until the view model reports a given status.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import com.sun.net.httpserver.HttpServer;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class DownloadViewModelTest
{
    /**
     * Shared by all tests and stopped only in stopSite, so no test may stop it itself.
     */
    private static HttpServer server;
    /**
     * Uses the port the server actually bound, so the tests do not depend on a fixed port.
     */
    private static String site;
    private VideoDownloadViewModel viewModel;
    private DownloadManager manager;

    @BeforeClass
    public static void startSite() throws Exception
    {
        server = VideoSiteStub.start();
        site = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stopSite()
    {
        // A delay of 0 closes the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Before
    public void setUp()
    {
        var app = RuntimeEnvironment.getApplication();
        viewModel = new VideoDownloadViewModel(app);
        manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    private Object fetch(String text) throws Exception
    {
        viewModel.setUrl(text);
        viewModel.fetchVideoInfo();
        // settle gives up after 10 s even if the state is still Loading, so a hung fetch falls
        // through to the error branch below.
        StartApp.settle(10000, () -> viewModel.loadState.getValue() != LoadState.Loading);
        // Only Success yields the parsed info. Error, and also Idle or a timed-out Loading, yields
        // whatever errorState holds.
        return viewModel.loadState.getValue() == LoadState.Success ? viewModel.infoState.getValue() : viewModel.errorState.getValue();
    }

    private ShadowDownloadManager.ShadowRequest download(int id) throws Exception
    {
        fetch(site + "/video/" + id);
        viewModel.startDownload();
        // The inner shadowOf reaches the shadow manager, whose getRequest returns the real request
        // enqueued under downloadId. The outer shadowOf exposes that request's headers, status and
        // byte counts.
        return shadowOf(shadowOf(manager).getRequest(viewModel.downloadId.getLongValue()));
    }

    private void await(DownloadStatus status) throws Exception
    {
        // Asserting after settle makes a timeout fail with the status actually reached.
        StartApp.settle(5000, () -> viewModel.downloadStatus.getValue() == status);
        assertEquals(status, viewModel.downloadStatus.getValue());
    }

    @Test
    public void editingTheLinkStoresItAndEndsAnError() throws Exception
    {
        fetch(site + "/nothing/here");
        assertEquals(LoadState.Error, viewModel.loadState.getValue());
        // Editing the link must clear the error and drop back to Idle straight away, with no
        // looper pass between the two calls.
        viewModel.setUrl("edited");
        assertEquals("edited", viewModel.urlState.getValue());
        assertEquals(LoadState.Idle, viewModel.loadState.getValue());
        assertNull(viewModel.errorState.getValue());
    }

    @Test
    public void fetchFollowsTheShortLinkAndReadsTheSharePage() throws Exception
    {
        // A blank link is rejected without any network call, and the state stays Idle.
        viewModel.setUrl("  ");
        viewModel.fetchVideoInfo();
        assertEquals(LoadState.Idle, viewModel.loadState.getValue());

        // The short link sits inside surrounding share text, so the view model must pick it out
        // and follow it to the share page.
        var info = (VideoInfo) fetch("Look at this clip! " + site + "/s/k3Jd9xQ Copy the link");
        assertTrue(info.title, info.title.matches("Clip \\d+"));
        // substring(5) drops the "Clip " prefix. For example, "Clip 42" must map to
        // site/play/42.mp4.
        assertEquals(site + "/play/" + info.title.substring(5) + ".mp4", info.url);
        assertEquals(viewModel.service.userAgent, info.userAgent);
    }

    @Test
    public void fetchFailuresLeaveAMessage() throws Exception
    {
        assertEquals("Could not load " + site + "/v/1: HTTP 404", fetch(site + "/v/1"));
        assertEquals("The page holds no video", fetch(site + "/note/7"));
        assertEquals("The text holds no http(s) link", fetch("no link here"));
        // With this desktop user agent, a path that works in the download tests yields no video.
        viewModel.service.userAgent = "Mozilla/5.0 (X11; Linux x86_64)";
        assertEquals("The page holds no video", fetch(site + "/video/7"));
        // After four failed fetches in a row, no info may be left behind.
        assertNull(viewModel.infoState.getValue());
    }

    @Test
    public void downloadFollowsTheEntryUntilItSucceeds() throws Exception
    {
        var entry = download(4321);
        // The first request header carries the service's user agent.
        assertEquals(viewModel.service.userAgent, entry.getRequestHeaders().get(0).second);
        assertEquals(DownloadStatus.Downloading, viewModel.downloadStatus.getValue());
        // The total is filled in asynchronously by a length lookup. For this id, the served length
        // must equal 4321.
        StartApp.settle(5000, () -> viewModel.totalBytes.getLongValue() == 4321);
        assertEquals(4321, viewModel.totalBytes.getLongValue());

        entry.setStatus(DownloadManager.STATUS_RUNNING);
        entry.setBytesSoFar(1000);
        StartApp.settle(5000, () -> viewModel.downloadedBytes.getLongValue() == 1000);
        // progress is the downloaded bytes over the total: 1000 / 4321 ≈ 0.2314.
        assertEquals(1000f / 4321, viewModel.progress.getFloatValue(), 1e-6f);
        // A second startDownload while one is running must not enqueue another entry.
        viewModel.startDownload();
        assertEquals(1, shadowOf(manager).getRequestCount());

        entry.setBytesSoFar(4321);
        entry.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        await(DownloadStatus.Completed);
        assertEquals(1f, viewModel.progress.getFloatValue(), 0f);
        assertEquals(4321, viewModel.downloadedBytes.getLongValue());
    }

    @Test
    public void aFailedOrVanishedEntryEndsTheDownload() throws Exception
    {
        // A failed entry must end the download with the Failed status.
        download(512).setStatus(DownloadManager.STATUS_FAILED);
        await(DownloadStatus.Failed);
        viewModel.startDownload();
        // The download is restarted and its new entry removed, so the view model must also treat a
        // vanished entry as Failed.
        manager.remove(viewModel.downloadId.getLongValue());
        await(DownloadStatus.Failed);
    }

    @Test
    public void lengthLookupKeepsOnlyAPositiveLength() throws Exception
    {
        // The 77 seeds the total, so a lookup that keeps nothing shows up as an unchanged 77.
        viewModel.setTotalBytes(77);
        // The three paths serve a length of 0, a non-numeric name and a real length. Only 1234 may
        // replace the total.
        for (var path : new String[] {"/play/0.mp4", "/play/x.mp4", "/play/1234.mp4"}) {
            // Launches the length lookup body directly in the view model's own scope, for one
            // item.
            var job = CoroutineHelpers.launch(CoroutineHelpers.scopeOf(viewModel),
                    new SuspendLambdaImpl(viewModel, new VideoItem(site + path, "clip"), null, 14));
            StartApp.settle(5000, () -> job.job.isCompleted());
            assertEquals(path.equals("/play/1234.mp4") ? 1234 : 77, viewModel.totalBytes.getLongValue());
        }
    }
}
