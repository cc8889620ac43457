package app.registry.handlers;

/**
 * A tag number and the way it is written.
 */
public final class TagProperty implements Tagged {
    public final int tag;
    public final TagMode mode;

    public TagProperty(int tag, TagMode mode) {
        this.tag = tag;
        this.mode = mode;
    }
}
