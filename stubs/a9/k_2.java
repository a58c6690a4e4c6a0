// Stand-in for the media library's okhttp data source factory: its sources make real requests
// through the call factory, with the user agent c and the request properties d.
package a9;

import android.net.Uri;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSource;

public final class k_2 implements b2.h {
    public final Call.Factory callFactory;
    public String c;
    public final i9.g0_2 d = new i9.g0_2();

    public k_2(Call.Factory callFactory) {
        this.callFactory = callFactory;
    }

    @Override
    public final b2.i_2 j() {
        return new HttpSource();
    }

    public final class HttpSource implements b2.i_2 {
        public Response response;
        public BufferedSource source;
        public Uri uri;

        @Override
        public final long d(b2.m_2 dataSpec) throws IOException {
            uri = dataSpec.a;
            HashMap headers = d.properties();
            headers.putAll(dataSpec.httpRequestHeaders);
            Request.Builder request = new Request.Builder().url(uri.toString())
                    .method(dataSpec.httpMethod == 3 ? "HEAD" : "GET", null);
            for (Object entry : headers.entrySet()) {
                request.header((String) ((Map.Entry) entry).getKey(), (String) ((Map.Entry) entry).getValue());
            }
            if (c != null) {
                request.header("User-Agent", c);
            }
            if (dataSpec.position != 0 || dataSpec.length != -1) {
                request.header("Range", "bytes=" + dataSpec.position + "-"
                        + (dataSpec.length == -1 ? "" : dataSpec.position + dataSpec.length - 1));
            }
            response = callFactory.newCall(request.build()).execute();
            if (!response.isSuccessful()) {
                response.close();
                // Any unsuccessful status becomes a plain IOException here, while media3's
                // OkHttpDataSource throws an InvalidResponseCodeException carrying the status
                // code.
                throw new IOException("HTTP " + response.code() + " for " + uri);
            }
            source = response.body().source();
            if (response.code() == 200 && dataSpec.position > 0) {
                source.skip(dataSpec.position);
            }
            // With no length given, this returns the full Content-Length even after skipping
            // position bytes, whereas OkHttpDataSource subtracts the skipped bytes.
            return dataSpec.length != -1 ? dataSpec.length : response.body().contentLength();
        }

        @Override
        public final int read(byte[] buffer, int offset, int readLength) throws b2.w_2 {
            try {
                return readLength == 0 ? 0 : source.read(buffer, offset, readLength);
            } catch (IOException e) {
                throw new b2.w_2(e);
            }
        }

        @Override
        public final void close() {
            if (response != null) {
                response.close();
            }
        }

        @Override
        public final void e(b2.f0_2 transferListener) {
        }

        @Override
        public final Map l() {
            return response == null ? Collections.emptyMap() : response.headers().toMultimap();
        }

        @Override
        public final Uri t() {
            return uri;
        }
    }
}
