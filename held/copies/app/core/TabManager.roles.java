// Roles moved out of app/core/TabManager.java (out of every build). Copies of library internals that no live app code
// constructs or calls: media3 TsExtractor's PMT reader (kinds 9-10 and the second SegmentReader copy, with the
// TrackExtractor/TrackSource interfaces), media3 GlProgram (kind 4), media3 TrackSelectorResult (RendererConfig /
// RendererOption constructors and their entry checks), the Google Mobile Ads preload queue (kind 12), ConstraintLayout
// motion curves (kind 11, computeWave). Dead app roles whose classes exist nowhere: load(LoadCallback) (never called) and
// addTabWithAnimation() (never called). Live roles stay: the splash interstitial (kind 2) and the browser tabs (kind 3).
package app.core;

final class TabManagerRoles {
    // ---- constructor TabManager(MediaSource, MediaHeader, byte[], BooleanResult[], int) (kind 9) (lines 62-69) ----
    public TabManager(MediaSource mediaSource, MediaHeader mediaHeader, byte[] bArr, BooleanResult[] booleanResultArr, int i) {
        this.kind = 9;
        this.primary = mediaSource;
        this.secondary = mediaHeader;
        this.tertiary = bArr;
        this.extra = booleanResultArr;
        this.number = i;
    }
    // ---- constructor TabManager(TsSegmentReader, int) (kind 10, media3 TsExtractor PMT reader) (lines 71-83) ----
    /**
     * The 5-byte scratch buffer fits one stream-entry header. secondary maps PID to reader,
     * tertiary maps PID to PID, and number is the key dropped from payloads after parsing.
     */
    public TabManager(TsSegmentReader tSReader, int i) {
        this.kind = 10;
        Objects.requireNonNull(tSReader);
        this.extra = tSReader;
        this.primary = new ScratchBitReader(new byte[5], 5);
        this.secondary = new SparseArray();
        this.tertiary = new SparseIntArray();
        this.number = i;
    }
    // ---- init(TrackOutput, SegmentOutput, PesParams) and consume(BoxReader) (media3 TsExtractor PMT reader, kind 10) (lines 85-310) ----
    @Override
    public final void init(TrackOutput trackOutput, SegmentOutput segmentOutput, PesParams oneShotResource) {
    }

