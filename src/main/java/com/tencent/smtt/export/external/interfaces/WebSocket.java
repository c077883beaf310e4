/*
 * Abstract WebSocket handle with start, stop, write and close operations plus a running query. A
 * nested builder collects headers, protocol and maximum frame size through methods that each
 * return a builder, and build produces the socket. A nested listener receives open, text, binary,
 * closing, closed and failure events, each with the socket and an HttpRequest.
 */
package com.tencent.smtt.export.external.interfaces;

import java.nio.ByteBuffer;

public abstract class WebSocket {
    public WebSocket() {
    }

    public abstract void start();

    public abstract void stop();

    public abstract boolean isRunning();

    public abstract void write(ByteBuffer buffer);

    public abstract void close();

    public static abstract class WebSocketBuilder {
        /**
         * Five opcode constants numbered 0 to 4; no builder method here takes them.
         */
        public static final int OP_TEXT = 0;
        public static final int OP_BINARY = 1;
        public static final int OP_CLOSE = 2;
        public static final int OP_PING = 3;
        public static final int OP_PONG = 4;

        public WebSocketBuilder() {
        }

        /**
         * Each configuring method returns a builder, which allows chained calls that end in build.
         */
        public abstract WebSocketBuilder addHeader(String key, String value);

        public abstract WebSocketBuilder reset();

        public abstract WebSocketBuilder setProtocol(String protocol);

        public abstract WebSocketBuilder setMaxFrameSize(int maxFrameSize);

        public abstract WebSocket build();
    }

    abstract public static class WebSocketListener {
        public WebSocketListener() {
        }

        abstract public void onFailure(WebSocket ws, HttpRequest request, X5netException e);

        /**
         * The text, binary and closing handlers may throw any Exception, while onFailure, onOpen
         * and onClosed declare none.
         */
        abstract public void onBinaryMessage(WebSocket ws, HttpRequest request, ByteBuffer message) throws Exception;

        abstract public void onTextMessage(WebSocket ws, HttpRequest request, String message) throws Exception;

        /**
         * The only listener method with a body, and it does nothing, so subclasses override it
         * only when they need the open event.
         */
        @SuppressWarnings({"PMD.UselessOverridingMethod", "PMD.EmptyMethodInAbstractClassShouldBeAbstract"})
        public void onOpen(WebSocket ws, HttpRequest request) {
        }

        abstract public void onClosing(WebSocket ws, HttpRequest request) throws Exception;

        abstract public void onClosed(WebSocket ws, HttpRequest request);
    }
}
