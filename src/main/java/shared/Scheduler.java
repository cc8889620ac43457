package shared;

/** Holds a value for another class; ProcessorDispatcher keeps a copy of a key's secret bytes in it. */
public final class Scheduler {
    public final Object value;

    public Scheduler(Object value, int kind) {
        this.value = value;
    }
}
