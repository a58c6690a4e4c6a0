package app.media.net;

import l8.fe_2;

public final class IsPlayingEvent extends PlayerEvent {
    public final boolean isPlaying;

    @Override
    public final boolean equals(Object arg0) {
        if (((arg0 == null) || (((arg0.getClass())
                .equals(app.media.net.IsPlayingEvent.class)) == false)))
            return false;
        if (this == arg0)
            return true;
        app.media.net.IsPlayingEvent evt = (IsPlayingEvent) arg0;

        return fe_2.a(this.isPlaying, evt.isPlaying);
    }

    @Override
    public final int hashCode() {
        Class c = app.media.net.IsPlayingEvent.class;
        int i = 0;

        i = (31 * i + c.hashCode());
        i = (31 * i + fe_2.b(this.isPlaying));
        return i;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder()
            .append("IsPlayingStateEvent(isPlaying=");
            String s = sb.append(this.isPlaying)
            .append(")").toString();

        return s;
    }

    public IsPlayingEvent(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }
}
