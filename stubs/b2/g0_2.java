// Stand-in for one of the media library's data source exceptions (a read may throw it).
package b2;

import java.io.IOException;

public final class g0_2 extends IOException {
}
