// Stand-in for the Flutter embedding's MessageCodec: values pass as Java objects, so it encodes nothing.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
