// Stand-in for the HTTP library's connection pool: hands on to okhttp's.
package ae;

import okhttp3.ConnectionPool;

public final class h {
    public final ConnectionPool pool = new ConnectionPool();
}
