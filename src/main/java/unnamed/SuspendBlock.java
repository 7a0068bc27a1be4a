/*
 * One class carries two coroutine bodies over one shared view model: the index picks the body, and
 * label records how far the index 3 body has got. create copies the instance onto a new
 * completion, so each run starts at label 0. Failures thrown by load travel back through
 * withContext into the index 3 body, and its catch turns any Exception into error text.
 */
package unnamed;

import java.io.IOException;
import java.util.regex.Pattern;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fetch of a video's info. Index 3 runs on the caller's dispatcher and stores the outcome in the
 * view model; index 4 loads the share page on the IO dispatcher and reads the title and the video's
 * address (item.video.play_addr.url_list[0] of the page's JSON data) from it.
 */
public final class SuspendBlock extends SuspendLambdaBase implements Function2<Object, Object, Object>
{
    /**
     * The link is the first run that starts with http or https and ends before whitespace, a quote
     * or an angle bracket.
     */
    private static final Pattern LINK = Pattern.compile("https?://[^\\s\"'<>]+");
    /**
     * Lazy and DOTALL, so it takes the first title element even when it spans lines.
     */
    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>", Pattern.DOTALL);
    /**
     * Captures the body of the first script tag whose attributes mention application/json; DOTALL
     * lets the JSON span lines.
     */
    private static final Pattern DATA = Pattern.compile("<script[^>]*application/json[^>]*>(.*?)</script>", Pattern.DOTALL);

    /**
     * 0 before the first step and 1 once the IO call has started; only the index 3 body reads it.
     */
    public int label;
    public final VideoDownloadViewModel viewModel;
    public final int index;

    public SuspendBlock(VideoDownloadViewModel viewModel, Continuation<Object> completion, int index)
    {
        super(2, completion);
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public Object invoke(Object scope, Object completion)
    {
        // withContext enters here: a fresh instance bound to the given completion runs from label
        // 0 with Unit as the start value.
        return ((SuspendBlock) create((Continuation<Object>) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation<Object> create(Continuation<Object> completion, Object value)
    {
        // The copy keeps the view model and index but not the label, so it always begins at label
        // 0.
        return new SuspendBlock(viewModel, completion, index);
    }

    @Override
    public Object invokeSuspend(Object result)
    {
        // The index 4 body never suspends, so it needs no label and returns load's VideoInfo
        // directly.
        if (index == 4) {
            ResultKt.throwOnFailure(result);
            return load();
        }
        try {
            switch (label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    label = 1;
                    // label is set before the call, so a later resume with the IO result lands in
                    // case 1. The child's null completion is replaced when withContext invokes it.
                    result = BuildersKt.withContext(Dispatchers.getIO(), new SuspendBlock(viewModel, null, 4), this);
                    // On suspension, SuspendLambdaBase returns without completing; the IO result
                    // arrives later through resumeWith.
                    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;
                    break;
                // Resumed after suspension: a failed IO step is rethrown here and reaches the
                // catch.
                case 1:
                    ResultKt.throwOnFailure(result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            // Reached straight away when withContext did not suspend, or after the case 1 resume.
            // The info is stored before the state turns to Success.
            viewModel.infoState.setValue(result);
            viewModel.setLoadState(LoadState.Success);
        } catch (Exception e) {
            // A null message falls back to toString, which for such an exception gives its class
            // name.
            viewModel.errorState.setValue(e.getMessage() != null ? e.getMessage() : e.toString());
            viewModel.setLoadState(LoadState.Error);
        }
        return Unit.INSTANCE;
    }

    private VideoInfo load()
    {
        // String.valueOf turns a null URL into the text "null", which holds no link and so fails
        // the check below.
        var link = LINK.matcher(String.valueOf(viewModel.urlState.getValue()));
        if (!link.find()) throw new FailureException("The text holds no http(s) link");
        var service = viewModel.service;
        String page;
        try {
            // Only the matched link is loaded; any other text around it is ignored.
            page = service.loadPage(link.group());
        } catch (IOException e) {
            throw new FailureException("Could not load " + link.group() + ": " + e.getMessage());
        }
        var title = TITLE.matcher(page);
        var data = DATA.matcher(page);
        try {
            // With no JSON script, "{}" is parsed, so the missing item key throws JSONException
            // and gives the no-video failure. Only the first JSON script is read.
            var addresses = new JSONObject(data.find() ? data.group(1) : "{}").getJSONObject("item")
                    .getJSONObject("video").getJSONObject("play_addr").getJSONArray("url_list");
            // A page without a title gets "video". getString(0) throws JSONException when url_list
            // is empty.
            return new VideoInfo(title.find() ? title.group(1).trim() : "video", addresses.getString(0), service.userAgent);
        } catch (JSONException e) {
            throw new FailureException("The page holds no video");
        }
    }
}
