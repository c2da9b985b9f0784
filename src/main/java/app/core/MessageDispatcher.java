package app.core;

import android.content.Context;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Answers the messages a TV sends over a RemoteSession (Android TV remote protocol, protobuf
 * RemoteMessage): its configure request gets this device's description, its set-active request
 * the active flag, and each ping request a ping response with the same value. Other messages need
 * no answer.
 */
public final class MessageDispatcher {
    // RemoteMessage field numbers.
    public static final int REMOTE_CONFIGURE = 1;
    public static final int REMOTE_SET_ACTIVE = 2;
    public static final int REMOTE_PING_REQUEST = 8;
    public static final int REMOTE_PING_RESPONSE = 9;
    // The code the protocol uses for the configure answer and the active flag.
    public static final int ACTIVE_CODE = 622;

    public final void dispatch(RemoteSession session, byte[] message) {
        int pos = 0;
        while (pos < message.length) {
            long[] tag = readVarint(message, pos);
            pos = (int) tag[1];
            int field = (int) (tag[0] >>> 3);
            int wireType = (int) (tag[0] & 7);
            if (wireType == 0) {
                pos = (int) readVarint(message, pos)[1];
                continue;
            }
            if (wireType != 2) {
                // Only varint and length-delimited fields occur in these messages.
                return;
            }
            long[] len = readVarint(message, pos);
            int start = (int) len[1];
            int end = start + (int) len[0];
            if (end > message.length) {
                return;
            }
            switch (field) {
                case REMOTE_CONFIGURE:
                    session.sendBytes(delimited(messageField(REMOTE_CONFIGURE, configure(RemoteSession.appContext))));
                    break;
                case REMOTE_SET_ACTIVE:
                    session.sendBytes(delimited(messageField(REMOTE_SET_ACTIVE, varintField(1, ACTIVE_CODE))));
                    break;
                case REMOTE_PING_REQUEST:
                    long value = firstVarint(message, start, end);
                    session.sendBytes(delimited(messageField(REMOTE_PING_RESPONSE, varintField(1, value))));
                    break;
                default:
                    break;
            }
            pos = end;
        }
    }

    /** RemoteConfigure { code1, device_info { model, vendor, 1, "1", package name, app version } }. */
    public static byte[] configure(Context context) {
        String packageName = context != null ? context.getPackageName() : "";
        String version = "1";
        try {
            if (context != null) {
                String name = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
                if (name != null) {
                    version = name;
                }
            }
        } catch (Exception _ex) {
        }
        ByteArrayOutputStream info = new ByteArrayOutputStream();
        write(info, stringField(1, Build.MODEL));
        write(info, stringField(2, Build.MANUFACTURER));
        write(info, varintField(3, 1));
        write(info, stringField(4, "1"));
        write(info, stringField(5, packageName));
        write(info, stringField(6, version));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, varintField(1, ACTIVE_CODE));
        write(out, messageField(2, info.toByteArray()));
        return out.toByteArray();
    }

    /** The value of field 1 of an embedded message, or 0 when it has none. */
    public static long firstVarint(byte[] message, int start, int end) {
        int pos = start;
        while (pos < end) {
            long[] tag = readVarint(message, pos);
            pos = (int) tag[1];
            int wireType = (int) (tag[0] & 7);
            if (wireType != 0) {
                return 0;
            }
            long[] value = readVarint(message, pos);
            if ((tag[0] >>> 3) == 1) {
                return value[0];
            }
            pos = (int) value[1];
        }
        return 0;
    }

    /** Returns {value, position after it}. */
    public static long[] readVarint(byte[] data, int pos) {
        long result = 0;
        int shift = 0;
        while (pos < data.length && shift < 64) {
            int b = data[pos++] & 0xff;
            result |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                break;
            }
            shift += 7;
        }
        return new long[]{result, pos};
    }

    public static void writeVarint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7fL) != 0) {
            out.write((int) ((value & 0x7f) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    public static byte[] varintField(int field, long value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeVarint(out, (long) field << 3);
        writeVarint(out, value);
        return out.toByteArray();
    }

    public static byte[] messageField(int field, byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeVarint(out, ((long) field << 3) | 2);
        writeVarint(out, body.length);
        write(out, body);
        return out.toByteArray();
    }

    public static byte[] stringField(int field, String value) {
        return messageField(field, (value != null ? value : "").getBytes(StandardCharsets.UTF_8));
    }

    /** Prefixes a message with its length as a varint, as the socket expects. */
    public static byte[] delimited(byte[] message) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeVarint(out, message.length);
        write(out, message);
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, byte[] bytes) {
        out.write(bytes, 0, bytes.length);
    }
}
