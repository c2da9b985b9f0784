// Roles moved out of app/core/MediaUtil.java (out of every build): static methods of the merged helper class
// that copy library internals (Guava, media3, Material, gson) and that no live app code calls.

// ---- addLoggingCallback (Guava Futures callback) ----
   public static void addLoggingCallback(ListenableFuture future) {
      future.addListener(new ListenerCallback(9, future), CallerThreadExecutor.INSTANCE);
   }
// ---- getSignificand (Guava DoubleUtils) ----
   public static long getSignificand(double value) {
      Preconditions2.require("not a normal value", isNormal(value));
      int exponent = Math.getExponent(value);
      long bits = Double.doubleToRawLongBits(value) & 0xfffffffffffffL;
      if (exponent == -1023) {
         return bits + bits;
      }
      return bits | 0x10000000000000L;
   }
// ---- numberFormatException (library number parsing) ----
   public static NumberFormatException numberFormatException(RuntimeException exception, String input) {
      String message = exception.getMessage();
      String reason = message == null ? "Not a valid number representation" : message;
      int length = input.length();
      String shown;
      // Inputs over 1000 chars are cut to 1000 in the message, with the original length stated.
      if (length <= 1000) {
         shown = StringConcat.concat3("\"", input, "\"");
      } else {
         shown = String.format("\"%s\" (truncated to %d chars (from %d))", input.substring(0, 1000),
               Integer.valueOf(1000), Integer.valueOf(length));
      }

      return new NumberFormatException(StringConcat.concat4("Value ", shown,
            " can not be deserialized as `java.math.BigDecimal`, reason: ", reason));
   }
// ---- createViewSnapshot (Material transition view snapshot) ----
   public static ImageView createViewSnapshot(ViewGroup group, View view, View scrollSource) {
      Matrix matrix = new Matrix();
      // Offsets by scrollSource's scroll before view is mapped into group coordinates.
      matrix.setTranslate(-scrollSource.getScrollX(), -scrollSource.getScrollY());
      ViewTransformer transformer = ViewUtilsHolder.impl;
      transformer.toGlobal(view, matrix);
      transformer.toLocal(group, matrix);
      RectF bounds = new RectF(0.0F, 0.0F, view.getWidth(), view.getHeight());
      matrix.mapRect(bounds);
      int left = Math.round(bounds.left);
      int top = Math.round(bounds.top);
      int right = Math.round(bounds.right);
      int bottom = Math.round(bounds.bottom);
      ImageView snapshot = new ImageView(view.getContext());
      snapshot.setScaleType(ImageView.ScaleType.CENTER_CROP);
      boolean attachedToWindow = view.isAttachedToWindow();
      boolean groupAttached = group != null && group.isAttachedToWindow();

      Bitmap bitmap = null;
      // When neither view is attached no bitmap is made, but the ImageView is still sized and
      // placed at the mapped bounds.
      if (attachedToWindow || groupAttached) {
         ViewGroup parent;
         int indexOfChild;
         // A view that is not attached is drawn from inside group's overlay, then put back in its
         // parent at the same index.
         if (!attachedToWindow) {
            // Temporarily move the view into the overlay so it can be drawn.
            parent = (ViewGroup) view.getParent();
            indexOfChild = parent.indexOfChild(view);
            group.getOverlay().add(view);
         } else {
            indexOfChild = 0;
            parent = null;
         }

         int width = Math.round(bounds.width());
         int height = Math.round(bounds.height());
         if (width > 0 && height > 0) {
            // Caps the recorded picture at 1048576 pixels. Worked example: a 2048x1024 view gives
            // scale 0.5 and a 1024x512 picture, and smaller views keep scale 1.
            float scale = Math.min(1.0F, 1048576.0F / (width * height));
            int scaledWidth = Math.round(width * scale);
            int scaledHeight = Math.round(height * scale);
            matrix.postTranslate(-bounds.left, -bounds.top);
            matrix.postScale(scale, scale);
            Picture picture = new Picture();
            Canvas canvas = picture.beginRecording(scaledWidth, scaledHeight);
            canvas.concat(matrix);
            view.draw(canvas);
            picture.endRecording();
            bitmap = PictureToBitmap.render(picture);
         }

         if (!attachedToWindow) {
            group.getOverlay().remove(view);
            parent.addView(view, indexOfChild);
         }
      }

      if (bitmap != null) {
         snapshot.setImageBitmap(bitmap);
      }

      // 1073741824 is MeasureSpec.EXACTLY, so the snapshot takes exactly the rounded bounds.
      snapshot.measure(View.MeasureSpec.makeMeasureSpec(right - left, 1073741824),
            View.MeasureSpec.makeMeasureSpec(bottom - top, 1073741824));
      snapshot.layout(left, top, right, bottom);
      return snapshot;
   }
// ---- parseAacSamplingFrequency (media3 AacUtil) ----
   public static int parseAacSamplingFrequency(BitReader reader) throws ParserException {
      int frequencyIndex = reader.readBits(4);
      if (frequencyIndex == 15) {
         // Explicit 24-bit sampling frequency
         if (reader.bitsLeft() < 24) {
            throw ParserException.a(null, "AAC header insufficient data");
         }
         return reader.readBits(24);
      }
      if (frequencyIndex >= 13) {
         throw ParserException.a(null, "AAC header wrong Sampling Frequency Index");
      }
      return SAMPLING_FREQUENCIES[frequencyIndex];
   }
// ---- getScaledSignificand (Guava DoubleUtils) ----
   public static long getScaledSignificand(double value) {
      Checks.require("not a normal value", isNormalValue(value));
      int exponent = Math.getExponent(value);
      long bits = Double.doubleToRawLongBits(value) & 0xfffffffffffffL;
      if (exponent == -1023) {
         return bits << 1;
      }
      return bits | 0x10000000000000L;
   }
