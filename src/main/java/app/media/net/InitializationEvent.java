/*
 * Immutable value event carrying a media duration, width, height and rotation correction. equals,
 * hashCode and toString all use these same four fields.
 */
package app.media.net;

public final class InitializationEvent extends PlayerEvent {
    public final long durationMs;
    public final long width;
    public final long height;
    public final long rotationCorrection;

    /**
     * Requires an exact class match, so subclass instances are never equal. All four fields must
     * be equal.
     */
    @Override
    public final boolean equals(Object other) {
        // The null and class check runs before the identity shortcut, so comparing with null
        // returns false instead of throwing.
        if (other == null || !other.getClass().equals(InitializationEvent.class))
            return false;
        if (this == other) return true;
        InitializationEvent initEvt = (InitializationEvent) other;

        return this.durationMs == initEvt.durationMs
                        && this.width == initEvt.width
                        && this.height == initEvt.height
                        && this.rotationCorrection == initEvt.rotationCorrection;
    }

    /**
     * Starts from the class's hash and folds in each field as 31 * i + Long.hashCode(field), in
     * the same field order equals compares them. Equal events therefore always hash alike.
     */
    @Override
    public final int hashCode() {
        int i = InitializationEvent.class.hashCode();
        i = (31 * i + Long.hashCode(this.durationMs));
        i = (31 * i + Long.hashCode(this.width));
        i = (31 * i + Long.hashCode(this.height));
        i = (31 * i + Long.hashCode(this.rotationCorrection));
        return i;
    }

    /**
     * The text says duration rather than durationMs, but the value printed is the stored
     * millisecond number.
     */
    @Override
    public final String toString() {
        return "InitializationEvent(duration=" + this.durationMs + ", width=" + this.width
                + ", height=" + this.height + ", rotationCorrection=" + this.rotationCorrection + ")";
    }

    public InitializationEvent(long durationMs, long width, long height, long rotationCorrection) {
        this.durationMs = durationMs;
        this.width = width;
        this.height = height;
        this.rotationCorrection = rotationCorrection;
    }
}
