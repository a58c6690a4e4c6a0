package k4;

import java.util.HashMap;

/**
 * The stream index of each url, d.
 */
public final class w_2 {
    public final HashMap d = new HashMap();

    public w_2(int variant) {
    }
}
