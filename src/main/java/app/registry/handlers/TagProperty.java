package app.registry.handlers;

/**
 * A field's tag number and the encoding of its integers.
 */
public final class TagProperty {
    public final int tag;
    public final TagMode mode;

    /**
     * Stores both as given; no tag range or null mode is rejected.
     */
    public TagProperty(int tag, TagMode mode) {
        this.tag = tag;
        this.mode = mode;
    }
}
