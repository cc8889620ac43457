// Stand-in for the Flutter embedding's BinaryMessenger: messages pass as Java objects, no byte codec.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Sends a message to the other side's handler of the channel; the callback, if any, gets its reply. */
    void send(String channel, Object message, BinaryReply callback);

    /** Sets (or, with null, clears) this side's handler of the channel. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    interface BinaryReply {
        /** A null reply means that no handler took the message. */
        void reply(Object reply);
    }
}
