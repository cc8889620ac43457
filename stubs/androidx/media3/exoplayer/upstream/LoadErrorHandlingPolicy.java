// Stand-in for media3's LoadErrorHandlingPolicy (media engine, not served): used as a type only.
package androidx.media3.exoplayer.upstream;

public interface LoadErrorHandlingPolicy {
}
