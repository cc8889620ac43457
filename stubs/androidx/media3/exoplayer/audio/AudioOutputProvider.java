// Stand-in for media3's AudioOutputProvider (media engine, not served): the listener of an audio output provider.
package androidx.media3.exoplayer.audio;

public interface AudioOutputProvider {
    interface Listener {
        void onFormatSupportChanged();
    }
}