    @Override
    public final void consume(BoxReader data) {
        // Only sections whose first byte is 2 are parsed; any other value returns without changes.
        if (data.readUnsignedByte() == 2) {
            TsSegmentReader tsReader = (TsSegmentReader) this.extra;
            List list = tsReader.streams;
            SparseArray sparseArray = tsReader.payloads;
            SparseBooleanArray sparseBooleanArray = tsReader.sectionFlags;
            TrackOutput firstTrackOutput = (TrackOutput) list.get(0);
            // Only sections whose next byte has its top bit set are parsed; any other section is
            // ignored without touching the registered readers.
            if ((data.readUnsignedByte() & 0x80) != 0) {
                data.skipBytes(1);
                int i = data.readUnsignedShort();
                data.skipBytes(3);
                ScratchBitReader scratchBitReader = (ScratchBitReader) this.primary;
                // Two bytes hold a 13-bit PID after 3 skipped bits: bytes 0xE1 0x00 give pcrPid
                // 0x100 = 256.
                data.readBytes(scratchBitReader.data, 0, 2);
                scratchBitReader.setPosition(0);
                scratchBitReader.skipBits(3);
                tsReader.pcrPid = scratchBitReader.readBits(13);
                // The next 12-bit field is the length of a block that is skipped unread: bytes
                // 0xF0 0x06 skip 6 bytes.
                data.readBytes(scratchBitReader.data, 0, 2);
                scratchBitReader.setPosition(0);
                scratchBitReader.skipBits(4);
                data.skipBytes(scratchBitReader.readBits(12));
                // Both maps are cleared on every parsed section, so they only ever hold the
                // streams of the section being processed.
                SparseArray sparseArray2 = (SparseArray) this.secondary;
                sparseArray2.clear();
                SparseIntArray sparseIntArray = (SparseIntArray) this.tertiary;
                sparseIntArray.clear();
                int iBytesLeft = data.bytesLeft();
                // Each entry costs its 5 header bytes plus its descriptor length, as subtracted
                // below; an entry with a descriptor length of 6 consumes 11 bytes.
                while (iBytesLeft > 0) {
                    // Each stream entry starts with a 5-byte (40-bit) header: 8-bit type, 3
                    // skipped bits, 13-bit PID, 4 skipped bits, then a 12-bit length of the
                    // descriptors that follow.
                    data.readBytes(scratchBitReader.data, 0, 5);
                    scratchBitReader.setPosition(0);
                    int bits5 = scratchBitReader.readBits(8);
                    scratchBitReader.skipBits(3);
                    int bits13 = scratchBitReader.readBits(13);
                    scratchBitReader.skipBits(4);
                    int bits14 = scratchBitReader.readBits(12);
                    int i2 = data.position;
                    int i3 = i2 + bits14;
                    List list2 = null;
                    // Stays -1 when no descriptor matches; a type 5 or 6 stream with no match then
                    // falls to the default branch and gets no reader.
                    int unsignedByte = -1;
                    String strTrim = null;
                    int i4 = 0;
                    // Walk the elementary stream descriptors
                    while (data.position < i3) {
                        int unsignedByte2 = data.readUnsignedByte();
                        int unsignedByte3 = data.readUnsignedByte();
                        int i5 = data.position + unsignedByte3;
                        // A descriptor claiming more bytes than the entry has left ends the walk;
                        // the setPosition after the loop still realigns to the next entry.
                        if (i5 > i3) {
                            break;
                        }
                        if (unsignedByte2 == 5) {
                            long unsignedInt = data.readInt() & 0xFFFFFFFFL;
                            if (unsignedInt == 1094921523) {
                                unsignedByte = 129;
                            } else if (unsignedInt == 1161904947) {
                                unsignedByte = 135;
                            } else if (unsignedInt == 1094921524) {
                                unsignedByte = 172;
                            } else if (unsignedInt == 1212503619) {
                                unsignedByte = 36;
                            }
                        } else {
                            if (unsignedByte2 == 106) {
                                unsignedByte = 129;
                            } else if (unsignedByte2 == 122) {
                                unsignedByte = 135;
                            } else if (unsignedByte2 == 127) {
                                // This tag needs one more byte to pick the stream type; other
                                // values of that byte leave the type unchanged.
                                int unsignedByte4 = data.readUnsignedByte();
                                if (unsignedByte4 == 21) {
                                    unsignedByte = 172;
                                } else if (unsignedByte4 == 14) {
                                    unsignedByte = 136;
                                } else if (unsignedByte4 == 33) {
                                    unsignedByte = 139;
                                }
                            } else if (unsignedByte2 == 123) {
                                unsignedByte = 138;
                            } else if (unsignedByte2 == 10) {
                                strTrim = data.readString(3, StandardCharsets.UTF_8).trim();
                                i4 = data.readUnsignedByte();
                            } else if (unsignedByte2 == 89) {
                                // Each item is 8 bytes: a trimmed 3-character string, one skipped
                                // byte and 4 raw bytes, read until this descriptor's end.
                                list2 = new ArrayList();
                                while (data.position < i5) {
                                    String strTrim2 = data.readString(3, StandardCharsets.UTF_8).trim();
                                    data.readUnsignedByte();
                                    byte[] bArr = new byte[4];
                                    data.readBytes(bArr, 0, 4);
                                    list2.add(new StreamDescriptor(strTrim2, bArr));
                                }
                                unsignedByte = 89;
                            } else if (unsignedByte2 == 111) {
                                unsignedByte = 257;
                            }
                        }
                        // Skips any unread bytes of this descriptor so the next tag is read from
                        // the right offset, whichever branch ran.
                        data.skipBytes(i5 - data.position);
                    }
                    // Moves to the end of the descriptors even after a break, so the next 5-byte
                    // header is read from the right place.
                    data.setPosition(i3);
                    StreamInfo streamInfo = new StreamInfo(unsignedByte, strTrim, i4, list2, Arrays.copyOfRange(data.data, i2, i3), 1);
                    // Types 5 and 6 take their real type from the descriptors; every other type
                    // keeps the value from the header.
                    if (bits5 == 6 || bits5 == 5) {
                        bits5 = unsignedByte;
                    }
                    iBytesLeft -= bits14 + 5;
                    // A PID already flagged in sectionFlags is never given a second reader, even
                    // when a later section lists it again.
                    if (!sparseBooleanArray.get(bits13)) {
                        MultiTypeHolder multiTypeHolder = tsReader.parser;
                        Object payload;
                        switch (bits5) {
                            case 2:
                            case 128:
                                payload = new PesReaderWrapper(new Ac4Reader(new SectionSource(multiTypeHolder.parseCaptionTracks(streamInfo), 1), "video/mp2t"));
                                break;
                            case 3:
                            case 4:
                                payload = new PesReaderWrapper(new MpegAudioReader(streamInfo.getRoleFlags(), 1, strTrim, "video/mp2t"));
                                break;
                            case 15:
                                payload = new PesReaderWrapper(new AdtsReader(false, strTrim, streamInfo.getRoleFlags(), "video/mp2t", 1));
                                break;
                            case 16:
                                payload = new PesReaderWrapper(new H263Reader(new SectionSource(multiTypeHolder.parseCaptionTracks(streamInfo), 1)));
                                break;
                            case 17:
                                payload = new PesReaderWrapper(new LoasReader(strTrim, streamInfo.getRoleFlags(), 1));
                                break;
                            case 21:
                                payload = new PesReaderWrapper(new PassthroughReader(3));
                                break;
                            case 27:
                                payload = new PesReaderWrapper(new H264Reader(new SectionSource(multiTypeHolder.parseCaptionTracks(streamInfo), 0)));
                                break;
                            case 36:
                                payload = new PesReaderWrapper(new LatmReader(new SectionSource(multiTypeHolder.parseCaptionTracks(streamInfo), 0)));
                                break;
                            case 45:
                                payload = new PesReaderWrapper(new H262Reader(1));
                                break;
                            case 89:
                                payload = new PesReaderWrapper(new PassthroughReader(streamInfo.pid, 2));
                                break;
                            case 129:
                            case 135:
                                payload = new PesReaderWrapper(new DolbyAudioReader(streamInfo.getRoleFlags(), 0, strTrim, "video/mp2t"));
                                break;
                            case 134:
                                payload = new SectionReaderWrapper(new LayoutLoadFailBinding("application/x-scte35", 25));
                                break;
                            case 136:
                            case 138:
                                payload = new PesReaderWrapper(new DtsReader(strTrim, streamInfo.getRoleFlags(), 4096, 1));
                                break;
                            case 139:
                                payload = new PesReaderWrapper(new DtsReader(strTrim, streamInfo.getRoleFlags(), 5408, 1));
                                break;
                            case 172:
                                payload = new PesReaderWrapper(new DolbyAudioReader(streamInfo.getRoleFlags(), 1, strTrim, "video/mp2t"));
                                break;
                            case 257:
                                payload = new SectionReaderWrapper(new LayoutLoadFailBinding("application/vnd.dvb.ait", 25));
                                break;
                            default:
                                payload = null;
                                break;
                        }
                        // PID is stored as both key and value; the loop below reads the key for
                        // PesParams and the value for the maps.
                        sparseIntArray.put(bits13, bits13);
                        sparseArray2.put(bits13, payload);
                    }
                }
                // Registration runs only after every entry is parsed. PIDs with a null reader are
                // still flagged in sectionFlags and seenPids but never added to payloads.
                int size = sparseIntArray.size();
                for (int i6 = 0; i6 < size; i6++) {
                    int iKeyAt = sparseIntArray.keyAt(i6);
                    int iValueAt = sparseIntArray.valueAt(i6);
                    sparseBooleanArray.put(iKeyAt, true);
                    tsReader.seenPids.put(iValueAt, true);
                    StreamListener streamListener = (StreamListener) sparseArray2.valueAt(i6);
                    if (streamListener != null) {
                        // Each reader is set up with the unsigned short read near the start of the
                        // section, its own PID and 8192.
                        streamListener.onEvent(firstTrackOutput, tsReader.output, new PesParams(i, iKeyAt, 8192, 1));
                        sparseArray.put(iValueAt, streamListener);
                    }
                }
                // Drops the payload entry keyed by this reader's number once the streams are
                // registered.
                sparseArray.remove(this.number);
                // Output is finished before prepared is set, so prepared is only true once track
                // output has been finalised.
                tsReader.output.finish();
                tsReader.prepared = true;
            }
        }
    }
    // ---- constructor TabManager(SegmentReader, int) (media3 TsExtractor PMT reader, second copy) (lines 312-319) ----
    public TabManager(SegmentReader segmentReader, int i) {
        this.kind = 8;
        this.extra = segmentReader;
        this.primary = new BitReader(new byte[5], 5);
        this.secondary = new SparseArray();
        this.tertiary = new SparseIntArray();
        this.number = i;
    }
    // ---- createTracks(TimestampAdjuster, ExtractorOutput, PesParams) (media3 SectionPayloadReader) (lines 321-323) ----
    @Override
    public final void createTracks(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput, PesParams oneShotResource) {
    }
    // ---- consume(SampleReader) (media3 TsExtractor PMT reader, second copy) (lines 325-522) ----
    /**
     * Same section layout and bytesLeft() byte budget as the other consume; here sectionState
     * is reset before the tracks are ended.
     */
    @Override
    public final void consume(SampleReader data) {
        SparseArray sparseArray = (SparseArray) this.secondary;
        SparseIntArray sparseIntArray = (SparseIntArray) this.tertiary;
        BitReader bitReader = (BitReader) this.primary;
        SegmentReader segmentReader = (SegmentReader) this.extra;
        SparseArray sparseArray2 = segmentReader.payloads;
        SparseBooleanArray sparseBooleanArray = segmentReader.sectionFlags;
        if (data.readUnsignedByte() == 2) {
            TimestampAdjuster timestampAdjuster = (TimestampAdjuster) segmentReader.streams.get(0);
            int unsignedByte = data.readUnsignedByte();
            if ((unsignedByte & 0x80) != 0) {
                data.skipBytes(1);
                // Kept for the end of the method, where it becomes the first value of every
                // PesParams.
                int unsignedShort = data.readUnsignedShort();
                data.skipBytes(3);
                data.readBytes(bitReader.data, 0, 2);
                bitReader.setPosition(0);
                bitReader.skipBits(3);
                segmentReader.pcrPid = bitReader.readBits(13);
                data.readBytes(bitReader.data, 0, 2);
                bitReader.setPosition(0);
                bitReader.skipBits(4);
                data.skipBytes(bitReader.readBits(12));
                sparseArray.clear();
                sparseIntArray.clear();
                int iBytesLeft = data.bytesLeft();
                // Each entry consumes its 5 header bytes plus its 12-bit descriptor length,
                // subtracted below.
                while (iBytesLeft > 0) {
                    data.readBytes(bitReader.data, 0, 5);
                    bitReader.setPosition(0);
                    int bits = bitReader.readBits(8);
                    bitReader.skipBits(3);
                    int bits2 = bitReader.readBits(13);
                    bitReader.skipBits(4);
                    int bits3 = bitReader.readBits(12);
                    int i = data.position;
                    int i2 = i + bits3;
                    String strTrim = null;
                    ArrayList arrayList = null;
                    int unsignedByte2 = -1;
                    int unsignedByte3 = 0;
                    // Walk the elementary stream descriptors
                    while (data.position < i2) {
                        int unsignedByte4 = data.readUnsignedByte();
                        int unsignedByte5 = data.readUnsignedByte();
                        int i3 = data.position + unsignedByte5;
                        // An overlong descriptor ends the walk; setPosition after the loop
                        // realigns to the next entry.
                        if (i3 > i2) {
                            break;
                        }
                        if (unsignedByte4 == 5) {
                            long unsignedInt = ((long) data.readUnsignedShort() << 16) | data.readUnsignedShort();
                            if (unsignedInt == 1094921523) {
                                unsignedByte2 = 129;
                            } else if (unsignedInt == 1161904947) {
                                unsignedByte2 = 135;
                            } else if (unsignedInt == 1094921524) {
                                unsignedByte2 = 172;
                            } else if (unsignedInt == 1212503619) {
                                unsignedByte2 = 36;
                            }
                        } else {
                            if (unsignedByte4 == 106) {
                                unsignedByte2 = 129;
                            } else if (unsignedByte4 == 122) {
                                unsignedByte2 = 135;
                            } else if (unsignedByte4 == 127) {
                                int unsignedByte6 = data.readUnsignedByte();
                                if (unsignedByte6 == 21) {
                                    unsignedByte2 = 172;
                                } else if (unsignedByte6 == 14) {
                                    unsignedByte2 = 136;
                                } else if (unsignedByte6 == 33) {
                                    unsignedByte2 = 139;
                                }
                            } else if (unsignedByte4 == 123) {
                                unsignedByte2 = 138;
                            } else if (unsignedByte4 == 10) {
                                strTrim = data.readString(3, StandardCharsets.UTF_8).trim();
                                unsignedByte3 = data.readUnsignedByte();
                            } else if (unsignedByte4 == 89) {
                                arrayList = new ArrayList();
                                while (data.position < i3) {
                                    String strTrim2 = data.readString(3, StandardCharsets.UTF_8).trim();
                                    data.readUnsignedByte();
                                    byte[] bArr = new byte[4];
                                    data.readBytes(bArr, 0, 4);
                                    arrayList.add(new SubtitleDescriptor(strTrim2, bArr));
                                }
                                unsignedByte2 = 89;
                            } else if (unsignedByte4 == 111) {
                                unsignedByte2 = 257;
                            }
                        }
                        data.skipBytes(i3 - data.position);
                    }
                    data.setPosition(i2);
                    StreamInfo streamInfo = new StreamInfo(unsignedByte2, strTrim, unsignedByte3, arrayList, Arrays.copyOfRange(data.data, i, i2), 0);
                    // Types 5 and 6 are replaced by the descriptor-derived type, -1 if none
                    // matched.
                    if (bits == 6 || bits == 5) {
                        bits = unsignedByte2;
                    }
                    iBytesLeft -= bits3 + 5;
                    // PIDs already flagged keep their first reader.
                    if (!sparseBooleanArray.get(bits2)) {
                        PayloadReaderFactory factory = segmentReader.payloadFactory;
                        Object payload;
                        switch (bits) {
                            case 2:
                            case 128:
                                payload = new PayloadWrapper(new Ac4Reader(new CaptionReader(factory.create(streamInfo), 1), "video/mp2t"));
                                break;
                            case 3:
                            case 4:
                                payload = new PayloadWrapper(new MpegAudioReader(streamInfo.roleFlags(), 0, strTrim, "video/mp2t"));
                                break;
                            case 15:
                                payload = new PayloadWrapper(new AdtsReader(false, strTrim, streamInfo.roleFlags(), "video/mp2t", 0));
                                break;
                            case 16:
                                payload = new PayloadWrapper(new H263Reader(new CaptionReader(factory.create(streamInfo), 1)));
                                break;
                            case 17:
                                payload = new PayloadWrapper(new LoasReader(strTrim, streamInfo.roleFlags(), 0));
                                break;
                            case 21:
                                payload = new PayloadWrapper(new PassthroughReader(1));
                                break;
                            case 27:
                                payload = new PayloadWrapper(new AvcReader(new CaptionReader(factory.create(streamInfo), 0), false, false));
                                break;
                            case 36:
                                payload = new PayloadWrapper(new LatmReader(new CaptionReader(factory.create(streamInfo), 0)));
                                break;
                            case 45:
                                payload = new PayloadWrapper(new H262Reader(0));
                                break;
                            case 89:
                                payload = new PayloadWrapper(new PassthroughReader(streamInfo.pid, 0));
                                break;
                            case 129:
                            case 135:
                                payload = new PayloadWrapper(new Ac3Reader(streamInfo.roleFlags(), 0, strTrim, "video/mp2t"));
                                break;
                            case 134:
                                payload = new MetadataWrapper(new LayoutLoadFailBinding("application/x-scte35", 9));
                                break;
                            case 136:
                            case 138:
                                payload = new PayloadWrapper(new DtsReader(strTrim, streamInfo.roleFlags(), 4096, 0));
                                break;
                            case 139:
                                payload = new PayloadWrapper(new DtsReader(strTrim, streamInfo.roleFlags(), 5408, 0));
                                break;
                            case 172:
                                payload = new PayloadWrapper(new Ac3Reader(streamInfo.roleFlags(), 1, strTrim, "video/mp2t"));
                                break;
                            case 257:
                                payload = new MetadataWrapper(new LayoutLoadFailBinding("application/vnd.dvb.ait", 9));
                                break;
                            default:
                                payload = null;
                                break;
                        }
                        sparseIntArray.put(bits2, bits2);
                        sparseArray.put(bits2, payload);
                    }
                }
                // PIDs with a null reader are flagged as seen but get no entry in payloads.
                int size = sparseIntArray.size();
                for (int i4 = 0; i4 < size; i4++) {
                    int iKeyAt = sparseIntArray.keyAt(i4);
                    int iValueAt = sparseIntArray.valueAt(i4);
                    sparseBooleanArray.put(iKeyAt, true);
                    segmentReader.seenPids.put(iValueAt, true);
                    PayloadReader payloadReader = (PayloadReader) sparseArray.valueAt(i4);
                    if (payloadReader != null) {
                        payloadReader.init(timestampAdjuster, segmentReader.output, new PesParams(unsignedShort, iKeyAt, 8192, 0));
                        sparseArray2.put(iValueAt, payloadReader);
                    }
                }
                sparseArray2.remove(this.number);
                // Reset before the tracks are ended and prepared is set.
                segmentReader.sectionState = 0;
                segmentReader.output.endTracks();
                segmentReader.prepared = true;
            }
        }
    }
    // ---- constructor TabManager(AdAdapterHolder, ResultHolder, ActivityCallback) (kind 12, Google Mobile Ads preload queue) (lines 530-541) ----
    /**
     * number starts at 1. tertiary is the queue of pending requests and extra holds the task in
     * flight. This object is installed as the dispatcher's target on resultHolder.
     */
    public TabManager(AdAdapterHolder adAdapterHolder2, ResultHolder resultHolder, ActivityCallback medialibAdCallback) {
        this.kind = 12;
        this.number = 1;
        this.primary = adAdapterHolder2;
        this.secondary = medialibAdCallback;
        this.tertiary = new ArrayDeque();
        resultHolder.task = new TaskDispatcher(23, this);
    }
    // ---- constructor TabManager(LayoutLoadFailBinding) (kind 11, ConstraintLayout motion curve) (lines 543-559) ----
    /**
     * names are copied into an array sized by values; extra gets an int array of the same length.
     */
    public TabManager(LayoutLoadFailBinding dif) {
        this.kind = 11;
        this.primary = (String[]) ((ArrayList) dif.names).toArray(new String[((ArrayList) dif.values).size()]);
        this.secondary = new double[((ArrayList) dif.values).size()];
        for (int iMax = 0; iMax < ((ArrayList) dif.values).size(); iMax++) {
            ((double[]) this.secondary)[iMax] = ((Double) ((ArrayList) dif.values).get(iMax)).doubleValue();
        }
        this.tertiary = new double[((ArrayList) dif.weights).size()];
        for (int iMax2 = 0; iMax2 < ((ArrayList) dif.weights).size(); iMax2++) {
            ((double[]) this.tertiary)[iMax2] = ((Double) ((ArrayList) dif.weights).get(iMax2)).doubleValue();
        }
        this.extra = new int[((ArrayList) dif.values).size()];
        this.number = 0;
    }
    // ---- constructor TabManager(String, String) (kind 4, media3 GlProgram) (lines 579-652) ----
    /**
     * number is the GL program handle. Shaders are compiled and linked, then the program is made
     * current before its attributes and uniforms are enumerated.
     */
    public TabManager(String str, String str2) {
        this.kind = 4;
        int iGlCreateProgram = GLES20.glCreateProgram();
        this.number = iGlCreateProgram;
        Checks.checkGlError();
        compileShader(iGlCreateProgram, GLES20.GL_VERTEX_SHADER, str);
        compileShader(this.number, GLES20.GL_FRAGMENT_SHADER, str2);
        GLES20.glLinkProgram(this.number);
        int[] iArr = {0};
        GLES20.glGetProgramiv(this.number, GLES20.GL_LINK_STATUS, iArr, 0);
        // Construction fails with the link log when the link status is not 1.
        Checks.checkCondition("Unable to link shader program: \n" + GLES20.glGetProgramInfoLog(this.number), iArr[0] == 1);
        GLES20.glUseProgram(this.number);
        this.tertiary = new HashMap();
        int[] iArr2 = new int[1];
        GLES20.glGetProgramiv(this.number, GLES20.GL_ACTIVE_ATTRIBUTES, iArr2, 0);
        // Attributes are kept both by active index (primary) and by name (tertiary); uniforms the
        // same way in secondary and extra.
        this.primary = new MediaRemoteAdapter[iArr2[0]];
        for (int i = 0; i < iArr2[0]; i++) {
            int i2 = this.number;
            int[] iArr3 = new int[1];
            GLES20.glGetProgramiv(i2, GLES20.GL_ACTIVE_ATTRIBUTE_MAX_LENGTH, iArr3, 0);
            int[] iArr4 = new int[1];
            int[] iArr5 = new int[1];
            int[] iArr6 = new int[1];
            byte[] bArr = new byte[iArr3[0]];
            GLES20.glGetActiveAttrib(i2, i, iArr3[0], iArr4, 0, iArr5, 0, iArr6, 0, bArr, 0);
            int length = bArr.length;
            // The name ends at the first NUL byte
            for (int i3 = 0; i3 < bArr.length; i3++) {
                if (bArr[i3] == 0) {
                    length = i3;
                    break;
                }
            }
            String str3 = new String(bArr, 0, length);
            GLES20.glGetAttribLocation(i2, str3);
            MediaRemoteAdapter attribute = new MediaRemoteAdapter(8);
            ((MediaRemoteAdapter[]) this.primary)[i] = attribute;
            ((HashMap) this.tertiary).put(str3, attribute);
        }
        this.extra = new HashMap();
        int[] iArr7 = new int[1];
        GLES20.glGetProgramiv(this.number, GLES20.GL_ACTIVE_UNIFORMS, iArr7, 0);
        this.secondary = new MediaRemoteAdapter[iArr7[0]];
        for (int i5 = 0; i5 < iArr7[0]; i5++) {
            int i6 = this.number;
            int[] iArr8 = new int[1];
            GLES20.glGetProgramiv(i6, GLES20.GL_ACTIVE_UNIFORM_MAX_LENGTH, iArr8, 0);
            int[] iArr9 = new int[1];
            int[] iArr10 = new int[1];
            int[] iArr11 = new int[1];
            byte[] bArr2 = new byte[iArr8[0]];
            GLES20.glGetActiveUniform(i6, i5, iArr8[0], iArr9, 0, iArr10, 0, iArr11, 0, bArr2, 0);
            int length2 = bArr2.length;
            for (int i7 = 0; i7 < bArr2.length; i7++) {
                if (bArr2[i7] == 0) {
                    length2 = i7;
                    break;
                }
            }
            String str4 = new String(bArr2, 0, length2);
            GLES20.glGetUniformLocation(i6, str4);
            MediaRemoteAdapter uniform = new MediaRemoteAdapter(9);
            ((MediaRemoteAdapter[]) this.secondary)[i5] = uniform;
            ((HashMap) this.extra).put(str4, uniform);
        }
        Checks.checkGlError();
    }
    // ---- constructors TabManager(RendererConfig[], ...) and TabManager(RendererOption[], ...) (media3 TrackSelectorResult) (lines 654-680) ----
    /**
     * The two arrays must be the same length, which becomes number. trackChoices is cloned so
     * later writes to the caller's array don't change it.
     */
    public TabManager(RendererConfig[] rendererConfigs, TrackChoice[] trackChoices, TrackGroups trackGroups, SelectionInfo selectionInfo) {
        this.kind = 1;
        int length = rendererConfigs.length;
        Preconditions.checkArgument(length == trackChoices.length);
        this.primary = rendererConfigs;
        this.secondary = (TrackChoice[]) trackChoices.clone();
        this.tertiary = trackGroups;
        this.extra = selectionInfo;
        this.number = length;
    }

