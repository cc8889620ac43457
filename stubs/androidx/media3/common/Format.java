// Stand-in for media3's Format (media engine, not served): a media format, used as a type only.
package androidx.media3.common;

public final class Format {
}
