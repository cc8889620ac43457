package registry;

/** The options used when a caller gives none. */
public final class EmptyRegistry {
    /**
     * One shared instance; the class holds no state to differ between uses.
     */
    public static final EmptyRegistry DEFAULT = new EmptyRegistry();
}
