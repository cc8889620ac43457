// Stand-in for the Flutter embedding's EventChannel, with the Dart side's listen for the example and tests.
package io.flutter.plugin.common;

import java.util.function.Consumer;

public final class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            MethodCall call = (MethodCall) message;
            // Only listen is handled; Flutter's channel also handles cancel by calling onCancel.
            if ("listen".equals(call.method)) {
                handler.onListen(call.arguments,
                        event -> messenger.send(name, (Consumer<EventSink>) sink -> sink.success(event), null));
            }
            reply.reply(null);
        });
    }

    /** The Dart side's part (on the Dart side's messenger): receives the stream's events in the sink. */
    @SuppressWarnings("unchecked")
    public void listen(Object arguments, EventSink sink) {
        messenger.setMessageHandler(name, (message, reply) -> ((Consumer<EventSink>) message).accept(sink));
        messenger.send(name, new MethodCall("listen", arguments), null);
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);
    }

    public interface EventSink {
        void success(Object event);
    }
}
