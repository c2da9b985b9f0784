package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class ImeCommandParser extends ByteReader {

    public Runnable callback;

    public ImeCommandParser() {
    }

    public ImeCommandParser(Runnable callback) {
        this.callback = callback;
    }

    // Header: protocol version byte, command code byte, payload length short; then the command payload.
    public final void parseCommand(byte[] commandBytes) {
        if (commandBytes.length < 4) {
            return;
        }

        ByteBuffer buffer = ByteBuffer.wrap(commandBytes);

        byte protocolVersion = buffer.get();
        byte commandCode = buffer.get();
        short payloadLength = buffer.getShort();

        if (protocolVersion != 1) {
            return;
        }

        if (commandCode < 0 || commandCode > 36) {
            return;
        }

        if (buffer.remaining() < payloadLength) {
            return;
        }

        if (payloadLength < CommandMinLengths.VALUES[commandCode]) {
            return;
        }

        switch (commandCode) {
            case 5:
                if (commandBytes.length > 4) {
                    EditorInfo editorInfo = new EditorInfo();

                    editorInfo.inputType = buffer.getInt();
                    editorInfo.imeOptions = buffer.getInt();

                    CharSequence privateImeOptions = ByteReader.readString(buffer);
                    editorInfo.privateImeOptions = privateImeOptions != null ? privateImeOptions.toString() : null;

                    editorInfo.actionLabel = ByteReader.readString(buffer);
                    editorInfo.actionId = buffer.getInt();

                    editorInfo.initialSelStart = buffer.getInt();
                    editorInfo.initialSelEnd = buffer.getInt();
                    editorInfo.initialCapsMode = buffer.getInt();

                    editorInfo.hintText = ByteReader.readString(buffer);
                    editorInfo.label = ByteReader.readString(buffer);

                    CharSequence packageName = ByteReader.readString(buffer);
                    editorInfo.packageName = packageName != null ? packageName.toString() : null;
                    editorInfo.fieldId = buffer.getInt();

                    CharSequence fieldName = ByteReader.readString(buffer);
                    editorInfo.fieldName = fieldName != null ? fieldName.toString() : null;
                    buffer.get();

                    if (commandBytes.length > buffer.position()) {
                        byte extrasMarker = buffer.get();
                        if (extrasMarker == Byte.MAX_VALUE) {
                            ByteReader.readBlob(buffer);
                        }
                    }
                    break;
                }
                break;
            case 6:
                break;
            case 7:
                if (commandBytes.length > 4) {
                    buffer.getInt();
                    ByteReader.readValue(buffer);

                    if (commandBytes.length > buffer.position()) {
                        ImeEditorExtras extras7 = new ImeEditorExtras();
                        CharSequence e1 = ByteReader.readString(buffer);
                        extras7.firstText = e1 != null ? e1.toString() : null;
                        CharSequence e2 = ByteReader.readString(buffer);
                        extras7.secondText = e2 != null ? e2.toString() : null;
                        CharSequence e3 = ByteReader.readString(buffer);
                        extras7.thirdText = e3 != null ? e3.toString() : null;
                        CharSequence e4 = ByteReader.readString(buffer);
                        extras7.fourthText = e4 != null ? e4.toString() : null;
                        extras7.flags = buffer.getInt();
                    }
                    break;
                }
                break;
            case 8:
                buffer.getInt();
                break;
            case 9:
                buffer.get();
                break;
            case 10:
                buffer.get();
                break;
            case 11:
                break;
            case 12:
                Context context = AppContextHolder.context;
                if (context != null) {
                    context.sendBroadcast(new Intent("ANDROID_STOP_VOICE"));
                }
                break;
            case 17:
                int listSize17 = buffer.getInt();
                if (listSize17 < 0 || listSize17 > buffer.remaining() / (Long.BYTES + Integer.BYTES)) {
                    return;
                }
                CompletionInfo[] completions = new CompletionInfo[listSize17];
                for (int i = 0; i < listSize17; i++) {
                    long id = buffer.getLong();
                    int pos = buffer.getInt();

                    CharSequence text = ByteReader.readString(buffer);
                    CharSequence label = ByteReader.readString(buffer);

                    completions[i] = new CompletionInfo(id, pos, text, label);
                }
                break;
            case 20:
                break;
            case 22:
                buffer.getLong();
                ByteReader.readString(buffer);
                break;
            case 23:
                buffer.getLong();
                ByteReader.readString(buffer);
                break;
            case 24:
                buffer.getLong();
                buffer.getInt();
                break;
            case 25:
                buffer.getLong();
                ByteReader.readBlob(buffer);
                break;
            case 26:
                buffer.getLong();
                ByteReader.readString(buffer);
                break;
            case 27:
                buffer.get();
                break;
            case 30:
                buffer.getInt();
                break;
            case 32:
                ByteReader.readValue(buffer);
                ByteReader.readValue(buffer);
                buffer.getInt();
                buffer.getInt();

                int extrasCount32 = buffer.getInt();

                ArrayMap<String, String> arrayMap = new ArrayMap<>();

                for (int i = 0; i < extrasCount32; i++) {
                    CharSequence k = ByteReader.readString(buffer);
                    CharSequence v = ByteReader.readString(buffer);
                    arrayMap.put(k != null ? k.toString() : null, v != null ? v.toString() : null);
                }
                break;
            case 33:
                ByteReader.readValue(buffer);
                buffer.getInt();
                break;
            case 34:
                ByteReader.readValue(buffer);
                buffer.getInt();
                buffer.getInt();

                int blobLen = buffer.getInt();
                if (blobLen < 0 || blobLen > buffer.remaining()) {
                    return;
                }
                byte[] blobData = new byte[blobLen];
                buffer.get(blobData, 0, blobData.length);
                break;
            case 35:
                Bundle resultBundle35 = new Bundle();

                int totalExtrasCount = buffer.getInt();

                int maskedBits = totalExtrasCount & 0xFFFF0000;

                int typeCount = -10;

                readExtras:
                if (maskedBits == 16449536 || maskedBits == 65601536) {
                    int extrasType = totalExtrasCount & 0xFF;
                    if (extrasType > 0 && extrasType <= 4) {
                        short count = buffer.getShort();
                        if (count < 0 || count > buffer.remaining()) {
                            return;
                        }

                        byte[] types = new byte[count];
                        buffer.get(types);

                        for (int j = 0; j < count; j++) {
                            String key = ByteReader.readString(buffer).toString();
                            byte type = types[j];

                            switch (type) {
                                case 0:
                                    resultBundle35.putByte(key, buffer.get());
                                    break;
                                case 1:
                                    resultBundle35.putShort(key, buffer.getShort());
                                    break;
                                case 2:
                                    resultBundle35.putInt(key, buffer.getInt());
                                    break;
                                case 3:
                                    resultBundle35.putLong(key, buffer.getLong());
                                    break;
                                case 4:
                                    resultBundle35.putFloat(key, buffer.getFloat());
                                    break;
                                case 5:
                                    resultBundle35.putBoolean(key, (buffer.get() == 1));
                                    break;
                                case 6:
                                    resultBundle35.putString(key, ByteReader.readString(buffer).toString());
                                    break;
                                default:
                                    // Unknown value type: stop reading the extras.
                                    break readExtras;
                            }
                        }
                        typeCount = extrasType;
                    }
                }
                if (typeCount > 0 && typeCount <= 4) {
                    return;
                }
                break;
            case 36:
                int parcelLen36 = buffer.getInt();
                if (parcelLen36 < 0 || parcelLen36 > buffer.remaining()) {
                    return;
                }
                byte[] parcelData = null;
                if (parcelLen36 != 0) {
                    parcelData = new byte[parcelLen36];
                    try {
                        buffer.get(parcelData);
                    } catch (BufferUnderflowException ignored) {
                        return;
                    }
                }
                if (parcelData != null) {
                    new ParcelBuffer(ByteBuffer.wrap(parcelData));
                    return;
                }
                return;
            default:
                break;
        }
    }
}
