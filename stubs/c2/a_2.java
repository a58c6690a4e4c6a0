// Stand-in for the media library's cache exception.
package c2;

import java.io.IOException;

public final class a_2 extends IOException {
    public a_2(String message) {
        super(message);
    }
}
