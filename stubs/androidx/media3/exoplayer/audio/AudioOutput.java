// Stand-in for media3's AudioOutput (media engine, not served): the listener of an audio output.
package androidx.media3.exoplayer.audio;

public interface AudioOutput {
    interface Listener {
        void onUnderrun();

        void onReleased();

        void onOffloadDataRequest();

        void onOffloadPresentationEnded();
    }
}
