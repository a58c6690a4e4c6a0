// Stand-in for the HTTP library's event listener: okhttp's callbacks handed on to a()..k().
package ae;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public abstract class n_2 extends EventListener {
    public abstract void a(ee.j_2 call);

    public abstract void b(ee.j_2 call, IOException ioe);

    public abstract void c(ee.j_2 call);

    public abstract void d(ee.j_2 call, InetSocketAddress address, Proxy proxy);

    public abstract void e(ee.j_2 call, InetSocketAddress address, Proxy proxy);

    public abstract void f(ee.j_2 call, String domainName, List inetAddressList);

    public abstract void g(ee.j_2 call, String domainName);

    public abstract void h(ee.j_2 call, s.u0 request);

    public abstract void i(ee.j_2 call, d0_2 response);

    public abstract void j(ee.j_2 call);

    public abstract void k(ee.j_2 call);

    @Override
    public final void callEnd(Call call) {
        a(new ee.j_2(call));
    }

    @Override
    public final void callFailed(Call call, IOException ioe) {
        b(new ee.j_2(call), ioe);
    }

    @Override
    public final void callStart(Call call) {
        c(new ee.j_2(call));
    }

    @Override
    public final void connectEnd(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol) {
        d(new ee.j_2(call), address, proxy);
    }

    @Override
    public final void connectStart(Call call, InetSocketAddress address, Proxy proxy) {
        e(new ee.j_2(call), address, proxy);
    }

    @Override
    public final void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        f(new ee.j_2(call), domainName, inetAddressList);
    }

    @Override
    public final void dnsStart(Call call, String domainName) {
        g(new ee.j_2(call), domainName);
    }

    @Override
    public final void requestHeadersEnd(Call call, Request request) {
        h(new ee.j_2(call), new s.u0(request));
    }

    @Override
    public final void responseHeadersEnd(Call call, Response response) {
        i(new ee.j_2(call), new d0_2(response));
    }

    @Override
    public final void secureConnectEnd(Call call, Handshake handshake) {
        j(new ee.j_2(call));
    }

    @Override
    public final void secureConnectStart(Call call) {
        k(new ee.j_2(call));
    }
}
