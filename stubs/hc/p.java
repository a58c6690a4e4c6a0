// Stand-in for the host engine's method channel: b registers the handler of the channel's calls,
// a sends a call to the host.
package hc;

import java.util.Arrays;

public final class p {
    public final f_2 messenger;
    public final String name;

    public p(f_2 messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public final void b(Handler handler) {
        messenger.handlers.put(name, handler);
    }

    /**
     * Records the call and never answers result, which Flutter's channel calls once the host
     * replies.
     */
    public final void a(String method, Object arguments, Result result) {
        messenger.sent.add(Arrays.asList(name, method, arguments));
    }

    public interface Handler {
        void onMethodCall(String method, Object arguments, Result result);
    }

    public interface Result {
        void success(Object value);

        void error(String code, String message, Object details);

        void notImplemented();
    }
}
