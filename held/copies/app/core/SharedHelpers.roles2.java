// Dead roles moved out of app/core/SharedHelpers.java (out of every build): debug-log helpers nothing calls,
// whose classes (DebugConfig, ConcurrencyHelpers, DebugLogger) exist nowhere in the tree.

// ---- logDebug ----
    public static void logDebug(String message) {
        if ((Boolean) DebugConfig.enabled.get()) {
            ConcurrencyHelpers.debug(message);
        }
    }
// ---- isDebugEnabled ----
    public static boolean isDebugEnabled() {
        return (Boolean) DebugConfig.enabled.get();
    }
// ---- createIfEnabled ----
    public static DebugLogger createIfEnabled() {
        if (DebugLogger.enabled) {
            return new DebugLogger();
        }
        return null;
    }
// ---- role StateHolder (class header "implements StateHolder" and its two abstract methods) ----
public abstract class SharedHelpers implements StateHolder {
    public abstract Bundle getSavedState();

    public abstract void release();
// ---- role getSupportedItems (only caller: CacheLoadObserver, constructed nowhere) ----
    public static Set getSupportedItems() {
        if (Build.VERSION.SDK_INT >= 34) {
            return Api34.supportedItems();
        }
        return SetsKt.emptySet();
    }
// ---- escapeBytes (protobuf TextFormat.escapeBytes) ----
    public static String escapeBytes(ByteSequence byteSequence) {
        StringBuilder builder = new StringBuilder(byteSequence.size());
        for (int i = 0; i < byteSequence.size(); i++) {
            byte value = byteSequence.byteAt(i);
            if (value == 34) {
                builder.append("\\\"");
            } else if (value == 39) {
                builder.append("\\'");
            } else if (value != 92) {
                switch (value) {
                    case 7:
                        builder.append("\\a");
                        break;
                    case 8:
                        builder.append("\\b");
                        break;
                    case 9:
                        builder.append("\\t");
                        break;
                    case 10:
                        builder.append("\\n");
                        break;
                    case 11:
                        builder.append("\\v");
                        break;
                    case 12:
                        builder.append("\\f");
                        break;
                    case 13:
                        builder.append("\\r");
                        break;
                    default:
                        // Java bytes are signed, so every byte from 0x80 to 0xFF is negative here
                        // and takes the octal branch, as does 127.
                        if (value >= 32 && value <= 126) {
                            builder.append((char) value);
                            break;
                        } else {
                            // Non-printable bytes are written as three-digit octal escapes.
                            builder.append('\\');
                            // The mask keeps only the low two bits of the sign-extended value, so
                            // the result is the unsigned octal form. Example: byte -56 (200) gives
                            // "\310".
                            builder.append((char) (((value >>> 6) & 3) + 48));
                            builder.append((char) (((value >>> 3) & 7) + 48));
                            builder.append((char) ((value & 7) + 48));
                            break;
                        }
                }
            } else {
                builder.append("\\\\");
            }
        }
        return builder.toString();
    }
// ---- readAllBytes (Guava ByteStreams.toByteArray) ----
    public static byte[] readAllBytes(ByteInput inputStream) throws IOException {
        ArrayDeque arrayDeque = new ArrayDeque(20);
        int min = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        int i = 0;
        while (i < 2147483639) {

            int min2 = Math.min(min, 2147483639 - i);
            byte[] buffer = new byte[min2];
            arrayDeque.add(buffer);
            int i2 = 0;
            while (i2 < min2) {
                int read = inputStream.read(buffer, i2, min2 - i2);
                if (read == -1) {
                    return concatChunks(arrayDeque, i);
                }
                i2 += read;
                i += read;
            }
            long j = min;
            // The growth is computed in long and clamped so that doubling a large size cannot wrap
            // to a negative int.
            long grown = j * (min < 4096 ? 4 : 2);
            if (grown > 2147483647L) {
                min = Integer.MAX_VALUE;
            } else if (grown < -2147483648L) {
                min = Integer.MIN_VALUE;
            } else {
                min = (int) grown;
            }
        }
        // The total is capped at 2147483639 bytes. One more successful read means the input does
        // not fit in a single array.
        if (inputStream.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        } else {
            return concatChunks(arrayDeque, 2147483639);
        }
    }
// ---- concatChunks (Guava ByteStreams.combineBuffers, used only by readAllBytes) ----
    public static byte[] concatChunks(ArrayDeque arrayDeque, int i) {
        if (arrayDeque.isEmpty()) {
            return new byte[0];
        }
        byte[] first = (byte[]) arrayDeque.remove();
        // A first chunk of exactly i bytes is returned as is, without a copy.
        if (first.length == i) {
            return first;
        }
        int length = i - first.length;
        byte[] copyOf = Arrays.copyOf(first, i);
        while (length > 0) {
            byte[] chunk = (byte[]) arrayDeque.remove();
            int min = Math.min(length, chunk.length);
            System.arraycopy(chunk, 0, copyOf, i - length, min);
            length -= min;
        }
        return copyOf;
    }
// ---- field EMPTY (nothing reads it) ----
    public static final Defaults EMPTY; // static init: EMPTY = new Defaults(8);
