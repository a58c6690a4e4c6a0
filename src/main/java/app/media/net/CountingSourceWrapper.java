package app.media.net;

/**
 * a() and c() come from the wrapped body, but g() serves bufferedSource, so body reads go through
 * that source.
 */
public final class CountingSourceWrapper extends ae.f0_2 {
    @Override
    public final ne.h g() {
        return bufferedSource;
    }
    public final ae.f0_2 responseBody;
    public final ne.p bufferedSource;

    @Override
    public final long a() {
        return responseBody.a();
    }

    @Override
    public final ae.v_2 c() {
        return responseBody.c();
    }

    public CountingSourceWrapper(ae.f0_2 responseBody,
            ne.p bufferedSource) {
        this.responseBody = responseBody;
        this.bufferedSource = bufferedSource;
    }
}
