/*
 * Prints protobuf unknown-field sets in text format through a Logger5 printer whose indent is a
 * StringBuilder. printMessage walks each field number and hands its varint, fixed32, fixed64 and
 * length-delimited lists to printField, printing groups itself between braces. printField prints
 * one "number: value" line per element and, for length-delimited data, first tries to parse the
 * bytes as a nested unknown-field set, falling back to a quoted escaped string. Indentation is
 * shared state: each nested block appends two spaces to the indent builder and trims them
 * afterwards.
 */
package app.core;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class TextFormatPrinter {
    public static final TextFormatPrinter INSTANCE;

    /**
     * Runs the task and turns any IOException it throws into an unchecked IllegalStateException
     * carrying the original as its cause.
     */
    public static void callUnchecked(IoTask task) {
        try {
            // Keeps the IOException handler reachable for the compiler.
            if (false) {
                throw (IOException) null;
            }
            int flag = TextFormatSupport.initFlag;
            task.execute();
            throw null;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Only the low three bits of tag pick the format, so wire types 0, 1, 2, 3 and 5 are accepted
     * and 4, 6 or 7 throw IllegalArgumentException.
     */
    public static void printField(int fieldNumber, int tag, List list, Logger5 printer) {
        StringBuilder sb = (StringBuilder) printer.indent;
        for (Object obj1 : list) {
            printer.print(String.valueOf(fieldNumber));
            printer.print(": ");
            switch (tag & 7) {
                case 0:
                    long longValue = ((Long) obj1).longValue();
                    int formatFlag = TextFormatSupport.initFlag;
                    // Varints print as unsigned decimal: a negative long has its sign bit cleared
                    // and bit 63 set again in a BigInteger, so -1 prints as 18446744073709551615.
                    printer.print(longValue >= 0 ? Long.toString(longValue) : BigInteger.valueOf(longValue & Long.MAX_VALUE).setBit(63).toString());
                    break;
                case 1:
                    // A null Locale applies no localization, so fixed64 values print as 0x plus 16
                    // zero-padded hex digits.
                    printer.print(String.format(null, "0x%016x", new Object[]{(Long) obj1}));
                    break;
                case 2:
                    try {
                        ByteString3 bytes = (ByteString3) obj1;
                        com.google.protobuf.u builder = UnknownFieldData.newBuilder();
                        try {
                            // Parsing finishes before anything is printed, so bytes that are not a
                            // valid field set leave no stray brace in the output.
                            CodedReader reader = bytes.newCodedInput();
                            while (true) {
                                int readTag = reader.readTag();
                                // A zero tag marks the end of input; an end-group tag (wire type
                                // 4) also leaves the loop and reaches checkLastTagWas(0).
                                if (readTag != 0) {
                                    // The tag holds the field number above its low three wire-type
                                    // bits; e.g. tag 26 is field 3 with wire type 2.
                                    int number = readTag >>> 3;
                                    int wireType = readTag & 7;
                                    if (wireType == 0) {
                                        builder.d(number).addVarint(reader.readInt64());
                                        continue;
                                    }
                                    if (wireType == 1) {
                                        FieldBuilder field = builder.d(number);
                                        long fixed64 = reader.readFixed64();
                                        PlaylistData data = field.data;
                                        // Each per-type list on the field's data is created only
                                        // when the first value of that type arrives.
                                        if (data.fixed64s == null) {
                                            data.fixed64s = new ArrayList<>();
                                        }
                                        field.data.fixed64s.add(Long.valueOf(fixed64));
                                        continue;
                                    }
                                    if (wireType == 2) {
                                        FieldBuilder field = builder.d(number);
                                        ByteChunk chunk = reader.readBytes();
                                        PlaylistData data = field.data;
                                        if (data.lengthDelimited == null) {
                                            data.lengthDelimited = new ArrayList<>();
                                        }
                                        field.data.lengthDelimited.add(chunk);
                                        continue;
                                    }
                                    if (wireType == 3) {
                                        com.google.protobuf.u groupBuilder = UnknownFieldData.newBuilder();
                                        // A start-group tag parses the nested fields into a fresh
                                        // builder, using an empty extension registry.
                                        reader.readGroup(number, groupBuilder, RegistryHolder.EMPTY);
                                        FieldBuilder field = builder.d(number);
                                        UnknownFieldData group = groupBuilder.build();
                                        PlaylistData data = field.data;
                                        if (data.groups == null) {
                                            data.groups = new ArrayList<>();
                                        }
                                        field.data.groups.add(group);
                                        continue;
                                    }
                                    if (wireType != 4) {
                                        if (wireType != 5) {
                                            // Wire types 6 and 7 are not valid protobuf, so the
                                            // bytes are treated as not being a nested message.
                                            throw InvalidProtocolBufferException.c();
                                        }
                                        FieldBuilder field = builder.d(number);
                                        int fixed32 = reader.readFixed32();
                                        PlaylistData data = field.data;
                                        if (data.fixed32s == null) {
                                            data.fixed32s = new ArrayList<>();
                                        }
                                        field.data.fixed32s.add(Integer.valueOf(fixed32));
                                        continue;
                                    }
                                }
                                reader.checkLastTagWas(0);
                                break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors are rethrown so the outer handler prints the bytes as a
                            // quoted escaped string instead.
                            throw e;
                        } catch (IOException e3) {
                            // Any other IOException is wrapped unchecked and propagates out of
                            // printField rather than reaching the quoted fallback.
                            throw new RuntimeException("Reading from a ByteString threw an IOException (should never happen).", e3);
                        }
                        UnknownFieldData message = builder.build();
                        printer.print("{");
                        printer.newLine();
                        // Indents the nested fields by two spaces; the trim below undoes it, and
                        // an empty builder there means the indent calls were unbalanced.
                        sb.append("  ");
                        printMessage(message, printer);
                        int length = sb.length();
                        if (length != 0) {
                            sb.setLength(length - 2);
                            // The newline after this closing brace comes from the per-element
                            // newLine at the end of the loop.
                            printer.print("}");
                        } else {
                            throw new IllegalArgumentException(" Outdent() without matching Indent().");
                        }
                    } catch (InvalidProtocolBufferException e4) {
                        printer.print("\"");
                        int escapeFlag = TextFormatSupport.initFlag;
                        printer.print(Analytics.escapeBytes((ByteString3) obj1));
                        printer.print("\"");
                    }
                    break;
                case 3:
                    // Groups passed with tag 3 print their fields right after "number: " with no
                    // braces or extra indent; printMessage prints groups itself and never passes
                    // 3.
                    printMessage((UnknownFieldData) obj1, printer);
                    break;
                case 5:
                    printer.print(String.format(null, "0x%08x", new Object[]{(Integer) obj1}));
                    break;
                default:
                    throw new IllegalArgumentException(CodecStrings.prefixed(tag, "Bad tag: "));
            }
            printer.newLine();
        }
    }

    public static void printMessage(UnknownFieldData message, Logger5 printer2) {
        StringBuilder sb = (StringBuilder) printer2.indent;
        // Iterates a clone of the field map, so the map itself is not walked while printing.
        Iterator it = ((Map) message.fields.clone()).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            PlaylistData playlistData = (PlaylistData) entry.getValue();
            // For each field number the output order is varints, fixed32, fixed64,
            // length-delimited, then groups, regardless of the order they were read.
            printField(((Integer) entry.getKey()).intValue(), 0, playlistData.varints, printer2);
            printField(((Integer) entry.getKey()).intValue(), 5, playlistData.fixed32s, printer2);
            printField(((Integer) entry.getKey()).intValue(), 1, playlistData.fixed64s, printer2);
            printField(((Integer) entry.getKey()).intValue(), 2, playlistData.lengthDelimited, printer2);
            // Each group prints as "number {", its fields indented two spaces deeper, then "}" on
            // its own line.
            for (UnknownFieldData group : (List<UnknownFieldData>) playlistData.groups) {
                printer2.print(((Integer) entry.getKey()).toString());
                printer2.print(" {");
                printer2.newLine();
                sb.append("  ");
                printMessage(group, printer2);
                int length = sb.length();
                if (length != 0) {
                    sb.setLength(length - 2);
                    printer2.print("}");
                    printer2.newLine();
                } else {
                    throw new IllegalArgumentException(" Outdent() without matching Indent().");
                }
            }
        }
    }

    static {
        int i = LogConfig.DEFAULT_FLAG;
        int value = ConstantsB.VALUE;
        // The extension registry is loaded before INSTANCE is assigned.
        ExtensionRegistry2.ensureLoaded();
        INSTANCE = new TextFormatPrinter();
    }
}
