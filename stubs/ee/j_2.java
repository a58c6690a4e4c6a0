// Stand-in for the HTTP library's call: holds okhttp's.
package ee;

import okhttp3.Call;

public final class j_2 {
    public final Call call;

    public j_2(Call call) {
        this.call = call;
    }
}
