package app.media.net;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/**
 * contentLength() and contentType() come from the wrapped body, but source() serves
 * bufferedSource, so body reads go through that source.
 */
public final class CountingSourceWrapper extends ResponseBody {
    @Override
    public final BufferedSource source() {
        return bufferedSource;
    }
    public final ResponseBody responseBody;
    public final BufferedSource bufferedSource;

    @Override
    public final long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public final MediaType contentType() {
        return responseBody.contentType();
    }

    public CountingSourceWrapper(ResponseBody responseBody,
            BufferedSource bufferedSource) {
        this.responseBody = responseBody;
        this.bufferedSource = bufferedSource;
    }
}
