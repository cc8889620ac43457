package clock;

/** A time source; kind picks which one. */
public final class Clock {
    public final int kind;

    /**
     * Any int is accepted; kind is not checked against a known set here.
     */
    public Clock(int kind) {
        this.kind = kind;
    }
}