    /**
     * Same rule: the arrays must match in length and chosenTracks is cloned.
     */
    public TabManager(RendererOption[] rendererOptions, ChosenTrack[] chosenTracks, TrackSet trackSet, Object info) {
        this.kind = 0;
        Preconditions.checkArgument(rendererOptions.length == chosenTracks.length);
        this.primary = rendererOptions;
        this.secondary = (ChosenTrack[]) chosenTracks.clone();
        this.tertiary = trackSet;
        this.extra = info;
        this.number = rendererOptions.length;
    }
    // ---- compileShader(int, int, String) (media3 GlProgram) (lines 682-697) ----
    /**
     * Shaders are compiled and attached one at a time. Deleting after attach is allowed in GL; the
     * shader lives on while attached to the program.
     */
    public static void compileShader(int i, int shaderType, String source) {
        int glCreateShader = GLES20.glCreateShader(shaderType);
        GLES20.glShaderSource(glCreateShader, source);
        GLES20.glCompileShader(glCreateShader);
        int[] iArr = {0};
        GLES20.glGetShaderiv(glCreateShader, GLES20.GL_COMPILE_STATUS, iArr, 0);
        // A compile failure throws with the shader log and the full source.
        Checks.checkCondition(GLES20.glGetShaderInfoLog(glCreateShader) + ", source: \n" + source, iArr[0] == 1);
        GLES20.glAttachShader(i, glCreateShader);
        GLES20.glDeleteShader(glCreateShader);
        Checks.checkGlError();
    }
    // ---- hasEntryAt(int) and isSameEntryAt(TabManager, int) (media3 TrackSelectorResult) (lines 699-711) ----
    public boolean hasEntryAt(int index) {
        return ((RendererConfig[]) this.primary)[index] != null;
    }

