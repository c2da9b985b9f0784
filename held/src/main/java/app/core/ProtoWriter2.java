/*
 * Serializes objects to an OutputStream in protocol buffer wire format. Each field's number comes
 * from the FeatureFlag annotation on its AnalyticsLogger descriptor, and every tag is written as
 * (number << 3) | wire type. Text, numbers, booleans, byte arrays, collections, maps and enums are
 * written directly; other classes go to a registered object encoder, a registered value encoder
 * through inlineWriter, or the fallback encoder. Nested messages are written length-delimited by
 * running their encoder twice: once into a byte-counting stream to measure them, then for real.
 */
package app.core;

import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ProtoWriter2 implements TypedWriter {

    public static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Descriptors named "key" and "value", each carrying a ServiceHandler as its FeatureFlag
     * annotation; fieldNumber reads the number from that annotation.
     */
    public static final AnalyticsLogger KEY_DESCRIPTOR = new AnalyticsLogger("key", CoreHelpers.unmodifiableCopy(CoreHelpers.singletonMap(FeatureFlag.class, new ServiceHandler(1))));
    public static final AnalyticsLogger VALUE_DESCRIPTOR = new AnalyticsLogger("value", CoreHelpers.unmodifiableCopy(CoreHelpers.singletonMap(FeatureFlag.class, new ServiceHandler(2))));
    public static final NoopEncoder NOOP_ENCODER = new NoopEncoder(0);
    public final HashMap objectEncoders;
    /**
     * Not final because encodeWithEncoder swaps in a counting stream and puts the real one back in
     * a finally block.
     */
    public OutputStream output;
    public final ErrorHandler fallbackEncoder;
    public final HashMap valueEncoders;
    /**
     * One writer shared across calls; encodeObject sets its isRoot, key and skipDefault fields
     * before each valueEncoder.accept.
     */
    public final InlineWriter inlineWriter = new InlineWriter(this);

    public ProtoWriter2(ByteArrayOutputStream byteArrayOutputStream, HashMap map, HashMap map2, ErrorHandler errorHandler) {
        this.output = byteArrayOutputStream;
        this.objectEncoders = map;
        this.valueEncoders = map2;
        this.fallbackEncoder = errorHandler;
    }

    /**
     * Throws EncodingException when the descriptor has no FeatureFlag annotation; the cast expects
     * a ServiceHandler.
     */
    public static int fieldNumber(AnalyticsLogger analyticsLogger) {
        FeatureFlag flag = (FeatureFlag) analyticsLogger.annotations.get(FeatureFlag.class);
        if (flag != null) {
            return ((ServiceHandler) flag).number;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    @Override // app.core.TypedWriter
    public final TypedWriter writeValue(AnalyticsLogger analyticsLogger, Object obj) throws IOException {
        // Passing true skips default values, so null, empty text, zero and false leave no bytes.
        encodeObject(analyticsLogger, obj, true);
        return this;
    }

    public final void encodeDouble(AnalyticsLogger analyticsLogger, double d, boolean z) throws IOException {
        // With z true a 0.0 value writes nothing and readers see the field as absent.
        if (z && d == 0.0d) {
            return;
        }
        // Wire type 1 is a fixed 64-bit field; e.g. field 3 gives tag (3 << 3) | 1 = 25, followed
        // by 8 little-endian bytes.
        writeVarint32((fieldNumber(analyticsLogger) << 3) | 1);
        this.output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(d).array());
    }

    public final void writeVarint64(long j) throws IOException {
        while (true) {
            // Writes 7 bits per byte, low bits first, setting the 0x80 continuation bit while
            // higher bits remain; the unsigned shift makes any negative long take 10 bytes.
            long j2 = ~127 & j;
            OutputStream outputStream = this.output;
            if (j2 != 0) {
                outputStream.write((((int) j) & 127) | 128);
                j >>>= 7;
            } else {
                outputStream.write(((int) j) & 127);
                return;
            }
        }
    }

    /**
     * Same varint scheme for ints; e.g. 300 writes 0xAC then 0x02, and a negative int takes 5
     * bytes because >>> fills with zeros.
     */
    public final void writeVarint32(int i) throws IOException {
        while ((i & ~127) != 0) {
            this.output.write((i & 127) | 128);
            i >>>= 7;
        }
        this.output.write(i & 127);
    }

    public final void encodeInt(AnalyticsLogger analyticsLogger, int i, boolean z) throws IOException {
        if (z && i == 0) {
            return;
        }
        // Wire type 0 (varint); the annotation is read inline instead of through fieldNumber, with
        // the same exception when it is missing.
        FeatureFlag flag = (FeatureFlag) analyticsLogger.annotations.get(FeatureFlag.class);
        if (flag != null) {
            writeVarint32((((ServiceHandler) flag).number << 3) | 0);
            writeVarint32(i);
        } else {
            throw new EncodingException("Field has no @Protobuf config");
        }
    }

    @Override // app.core.TypedWriter
    public final TypedWriter writeInt(AnalyticsLogger analyticsLogger, int i) throws IOException {
        encodeInt(analyticsLogger, i, true);
        return this;
    }

    @Override // app.core.TypedWriter
    public final TypedWriter writeDouble(AnalyticsLogger analyticsLogger, double d) throws IOException {
        encodeDouble(analyticsLogger, d, true);
        return this;
    }

    @Override // app.core.TypedWriter
    public final TypedWriter writeBoolean(AnalyticsLogger analyticsLogger, boolean z) throws IOException {
        // Booleans become varint 1 or 0, so false writes nothing here.
        encodeInt(analyticsLogger, z ? 1 : 0, true);
        return this;
    }

    @Override // app.core.TypedWriter
    public final TypedWriter writeLong(AnalyticsLogger analyticsLogger, long j) throws IOException {
        // A zero long is skipped here whatever the caller wants; other values get a varint tag and
        // writeVarint64.
        if (j == 0) {
            return this;
        }
        FeatureFlag flag = (FeatureFlag) analyticsLogger.annotations.get(FeatureFlag.class);
        if (flag == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        writeVarint32(((ServiceHandler) flag).number << 3);
        writeVarint64(j);
        return this;
    }

    public final void encodeObject(AnalyticsLogger analyticsLogger, Object obj, boolean z) throws IOException {
        if (obj != null) {
            if (obj instanceof CharSequence) {
                CharSequence charSequence = (CharSequence) obj;
                // Text is length-delimited (wire type 2): tag, the UTF-8 byte count, then the
                // bytes; e.g. "é" has length 2.
                if (z && charSequence.length() == 0) {
                    return;
                }
                writeVarint32((fieldNumber(analyticsLogger) << 3) | 2);
                byte[] bytes = charSequence.toString().getBytes(UTF8);
                writeVarint32(bytes.length);
                this.output.write(bytes);
                return;
            }
            if (obj instanceof Collection) {
                // Each element becomes its own field with the same number, and defaults are kept,
                // so an empty string element still writes a zero-length entry.
                Iterator it = ((Collection) obj).iterator();
                while (it.hasNext()) {
                    encodeObject(analyticsLogger, it.next(), false);
                }
                return;
            }
            if (obj instanceof Map) {
                // Each map entry is written as a nested message through NOOP_ENCODER, again
                // keeping defaults.
                Iterator it2 = ((Map) obj).entrySet().iterator();
                while (it2.hasNext()) {
                    encodeWithEncoder(NOOP_ENCODER, analyticsLogger, (Map.Entry) it2.next(), false);
                }
                return;
            }
            if (obj instanceof Double) {
                encodeDouble(analyticsLogger, ((Double) obj).doubleValue(), z);
                return;
            }
            if (obj instanceof Float) {
                float fFloatValue = ((Float) obj).floatValue();
                if (z && fFloatValue == 0.0f) {
                    return;
                }
                // Floats use wire type 5, a fixed 32-bit little-endian value.
                writeVarint32((fieldNumber(analyticsLogger) << 3) | 5);
                this.output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(fFloatValue).array());
                return;
            }
            if (obj instanceof Number) {
                // Any other Number, such as Integer or Long, is widened to long and written as a
                // varint.
                long jLongValue = ((Number) obj).longValue();
                if (!z || jLongValue != 0) {
                    FeatureFlag flag = (FeatureFlag) analyticsLogger.annotations.get(FeatureFlag.class);
                    if (flag != null) {
                        writeVarint32(((ServiceHandler) flag).number << 3);
                        writeVarint64(jLongValue);
                        return;
                    } else {
                        throw new EncodingException("Field has no @Protobuf config");
                    }
                }
                return;
            }
            if (obj instanceof Boolean) {
                encodeInt(analyticsLogger, ((Boolean) obj).booleanValue() ? 1 : 0, z);
                return;
            }
            // Byte arrays are length-delimited like text but written as they are.
            if (obj instanceof byte[]) {
                byte[] bArr = (byte[]) obj;
                if (!z || bArr.length != 0) {
                    writeVarint32((fieldNumber(analyticsLogger) << 3) | 2);
                    writeVarint32(bArr.length);
                    this.output.write(bArr);
                    return;
                }
                return;
            }
            // Lookup uses the exact runtime class, so a subclass of a registered class falls
            // through to the later branches.
            ErrorHandler errorHandler = (ErrorHandler) this.objectEncoders.get(obj.getClass());
            if (errorHandler != null) {
                encodeWithEncoder(errorHandler, analyticsLogger, obj, z);
                return;
            }
            ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(obj.getClass());
            if (valueEncoder != null) {
                InlineWriter inlineWriter = this.inlineWriter;
                // The value encoder writes through inlineWriter using this field's descriptor and
                // skip flag, so its output lands in this same field.
                inlineWriter.isRoot = false;
                inlineWriter.key = analyticsLogger;
                inlineWriter.skipDefault = z;
                valueEncoder.accept(obj, inlineWriter);
                return;
            }
            // Enums with no registered encoder write their getNumber() value, or their ordinal
            // when they are not ProtoEnum.
            if (obj instanceof ProtoEnum) {
                encodeInt(analyticsLogger, ((ProtoEnum) obj).getNumber(), true);
            } else if (obj instanceof Enum) {
                encodeInt(analyticsLogger, ((Enum) obj).ordinal(), true);
            } else {
                // Anything else is written as a nested message by the fallback encoder.
                encodeWithEncoder(this.fallbackEncoder, analyticsLogger, obj, z);
            }
        }
    }

    public final void encodeWithEncoder(ErrorHandler errorHandler, AnalyticsLogger analyticsLogger, Object obj, boolean z) throws IOException {
        // First pass: output is redirected to a counting stream so encode() only measures the
        // message; the finally block restores the real stream even if encoding throws.
        LengthCountingStream autoCloseable = new LengthCountingStream(1);
        autoCloseable.count = 0L;
        long length;
        try {
            OutputStream outputStream = this.output;
            this.output = autoCloseable;
            try {
                errorHandler.encode(obj, this);
            } finally {
                this.output = outputStream;
            }
            length = autoCloseable.count;
        } catch (Throwable th2) {
            try {
                autoCloseable.close();
            } catch (Throwable th3) {
                th2.addSuppressed(th3);
            }
            throw th2;
        }
        autoCloseable.close();
        // An empty nested message is dropped when defaults are skipped.
        if (z && length == 0) {
            return;
        }
        // Second pass writes tag, measured length and then the message, so the encoder must
        // produce the same bytes on both runs.
        writeVarint32((fieldNumber(analyticsLogger) << 3) | 2);
        writeVarint64(length);
        errorHandler.encode(obj, this);
    }
}
