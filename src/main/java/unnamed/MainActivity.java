/*
 * Builds the screen from its layout, wires the link field and both buttons to the view model, and
 * renders all view-model state into one status text. Every state write anywhere schedules a redraw
 * on the main looper, so the text follows the latest values without watching each state
 * separately.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import com.noctiro.douyindl.R;

/** The app's one screen: the link field, fetch and download, and the view model's states as text. */
public final class MainActivity extends Activity
{
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one instance so removeCallbacks can find and drop a redraw that is still queued.
     */
    private final Runnable redraw = this::redraw;
    private VideoDownloadViewModel viewModel;
    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A new view model is made on each onCreate, so its states start afresh whenever the
        // activity is recreated.
        viewModel = new VideoDownloadViewModel(getApplication());
        status = findViewById(R.id.status);
        ((EditText) findViewById(R.id.link)).addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s)
            {
                // Every edit pushes the whole current text, so the view model holds exactly what
                // the field shows.
                viewModel.setUrl(s.toString());
            }
        });
        findViewById(R.id.fetch).setOnClickListener(v -> viewModel.fetchVideoInfo());
        findViewById(R.id.download).setOnClickListener(v -> viewModel.startDownload());
        // Coroutines write states on other threads too, so each write only schedules a redraw here.
        StateHolder.observeWrites(() -> {
            // Removing before posting merges a burst of writes into a single queued redraw.
            handler.removeCallbacks(redraw);
            handler.post(redraw);
        });
        // Draws once at start, because no state write may come before the user acts.
        redraw();
    }

    private void redraw()
    {
        var info = (VideoInfo) viewModel.infoState.getValue();
        var error = viewModel.errorState.getValue();
        // An error message takes the title's place; progress is a fraction shown as a rounded
        // percent, so 0.456 shows as 46.
        status.setText(getString(R.string.status, viewModel.loadState.getValue(),
                error != null ? error : info != null ? info.title : "", viewModel.downloadStatus.getValue(),
                Math.round(viewModel.progress.getFloatValue() * 100), viewModel.downloadedBytes.getLongValue(),
                viewModel.totalBytes.getLongValue()));
    }
}
