// Roles moved out of app/core/SharedHelpers.java (out of every build): static methods of the merged helper class
// that copy library internals (Room's TableInfo reader, media3's MP4 sniffer) and that no live app code calls.

// ---- readTableInfo (Room TableInfo.read: PRAGMA table_info/foreign_key_list/index_list) ----
    public static TableSchema readTableInfo(SqliteConnection connection, String str) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        SqlStatement statement = connection.prepare("PRAGMA table_info(`" + str + "`)");
        Map columns;
        try {
            if (statement.step()) {
                int i = StatementUtil.columnIndexOf(statement, "name");
                int i2 = StatementUtil.columnIndexOf(statement, "type");
                int i3 = StatementUtil.columnIndexOf(statement, "notnull");
                int i4 = StatementUtil.columnIndexOf(statement, "pk");
                int i5 = StatementUtil.columnIndexOf(statement, "dflt_value");
                MutableMapBuilder builder = new MutableMapBuilder();
                do {
                    String name = statement.getText(i);
                    String type = statement.getText(i2);
                    boolean notNull = statement.getLong(i3) != 0L;
                    int primaryKeyPosition = (int) statement.getLong(i4);
                    String defaultValue = statement.isNull(i5) ? null : statement.getText(i5);
                    builder.put(name, new TableColumn(primaryKeyPosition, 2, name, type, defaultValue, notNull));
                } while (statement.step());
                columns = builder.build();
            } else {
                // A table without rows, such as one that does not exist, yields an empty column
                // map rather than an error.
                columns = EmptyMapHolder.EMPTY;
            }
        } catch (Throwable t) {
            try {
                throw t;
            } finally {
                AutoCloseableKt.closeFinally(statement, t);
            }
        }
        AutoCloseableKt.closeFinally(statement, null);

        SqlStatement foreignKeyStatement = connection.prepare("PRAGMA foreign_key_list(`" + str + "`)");
        IntArrayList foreignKeys;
        try {
            int i6 = StatementUtil.columnIndexOf(foreignKeyStatement, "id");
            int i7 = StatementUtil.columnIndexOf(foreignKeyStatement, "seq");
            int i8 = StatementUtil.columnIndexOf(foreignKeyStatement, "table");
            int i9 = StatementUtil.columnIndexOf(foreignKeyStatement, "on_delete");
            int i10 = StatementUtil.columnIndexOf(foreignKeyStatement, "on_update");
            Iterable readForeignKeyColumns = AudioRingBuffer.readForeignKeyColumns(foreignKeyStatement);
            // readForeignKeyColumns steps through the statement, so it must be reset before the
            // rows are walked again.
            foreignKeyStatement.reset();
            IntArrayList builder = new IntArrayList();
            while (foreignKeyStatement.step()) {
                // Only the first row of each foreign key (seq 0) starts a new entry.
                if (foreignKeyStatement.getLong(i7) != 0L) {
                    continue;
                }
                int i11 = (int) foreignKeyStatement.getLong(i6);
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                ArrayList arrayList3 = new ArrayList();
                for (Object item : readForeignKeyColumns) {
                    if (((ColumnRef) item).id == i11) {
                        arrayList3.add(item);
                    }
                }
                Iterator it = arrayList3.iterator();
                while (it.hasNext()) {
                    ColumnRef ref = (ColumnRef) it.next();
                    arrayList.add(ref.columnName);
                    arrayList2.add(ref.refColumn);
                }
                builder.add(new TableForeignKey(foreignKeyStatement.getText(i8), foreignKeyStatement.getText(i9), foreignKeyStatement.getText(i10), arrayList, arrayList2));
            }
            foreignKeys = FutureUtil.copyOf(builder);
        } catch (Throwable t) {
            try {
                throw t;
            } finally {
                AutoCloseableKt.closeFinally(foreignKeyStatement, t);
            }
        }
        AutoCloseableKt.closeFinally(foreignKeyStatement, null);

        SqlStatement indexStatement = connection.prepare("PRAGMA index_list(`" + str + "`)");
        IntArrayList indices;
        try {
            int i12 = StatementUtil.columnIndexOf(indexStatement, "name");
            int i13 = StatementUtil.columnIndexOf(indexStatement, "origin");
            int i14 = StatementUtil.columnIndexOf(indexStatement, "unique");
            if (i12 == -1 || i13 == -1 || i14 == -1) {
                indices = null;
            } else {
                IntArrayList builder = new IntArrayList();
                boolean complete = true;
                while (indexStatement.step()) {
                    // Only rows whose origin is "c" are kept. In SQLite these are indices made by
                    // CREATE INDEX, not the implicit ones from UNIQUE or PRIMARY KEY.
                    if (!"c".equals(indexStatement.getText(i13))) {
                        continue;
                    }
                    TableIndex index = AudioRingBuffer.readIndex(connection, indexStatement.getText(i12), indexStatement.getLong(i14) == 1L);
                    if (index == null) {
                        complete = false;
                        break;
                    }
                    builder.add(index);
                }
                indices = complete ? FutureUtil.copyOf(builder) : null;
            }
        } catch (Throwable t) {
            try {
                throw t;
            } finally {
                AutoCloseableKt.closeFinally(indexStatement, t);
            }
        }
        AutoCloseableKt.closeFinally(indexStatement, null);
        return new TableSchema(str, columns, foreignKeys, indices);
    }
