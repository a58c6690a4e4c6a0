package o3;

import tracking.ReadSessionRegistry;

public final class b_2 extends ReadSessionRegistry {
    public b_2(int variant) {
    }
}
