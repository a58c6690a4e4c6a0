// Stand-in for the HTTP library's client: an okhttp client built from an ae.w_2.
package ae;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class x implements Call.Factory {
    public final w_2 settings;
    public final OkHttpClient client;

    public x(w_2 builder) {
        settings = new w_2(builder);
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder().connectionPool(builder.b)
                .followRedirects(builder.h_2).followSslRedirects(builder.i);
        for (Object interceptor : builder.d) {
            okBuilder.addNetworkInterceptor((Interceptor) interceptor);
        }
        if (builder.e != null) {
            okBuilder.eventListenerFactory(builder.e);
        }
        client = okBuilder.build();
    }

    public final w_2 a() {
        return new w_2(settings);
    }

    @Override
    public final Call newCall(Request request) {
        return client.newCall(request);
    }
}