    /**
     * A null other returns false; index must be valid in both objects' arrays.
     */
    public boolean isSameEntryAt(TabManager mediaDrmCallbackCallables, int index) {
        if (mediaDrmCallbackCallables == null) {
            return false;
        }
        return Objects.equals(((RendererConfig[]) this.primary)[index], ((RendererConfig[]) mediaDrmCallbackCallables.primary)[index]) && Objects.equals(((TrackChoice[]) this.secondary)[index], ((TrackChoice[]) mediaDrmCallbackCallables.secondary)[index]);
    }
    // ---- drainQueue() (kind 12, Google Mobile Ads preload queue) (lines 713-765) ----
    /**
     * Runs under this object's lock. At most one request is started per call and the rest stay
     * queued; while extra holds a task, nothing new starts.
     */
    public void drainQueue() {
        synchronized (this) {
            // When the gate flag is on and settings are not yet initialised, every pending request
            // is dropped, not deferred.
            if ((Boolean) FlagStore.instance.reader.get(FeatureFlags.drainGate) && !AdsRuntime.instance.state.getStore().getSettings().initialized) {
                ((ArrayDeque) this.tertiary).clear();
                return;
            }
            // Only one load may be in flight at a time
            if (this.extra != null) {
                return;
            }
            while (!((ArrayDeque) this.tertiary).isEmpty()) {
                PendingRequest request = (PendingRequest) ((ArrayDeque) this.tertiary).pollFirst();
                if (request != null) {
                    AdKey adId = request.adId;
                    // Requests without an ad id are dropped, and so are requests whose cached
                    // entry already has maxPending pending items.
                    if (adId == null) {
                        continue;
                    }
                    AdAdapterHolder adapter = (AdAdapterHolder) this.primary;
                    synchronized (adapter) {
                        AdAdapterEntry entry = (AdAdapterEntry) ((ConcurrentHashMap) adapter.cache).get(adId);
                        if (entry != null) {
                            AdConfig config = (AdConfig) adapter.config;
                            entry.refresh();
                            if (entry.pending.size() >= config.maxPending) {
                                continue;
                            }
                        }
                    }
                }
                AdAdapterHolder adapterHolder = (AdAdapterHolder) this.primary;
                ActivityCallback medialibAdCallback = (ActivityCallback) this.secondary;
                AdLoaderTask task = new AdLoaderTask(adapterHolder, medialibAdCallback, request);
                // Stored before the listener is attached, so a reentrant drainQueue sees a load in
                // flight and returns.
                this.extra = task;
                RequestCallback requestCallback = new RequestCallback(this, request, 16, false);
                synchronized (task) {
                    ChainedFuture future = FutureUtils.transform((LoadFuture) task.future, Transforms.passThrough, request.executor);
                    Executor executor = request.executor;
                    future.addListener(new CallbackRunnable(0, future, requestCallback), executor);
                }
                return;
            }
        }
    }
    // ---- hasEntry(int) and isSameEntry(TabManager, int) (media3 TrackSelectorResult) (lines 844-853) ----
    public boolean hasEntry(int index) {
        return ((RendererOption[]) this.primary)[index] != null;
    }

