package app.media.net;

import l8.fe_2;

public final class InitializationEvent extends PlayerEvent {
    public final long durationMs;
    public final long width;
    public final long height;
    public final long rotationCorrection;

    /**
     * Requires an exact class match, so subclass instances are never equal. All four fields are
     * compared through fe_2.a.
     */
    @Override
    public final boolean equals(Object arg0) {
        if (((arg0 == null) || (((arg0.getClass())
                .equals(app.media.net.InitializationEvent.class)) == false)))
            return false;
        if (this == arg0) return true;
        app.media.net.InitializationEvent initEvt = (InitializationEvent) arg0;

        return fe_2.a(this.durationMs, initEvt.durationMs)
                        && fe_2.a(this.width, initEvt.width)
                        && fe_2.a(this.height, initEvt.height)
                        && fe_2.a(this.rotationCorrection, initEvt.rotationCorrection);
    }

    @Override
    public final int hashCode() {
        Class c = app.media.net.InitializationEvent.class;
        int i = 0;

        i = (31 * i + c.hashCode());
        i = (31 * i + fe_2.b(this.durationMs));
        i = (31 * i + fe_2.b(this.width));
        i = (31 * i + fe_2.b(this.height));
        i = (31 * i + fe_2.b(this.rotationCorrection));
        return i;
    }

    @Override
    public final String toString() {
        StringBuilder sb;
        sb = new StringBuilder();
        String str =
                sb.append("InitializationEvent(duration=")
                        .append(this.durationMs).append(", width=")
                        .append(this.width).append(", height=")
                        .append(this.height).append(", rotationCorrection=")
                        .append(this.rotationCorrection).append(")")
                        .toString();
        return str;
    }

    public InitializationEvent(long durationMs, long width, long height, long rotationCorrection) {
        this.durationMs = durationMs;
        this.width = width;
        this.height = height;
        this.rotationCorrection = rotationCorrection;
    }
}
