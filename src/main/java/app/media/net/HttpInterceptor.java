/*
 * Calls whose request tag is a ConnectionMetrics, as MetricsCallFactory sets, get their body
 * replaced by one read through MetricsSource, buffered and wrapped in CountingSourceWrapper. Other
 * calls, and responses with no body, come back exactly as the chain returned them.
 */
package app.media.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Okio;

/**
 * Network interceptor: the body of a call tagged with ConnectionMetrics is read through a
 * MetricsSource, which counts its bytes and the first byte's time.
 */
public final class HttpInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        Object tag = chain.request().tag();
        if (!(tag instanceof ConnectionMetrics) || response.body() == null) {
            return response;
        }
        ResponseBody body = response.body();
        return response.newBuilder().body(new CountingSourceWrapper(body,
                Okio.buffer(new MetricsSource(body.source(), (ConnectionMetrics) tag)))).build();
    }
}