// ---- isNormalValue (Guava DoubleUtils) ----
   public static boolean isNormalValue(double value) {
      return Math.getExponent(value) <= 1023;
   }
// ---- parseAudioSpecificConfig (media3 AacUtil) ----
   public static AacConfig parseAudioSpecificConfig(BitReader reader, boolean readFully) throws ParserException {
      int audioObjectType = reader.readBits(5);
      if (audioObjectType == 31) {
         // Escape value 31 means the type is 32 plus the next 6 bits.
         audioObjectType = reader.readBits(6) + 32;
      }

      int sampleRate = parseAacSamplingFrequency(reader);
      int channelConfiguration = reader.readBits(4);
      String codecs = CodecStrings.concat(audioObjectType, "mp4a.40.");
      // SBR / PS extension
      if (audioObjectType == 5 || audioObjectType == 29) {
         sampleRate = parseAacSamplingFrequency(reader);
         int extensionType = reader.readBits(5);
         audioObjectType = extensionType == 31 ? reader.readBits(6) + 32 : extensionType;
         if (audioObjectType == 22) {
            channelConfiguration = reader.readBits(4);
         }
      }

      // Without readFully only type, rate and channels are read, and channel configuration 0
      // yields 0 channels instead of throwing.
      if (readFully) {
         if (audioObjectType != 1 && audioObjectType != 2 && audioObjectType != 3 && audioObjectType != 4
               && audioObjectType != 6 && audioObjectType != 7 && audioObjectType != 17) {
            switch (audioObjectType) {
               case 19:
               case 20:
               case 21:
               case 22:
               case 23:
                  break;
               default:
                  throw ParserException.b("Unsupported audio object type: " + audioObjectType);
            }
         }

         if (reader.readBit()) {
            Log3.warn("AacUtil", "Unexpected frameLengthFlag = 1");
         }

         if (reader.readBit()) {
            // Skips the 14-bit core coder delay.
            reader.skipBits(14);
         }

         boolean extensionFlag = reader.readBit();
         if (channelConfiguration == 0) {
            throw new UnsupportedOperationException();
         }

         if (audioObjectType == 6 || audioObjectType == 20) {
            reader.skipBits(3);
         }

         if (extensionFlag) {
            if (audioObjectType == 22) {
               reader.skipBits(16);
            }

            if (audioObjectType == 17 || audioObjectType == 19 || audioObjectType == 20 || audioObjectType == 23) {
               reader.skipBits(3);
            }

            reader.skipBits(1);
         }

         switch (audioObjectType) {
            case 17:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23: {
               int epConfig = reader.readBits(2);
               if (epConfig == 2 || epConfig == 3) {
                  throw ParserException.b("Unsupported epConfig: " + epConfig);
               }
               break;
            }
            default:
               break;
         }
      }

      // channelConfiguration is 4 bits, so it always indexes the 16-entry table. Entries of -1 are
      // rejected.
      int channelCount = CHANNEL_CONFIGS[channelConfiguration];
      if (channelCount == -1) {
         throw ParserException.a(null, null);
      }
      return new AacConfig(sampleRate, channelCount, codecs);
   }
// ---- copyData (gson streams) ----
   public static void copyData(DataReader reader, JsonWriter2 writer) throws IOException {
      InfoBoardViewer.write(reader, writer);
   }
// ---- parseNalUnits (media3 NalUnitUtil) ----
   public static ArrayList parseNalUnits(ByteBuffer buffer) {
      ByteBuffer source = buffer.asReadOnlyBuffer();
      ArrayList units = new ArrayList<>();

      while (source.hasRemaining()) {
         int type;
         int size;
         try {
            byte header = source.get();
            type = header >> 3 & 0xf;
            // Header bit 2 means one extension byte follows, and it is skipped.
            if ((header >> 2 & 1) != 0) {
               source.get();
            }

            if ((header >> 1 & 1) != 0) {
               // LEB128-encoded size
               size = 0;
               // Each size byte carries 7 bits, lowest group first, and at most 8 bytes are read.
               // Worked example: 0x96 0x01 gives 0x16 | 1 << 7 = 150.
               for (int i = 0; i < 8; i++) {
                  byte sizeByte = source.get();
                  size |= (sizeByte & 0x7f) << i * 7;
                  if ((sizeByte & 0x80) == 0) {
                     break;
                  }
               }
            } else {
               // Without a size field the unit takes the rest of the buffer.
               size = source.remaining();
            }
         } catch (BufferUnderflowException e) {
            return units;
         }

         if (source.position() + size > source.limit()) {
            break;
         }

         ByteBuffer payload = source.duplicate();
         ((Buffer) payload).limit(source.position() + size);
         units.add(new NalUnit(type, payload));
         ((Buffer) source).position(source.position() + size);
      }

      return units;
   }
// ---- role PlaybackCallbacks (class header "implements PlaybackCallbacks" and its abstract methods) ----
public abstract class MediaUtil implements PlaybackCallbacks {
   public abstract void onPlayerStarted(PlayerHandle handle, int code, String reason);

   public abstract void onPlayerStopped(PlayerHandle handle, int code, String reason);

   public abstract void onPlayerError(PlaybackException2 error, Exception exception);

   public abstract void onFormatChanged(PlayerHandle handle, MediaBuffer buffer);

   public abstract void onStateChanged(PlayerHandle handle, String state);

   public abstract void onSeek(PlayerHandle handle, SeekTarget target);

// ---- field EMPTY_SOURCE ----
   public static final EmptySource EMPTY_SOURCE = new EmptySource(0);

