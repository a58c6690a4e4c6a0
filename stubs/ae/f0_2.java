// Stand-in for the HTTP library's response body: an okhttp ResponseBody served by a(), c() and g().
package ae;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public abstract class f0_2 extends ResponseBody {
    public abstract long a();

    public abstract v_2 c();

    public abstract ne.h g();

    @Override
    public final long contentLength() {
        return a();
    }

    @Override
    public final MediaType contentType() {
        v_2 type = c();
        return type == null ? null : type.type;
    }

    @Override
    public final BufferedSource source() {
        ne.h source = g();
        return (source instanceof ne.p ? (ne.p) source : new ne.p(source)).a;
    }

    /** The body of an okhttp response as an f0_2. */
    public static f0_2 wrap(ResponseBody body) {
        ne.p source = new ne.p(body.source());
        return new f0_2() {
            public long a() {
                return body.contentLength();
            }

            public v_2 c() {
                return body.contentType() == null ? null : new v_2(body.contentType());
            }

            public ne.h g() {
                return source;
            }
        };
    }
}