// ---- probeContainer (media3 extractor mp4 Sniffer.sniffInternal) ----
    public static ProbeResult probeContainer(ProbeInput extractorInput, boolean fragmented, boolean acceptHeic) {
        long length = extractorInput.getLength();
        boolean lengthKnown = length != -1;
        int i = (int) (lengthKnown && length <= 4096 ? length : 4096);
        ByteReader parsableByteArray = new ByteReader(64);
        int i2 = 0;
        boolean foundFileType = false;
        boolean isFragmented;
        while (true) {
            if (i2 >= i) {
                isFragmented = false;
                break;
            }
            parsableByteArray.reset(8);
            if (!extractorInput.readFully(parsableByteArray.data, 0, 8, true)) {
                isFragmented = false;
                break;
            }
            long j = parsableByteArray.readUnsignedInt();
            int readInt = parsableByteArray.readInt();
            int headerSize;
            if (j == 1) {
                // 64-bit box size follows the type.
                extractorInput.peekFully(parsableByteArray.data, 8, 8);
                headerSize = 16;
                parsableByteArray.skipBytes(16);
                j = parsableByteArray.readLong();
            } else {
                // If the input length is unknown, j stays 0 here and is rejected by the size check
                // below.
                if (j == 0) {
                    // Size 0 means the box extends to the end of the input.
                    long length2 = extractorInput.getLength();
                    if (length2 != -1) {
                        j = (length2 - extractorInput.getPosition()) + 8;
                    }
                }
                headerSize = 8;
            }
            // A size smaller than its own header is invalid. Only one box type with an 8-byte
            // header is let through, and it is treated as header-only.
            if (j < headerSize) {
                if (readInt != 1718773093 || headerSize != 8) {
                    return new UnknownBox(readInt, headerSize, 0, j);
                }
                j = headerSize;
            }
            i2 += headerSize;
            // For these two box types the scan limit grows by the box size, capped at the known
            // length. For the first type the loop continues so that its children are read as the
            // next boxes.
            if (readInt == 1836019574 || readInt == 1970628964) {
                i += (int) j;
                if (lengthKnown && i > length) {
                    i = (int) length;
                }
                if (readInt == 1836019574) {
                    continue;
                }
            }
            if (readInt == 1953653099 || readInt == 1835297121 || readInt == 1835626086) {
                continue;
            } else if (readInt == 1836019558 || readInt == 1836475768) {
                isFragmented = true;
                break;
            } else {
                if (readInt == 1835295092) {
                    foundFileType = true;
                }
                // The scan stops when a box would end at or past the limit. It also stops for this
                // one type when its size exceeds 1000000.
                if ((readInt == 1937007212 && j > 1000000) || i2 + j - headerSize >= i) {
                    isFragmented = false;
                    break;
                }
                int i4 = (int) (j - headerSize);
                i2 += i4;
                // For this box the body is read as a leading int, four skipped bytes, and then a
                // list of ints. Any value accepted by isKnownBoxType marks the file type as found.
                // Otherwise the values read so far are returned in a TrackBox.
                if (readInt == 1718909296) {
                    if (i4 < 8) {
                        return new UnknownBox(readInt, 8, 0, i4);
                    }
                    parsableByteArray.reset(i4);
                    extractorInput.peekFully(parsableByteArray.data, 0, i4);
                    int readInt2 = parsableByteArray.readInt();
                    if (isKnownBoxType(readInt2, acceptHeic)) {
                        foundFileType = true;
                    }
                    parsableByteArray.skip(4);
                    int bytesLeft = parsableByteArray.bytesLeft() / 4;
                    int[] iArr = null;
                    if (!foundFileType && bytesLeft > 0) {
                        iArr = new int[bytesLeft];
                        int i5 = 0;
                        while (true) {
                            if (i5 >= bytesLeft) {
                                break;
                            }
                            int readInt3 = parsableByteArray.readInt();
                            iArr[i5] = readInt3;
                            if (isKnownBoxType(readInt3, acceptHeic)) {
                                foundFileType = true;
                                break;
                            }
                            i5++;
                        }
                    }
                    if (!foundFileType) {
                        return new TrackBox(readInt2, 5, iArr);
                    }
                } else if (i4 != 0) {
                    extractorInput.skipFully(i4);
                }
            }
        }
        if (!foundFileType) {
            return AdLoader2.NONE;
        }
        if (fragmented != isFragmented) {
            return isFragmented ? BooleanCommand.ACCEPT : BooleanCommand.REJECT;
        }
        return null;
    }
