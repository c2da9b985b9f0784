package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class DnsMessageWriter extends ByteArrayOutputStream {
    public final int mode;
    public final Object table;
    public final int baseOffset;

    public DnsMessageWriter(Object table, int size, int baseOffset, int mode) {
        super(size);
        this.mode = mode;
        this.table = table;
        this.baseOffset = baseOffset;
    }

    public final void writeByte(int v) {
        switch (mode) {
            case 0:
                write(v & 0xff);
                break;
            default:
                write(v & 0xff);
                break;
        }
    }

    public final void writeByteRange(int n, byte[] b) {
        switch (mode) {
            case 0:
                for (int i = 0; i < n; ++i) {
                    writeByte(b[i]);
                }
                break;
            default:
                for (int i = 0; i < n; ++i) {
                    writeByte(b[i]);
                }
                break;
        }
    }

    public final void writeName(String name) {
        switch (mode) {
            case 0:
                DnsCompressionMap ctx0 = (DnsCompressionMap) table;
                while (true) {
                    int idx = 0;
                    while (true) {
                        idx = name.indexOf('.', idx);
                        if (idx < 0) {
                            idx = -1;
                            break;
                        } else if (idx == 0 || name.charAt(idx - 1) != '\\') {
                            break;
                        }
                        ++idx;
                    }
                    if (idx < 0) {
                        idx = name.length();
                    }
                    if (idx <= 0) {
                        writeByte(0);
                        return;
                    }
                    String label = name.substring(0, idx).replace("\\.", ".");
                    Integer off = (Integer) ctx0.nameOffsets.get(name);
                    if (off != null) {
                        writeByte(off >> 8 | 0xc0);
                        writeByte(off & 0xff);
                        return;
                    }
                    ctx0.nameOffsets.put(name, size() + baseOffset);
                    writeCharacterString(label.length(), label);
                    name = name.substring(idx);
                    if (name.startsWith(".")) {
                        name = name.substring(1);
                    }
                }
            default:
                DnsCompressionMapAlt ctx1 = (DnsCompressionMapAlt) table;
                while (true) {
                    int idx;
                    if (name.contains(":")) {
                        int colon = name.lastIndexOf(':');
                        idx = name.indexOf('.', colon + 1);
                    } else {
                        idx = name.indexOf('.');
                    }
                    if (idx < 0) {
                        idx = name.length();
                    }
                    if (idx <= 0) {
                        writeByte(0);
                        return;
                    }
                    String label = name.substring(0, idx);
                    Integer off = (Integer) ctx1.nameOffsets.get(name);
                    if (off != null) {
                        writeByte(off >> 8 | 0xc0);
                        writeByte(off & 0xff);
                        return;
                    }
                    ctx1.nameOffsets.put(name, size() + baseOffset);
                    writeCharacterString(label.length(), label);
                    name = name.substring(idx);
                    if (name.startsWith(".")) {
                        name = name.substring(1);
                    }
                }
        }
    }

    public void writeAnswer(DnsAnswer answer, long whenMs) throws IOException {
        DnsNameTable ctx = (DnsCompressionMap) table;
        writeName(answer.getName());
        writeShort(answer.getRecordType().value);
        int cls = answer.getRecordClass().value;
        if (answer.unique && ctx.multicast) {
            cls |= 1 << 15;
        }
        writeShort(cls);
        int ttl = whenMs == 0 ? answer.ttl : (int) Math.max(0L, (answer.getExpirationTime(100) - whenMs) / 1000L);
        writeShort((ttl >> 16) & 0xffff);
        writeShort(ttl & 0xffff);
        DnsMessageWriter part = new DnsMessageWriter(ctx, 512,
                baseOffset + size() + 2, 0);
        answer.writeData(part);
        byte[] rdata = part.toByteArray();
        writeShort(rdata.length);
        write(rdata, 0, rdata.length);
    }

    public void writeQuestion(DnsQuestion question, long whenMs) throws IOException {
        DnsNameTable ctx = (DnsCompressionMapAlt) table;
        writeName(question.getName());
        writeShort(question.getRecordType().value);
        int cls = question.getRecordClass().value;
        if (question.unique && ctx.multicast) {
            cls |= 1 << 15;
        }
        writeShort(cls);
        int ttl = whenMs == 0 ?
                question.ttl :
                (int) Math.max(0L, (question.created + question.ttl * 100 * 10L - whenMs) / 1000L);
        writeShort((ttl >> 16) & 0xffff);
        writeShort(ttl & 0xffff);
        DnsMessageWriter part = new DnsMessageWriter(ctx, 512,
                baseOffset + size() + 2, 1);
        question.writeData(part);
        byte[] rdata = part.toByteArray();
        writeShort(rdata.length);
        write(rdata, 0, rdata.length);
    }

    public final void writeShort(int v) {
        switch (mode) {
            case 0:
                writeByte(v >> 8);
                writeByte(v);
                break;
            default:
                writeByte(v >> 8);
                writeByte(v);
                break;
        }
    }

    public final void writeCharacterString(int n, String str) {
        switch (mode) {
            case 0: {
                int octets = 0;
                for (int i = 0; i < n; ++i) {
                    char ch = str.charAt(i);
                    if (ch >= '\u0001' && ch <= '\u007f') {
                        octets += 1;
                    } else if (ch > '\u07ff') {
                        octets += 3;
                    } else {
                        octets += 2;
                    }
                }
                writeByte(octets);
                for (int i = 0; i < n; ++i) {
                    char ch = str.charAt(i);
                    if (ch >= '\u0001' && ch <= '\u007f') {
                        writeByte(ch);
                    } else if (ch > '\u07ff') {
                        writeByte(0xe0 | (ch >> 12) & 0x0f);
                        writeByte(0x80 | (ch >> 6) & 0x3f);
                        writeByte(0x80 | ch & 0x3f);
                    } else {
                        writeByte(0xc0 | (ch >> 6) & 0x1f);
                        writeByte(0x80 | ch & 0x3f);
                    }
                }
                break;
            }
            default: {
                int octets = 0;
                for (int i = 0; i < n; ++i) {
                    char ch = str.charAt(i);
                    if (ch >= '\u0001' && ch <= '\u007f') {
                        octets += 1;
                    } else if (ch > '\u07ff') {
                        octets += 3;
                    } else {
                        octets += 2;
                    }
                }
                writeByte(octets);
                for (int i = 0; i < n; ++i) {
                    char ch = str.charAt(i);
                    if (ch >= '\u0001' && ch <= '\u007f') {
                        writeByte(ch);
                    } else if (ch > '\u07ff') {
                        writeByte(0xe0 | (ch >> 12) & 0x0f);
                        writeByte(0x80 | (ch >> 6) & 0x3f);
                        writeByte(0x80 | ch & 0x3f);
                    } else {
                        writeByte(0xc0 | (ch >> 6) & 0x1f);
                        writeByte(0x80 | ch & 0x3f);
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void writeBytes(byte[] b) {
        switch (mode) {
            case 0:
                if (b != null) {
                    writeByteRange(b.length, b);
                }
                break;
            default:
                if (b != null) {
                    writeByteRange(b.length, b);
                }
                break;
        }
    }

}
