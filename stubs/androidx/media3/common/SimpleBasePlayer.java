// Stand-in for media3's SimpleBasePlayer: y() is the listener step that CallbackDispatcher runs after each update; it has no state to report.
package androidx.media3.common;

public abstract class SimpleBasePlayer implements Player {
    public static void y(SimpleBasePlayer player, Player.Listener listener, FlagSet flags) {
    }
}
