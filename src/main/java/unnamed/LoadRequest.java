/*
 * Pairs the fetcher that reads a body with the response it reads from, as the input to
 * RequestExecutor.execute.
 */
package unnamed;

public final class LoadRequest
{
    public final NetworkFetcher fetcher;
    public final HttpResponse response;

    public LoadRequest(NetworkFetcher fetcher, HttpResponse response)
    {
        this.fetcher = fetcher;
        this.response = response;
    }
}
