// Stand-in for the host engine's messenger: the handlers of the plug-in's channels, which call
// hands the host's calls to, and the calls the plug-in sent, each [channel, method, arguments].
package hc;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class f_2 {
    public final HashMap handlers = new HashMap();
    public final CopyOnWriteArrayList<List> sent = new CopyOnWriteArrayList<>();

    public final void call(String channel, String method, Object arguments, p.Result result) {
        ((p.Handler) handlers.get(channel)).onMethodCall(method, arguments, result);
    }
}
