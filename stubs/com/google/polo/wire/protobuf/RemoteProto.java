// Stand-in for com.google.polo.wire.protobuf.RemoteProto (Android TV remote protocol messages, no Maven
// coordinates). Only the key-inject message the app sends is here. It is written in protobuf wire format:
// RemoteMessage { field 10: KeyInject { field 1: key code (varint), field 2: direction (varint) } },
// and writeDelimitedTo prefixes the message with its length as a varint.
package com.google.polo.wire.protobuf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class RemoteProto {
    private RemoteProto() {
    }

    /** A built protobuf message; build() of each builder returns one. */
    public abstract static class Message {
        public abstract byte[] toByteArray();

        public void writeDelimitedTo(OutputStream out) throws IOException {
            byte[] body = toByteArray();
            ByteArrayOutputStream buf = new ByteArrayOutputStream(body.length + 5);
            writeVarint(buf, body.length);
            buf.write(body, 0, body.length);
            out.write(buf.toByteArray());
            out.flush();
        }
    }

    public static final class KeyInject extends Message {
        private final int keyCode;
        private final int direction;

        KeyInject(int keyCode, int direction) {
            this.keyCode = keyCode;
            this.direction = direction;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public byte[] toByteArray() {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (keyCode != 0) {
                writeTag(buf, 1, 0);
                writeVarint(buf, keyCode);
            }
            if (direction != 0) {
                writeTag(buf, 2, 0);
                writeVarint(buf, direction);
            }
            return buf.toByteArray();
        }

        public static final class Builder {
            private int keyCode;
            private int direction;

            public Builder setKeyCode(int keyCode) {
                this.keyCode = keyCode;
                return this;
            }

            public Builder setDirection(int direction) {
                this.direction = direction;
                return this;
            }

            public Message build() {
                return new KeyInject(keyCode, direction);
            }
        }
    }

    public static final class RemoteMessage extends Message {
        private final KeyInject keyInject;

        RemoteMessage(KeyInject keyInject) {
            this.keyInject = keyInject;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public byte[] toByteArray() {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (keyInject != null) {
                byte[] inner = keyInject.toByteArray();
                writeTag(buf, 10, 2);
                writeVarint(buf, inner.length);
                buf.write(inner, 0, inner.length);
            }
            return buf.toByteArray();
        }

        public static final class Builder {
            private KeyInject keyInject;

            public Builder setKeyInject(KeyInject keyInject) {
                this.keyInject = keyInject;
                return this;
            }

            public RemoteMessage build() {
                return new RemoteMessage(keyInject);
            }
        }
    }

    static void writeTag(ByteArrayOutputStream out, int field, int wireType) {
        writeVarint(out, (field << 3) | wireType);
    }

    static void writeVarint(ByteArrayOutputStream out, long value) {
        // Negative ints are sign-extended to 64 bits, as protobuf does for int32/enum fields.
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }
}