    public boolean isSameEntry(TabManager mediaDrmCallbackCallables, int index) {
        if (mediaDrmCallbackCallables == null) {
            return false;
        }
        return Objects.equals(((RendererOption[]) this.primary)[index], ((RendererOption[]) mediaDrmCallbackCallables.primary)[index]) && Objects.equals(((ChosenTrack[]) this.secondary)[index], ((ChosenTrack[]) mediaDrmCallbackCallables.secondary)[index]);
    }
    // ---- bindAttribute(String) (media3 GlProgram) (lines 855-864) ----
    /**
     * Enables the attribute array at the looked-up location; an unknown name yields a GL error
     * that checkGlError reports.
     */
    public int bindAttribute(String name) {
        int glGetAttribLocation = GLES20.glGetAttribLocation(this.number, name);
        GLES20.glEnableVertexAttribArray(glGetAttribLocation);
        Checks.checkGlError();
        return glGetAttribLocation;
    }
    // ---- load(LoadCallback) (splash interstitial load; never called, its LoadCallback/AdFlow/AdRequestCallback exist nowhere) (lines 898-918) ----
    /**
     * An ad is requested only when none is loaded and nothing is purchased; in every other case
     * onReady is called at once.
     */
    public void load(final LoadCallback listener) {
        if (this.tertiary == null) {
            if (PurchaseManager.instance == null) {
                PurchaseManager.instance = new PurchaseManager();
            }
            Intrinsics.checkNotNull(PurchaseManager.instance);
            if (!PurchaseManager.isPurchased()) {
                AdLoadCallback adLoadCallback = new AdLoadCallback(this, listener);
                Activity activity = (Activity) this.primary;
                String str = (String) this.secondary;
                AdRequest adRequest = new AdRequest(0);
                AdFlow.loadAd(activity, str, new AdRequestCallback(adRequest), adLoadCallback);
                return;
            }
        }
        listener.onReady();
    }
    // ---- addTabWithAnimation() (never called; its TabAnimator exists nowhere) (lines 951-975) ----
    public TabView addTabWithAnimation() {
        if (((ArrayList) this.extra).size() >= 10) {
            return null;
        }
        // Read before the new tab is added, since number moves to the new tab below.
        TabView currentTab = getCurrentTab();
        WebsiteActivity activity = (WebsiteActivity) this.primary;
        TabView newTab = new TabView(activity, activity);
        newTab.setEvenTabView((WebsiteActivity) this.tertiary);
        // Here the old tab is not hidden or paused; the posted animator runs after this returns
        // and gets both tabs.
        if (currentTab != null) {
            Bitmap bitmapCaptureSnapshot = ArrayUtils.captureSnapshot(currentTab);
            if (bitmapCaptureSnapshot != null) {
                currentTab.setCachedPreview(bitmapCaptureSnapshot);
            }
        }
        ((ArrayList) this.extra).add(newTab);
        ((FrameLayout) this.secondary).addView(newTab);
        this.number = ((ArrayList) this.extra).size() - 1;
        newTab.setVisibility(0);
        TabAnimator cameraX = new TabAnimator(this, newTab, currentTab, new PathInterpolator(0.05f, 0.7f, 0.1f, 1.0f), 2);
        newTab.post(cameraX);
        return newTab;
    }
    // ---- computeWave(double, double) (ConstraintLayout motion Oscillator; its NoiseGenerator exists nowhere) (lines 1014-1046) ----
    /**
     * The phase has period 1 and number picks the shape. Java's % keeps the dividend's sign, so a
     * negative phase is not wrapped into 0..1: with case 1, -0.25 gives signum(0.75) = 1.
     */
    public double computeWave(double pos, double offset) {
        double dInterpolate = interpolate(pos) + offset;
        double abs;
        switch (this.number) {
            case 1:
                return Math.signum(0.5d - (dInterpolate % 1.0d));
            case 2:
                // Triangle wave: phase 0 gives abs(1 - 2) = 1, so 0; phase 0.25 gives abs(2 - 2) =
                // 0, so 1.
                abs = Math.abs(((dInterpolate * 4.0d) + 1.0d) % 4.0d - 2.0d);
                break;
            case 3:
                return ((dInterpolate * 2.0d) + 1.0d) % 2.0d - 1.0d;
            case 4:
                abs = ((dInterpolate * 2.0d) + 1.0d) % 2.0d;
                break;
            case 5:
                return Math.cos((offset + dInterpolate) * 6.283185307179586d);
            case 6:
                double dAbs = 1.0d - Math.abs(((dInterpolate * 4.0d) % 4.0d) - 2.0d);
                abs = dAbs * dAbs;
                break;
            case 7:
                return ((NoiseGenerator) this.extra).sample(dInterpolate % 1.0d);
            default:
                return Math.sin(6.283185307179586d * dInterpolate);
        }
        return 1.0d - abs;
    }
}
