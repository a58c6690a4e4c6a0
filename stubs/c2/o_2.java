// Stand-in for the media library's content metadata of one cache key.
package c2;

import java.util.Properties;

public final class o_2 {
    public final Properties values;

    public o_2(Properties values) {
        this.values = values;
    }

    public final String c(String name, String defaultValue) {
        return values.getProperty(name, defaultValue);
    }
}
