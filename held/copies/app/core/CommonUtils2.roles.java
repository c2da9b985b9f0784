// Roles moved out of app/core/CommonUtils2.java (out of every build): static helpers that are copies of library internals
// (Tink key checks, Guava Ints/Preconditions, media3 AC-4/TS/WebVTT parsing, AndroidX core/AppCompat drawable, font and
// accessibility compat, kotlinx.coroutines select symbols, kotlinx.serialization nullable, Jackson big-number parsing,
// Play-services ObjectWrapper/crash logging); no live app code calls them. Only toggleFolderLayout stays in the build.
package app.core;

import kotlin.jvm.functions.Function0;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableBitArray;
import androidx.media3.common.util.ParsableByteArray;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.music.LibraryMusicActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_image.LibraryMediaActivity;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.common.base.Preconditions;
import com.google.common.primitives.Ints;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import kotlin.jvm.internal.Intrinsics;

public abstract class CommonUtils2 {
   public static volatile boolean frameworkDrawableEnabled = true;
   public static SharedComponent sharedComponent;
   public static UiModeManager uiModeManager;
   public static final int[] FRAME_SIZE_TABLE = {2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048};
   public static final NamedSymbol STATE_REG = new NamedSymbol("STATE_REG", 2);
   public static final NamedSymbol STATE_COMPLETED = new NamedSymbol("STATE_COMPLETED", 2);
   public static final NamedSymbol STATE_CANCELLED = new NamedSymbol("STATE_CANCELLED", 2);
   public static final NamedSymbol NO_RESULT = new NamedSymbol("NO_RESULT", 2);
   public static final NamedSymbol PARAM_CLAUSE_0 = new NamedSymbol("PARAM_CLAUSE_0", 2);
   public static final TaggedFunction DEFAULT_FUNCTION = new TaggedFunction(7);

   public static String escapeBytes(ByteSequence bytes) {
      // The capacity is only a lower bound, since escapes lengthen the output.
      StringBuilder builder = new StringBuilder(bytes.size());

      for(int i = 0; i < bytes.size(); ++i) {
         byte current = bytes.byteAt(i);
         if (current != 34) {
            if (current != 39) {
               if (current != 92) {
                  switch (current) {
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
                        // Bytes outside 32 to 126, including every negative byte, take the octal
                        // form.
                        if (current >= 32 && current <= 126) {
                           builder.append((char)current);
                        } else {
                           // octal escape for non-printable bytes
                           builder.append('\\');
                           // Three octal digits come from the unsigned byte. So 0 becomes \000 and
                           // 255 becomes \377.
                           builder.append((char)(((current & 255) >>> 6 & 3) + 48));
                           builder.append((char)(((current & 255) >>> 3 & 7) + 48));
                           builder.append((char)((current & 7) + 48));
                        }
                  }
               } else {
                  builder.append("\\\\");
               }
            } else {
               builder.append("\\'");
            }
         } else {
            builder.append("\\\"");
         }
      }

      return builder.toString();
   }

   public static void checkAesKeySize(int keySize) {
      try {
         // The size is in bytes but the message reports bits, so 24 is shown as 192.
         if (keySize != 16 && keySize != 32) {
            throw new InvalidAlgorithmParameterException(String.format("invalid key size %d; only 128-bit and 256-bit AES keys are supported", keySize * 8));
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public static void logError(ObjectWrapper context, Throwable error, String message) {
      // The sample-rate flag holds a Double and is narrowed to float.
      StepWorker.getInstance((Context)WrapperUtils.unwrap(context)).report(error, message, ((Double)Flags.errorSampleRate.get()).floatValue());
   }

   /**
    * Saturates instead of wrapping, so 3000000000 becomes Integer.MAX_VALUE.
    */
   public static int clampToInt(long value) {
      int result;
      if (value > 2147483647L) {
         result = Integer.MAX_VALUE;
      } else if (value < -2147483648L) {
         result = Integer.MIN_VALUE;
      } else {
         result = (int)value;
      }

      return result;
   }

   public static void checkHashType(HashType hashType) throws GeneralSecurityException {
      int ordinal = hashType.ordinal();
      // Only ordinals 2, 3 and 4 pass, so reordering the HashType constants changes which hashes
      // are accepted.
      if (ordinal != 2 && ordinal != 3 && ordinal != 4) {
         throw new GeneralSecurityException("Unsupported hash: " + hashType.name());
      }
   }

   public static void checkRsaModulusSize(int modulusSize) throws GeneralSecurityException {
      if (modulusSize < 2048) {
         throw new GeneralSecurityException(String.format("Modulus size is %d; only modulus size >= 2048-bit is supported", modulusSize));
      } else if (FipsStatus.isFipsEnabled() && modulusSize != 2048 && modulusSize != 3072) {
         throw new GeneralSecurityException(String.format("Modulus size is %d; only modulus size of 2048- or 3072-bit is supported in FIPS mode.", modulusSize));
      }
   }

   public static void checkRsaPublicExponent(BigInteger exponent) throws GeneralSecurityException {
      if (!exponent.testBit(0)) {
         throw new GeneralSecurityException("Public exponent must be odd.");
      } else if (exponent.compareTo(BigInteger.valueOf(65536L)) <= 0) {
         throw new GeneralSecurityException("Public exponent must be greater than 65536.");
      }
   }

   public static int bytesToInt(byte first, byte second, byte third, byte fourth) {
      // Big-endian. The first byte needs no mask because its sign bits shift out. The others are
      // masked so they do not spread sign bits: (-1, 0, 0, 0) gives -16777216.
      return first << 24 | (second & 255) << 16 | (third & 255) << 8 | fourth & 255;
   }

   public static int[] toIntArray(AbstractCollection collection) {
      // A null element throws, and an element that is not a Number fails the cast.
      return Ints.toArray(collection);
   }

   public static List asList(int... values) {
      // Empty input returns the shared immutable empty list.
      return Ints.asList(values);
   }

   /**
    * Returns null for an empty string, a lone "-", a leading "+", any non-digit or a value outside
    * int range. Null text throws NullPointerException.
    */
   public static Integer toIntegerOrNull(String text) {
      // A value that fits a long but not an int also yields null. "2147483648" gives null, and
      // "-2147483648" gives Integer.MIN_VALUE.
      return Ints.tryParse(text);
   }

   public static void addAll(ArrayList list, Iterator results) {
      Objects.requireNonNull(results);

      while(results.hasNext()) {
         list.add(results.next());
      }

   }

   /**
    * Consumes both iterators. The result is true only when both have the same length and each pair
    * is equal by AacTables.equal.
    */
   public static boolean iteratorsEqual(Iterator first, Iterator second) {
      boolean equal;
      while(true) {
         if (first.hasNext()) {
            if (second.hasNext() && AacTables.equal(first.next(), second.next())) {
               continue;
            }

            equal = false;
            break;
         }

         equal = !second.hasNext();
         break;
      }

      return equal;
   }

   public static void writeHeader(int size, ParsableByteArray buffer) {
      // Seven bytes: four fixed, then the size in three big-endian bytes keeping only its low 24
      // bits. Size 0x012345 gives 01 23 45.
      buffer.reset(7);
      byte[] data = buffer.getData();
      data[0] = -84;
      data[1] = 64;
      data[2] = -1;
      data[3] = -1;
      data[4] = (byte)(size >> 16 & 255);
      data[5] = (byte)(size >> 8 & 255);
      data[6] = (byte)(size & 255);
   }

   public static int getContentChangeTypes(AccessibilityEvent event) {
      return event.getContentChangeTypes();
   }

   public static Drawable getDrawable(Context context, int id, Resources.Theme theme) {
      return getDrawableCompat(context, context, id, theme);
   }

   public static Drawable getDrawable(Context context, Context resourceContext, int id) {
      return getDrawableCompat(context, resourceContext, id, (Resources.Theme)null);
   }

   public static Drawable getDrawableCompat(Context context, Context resourceContext, int id, Resources.Theme theme) {
      try {
         if (frameworkDrawableEnabled) {
            return getThemedDrawable(resourceContext, id, theme);
         }
      } catch (NoClassDefFoundError error) {
         // Once the class is missing, the volatile flag stays false for the whole process. Every
         // later call then goes straight to the Resources lookup below.
         frameworkDrawableEnabled = false;
      } catch (IllegalStateException error) {
         // Rethrown when both contexts share a package. For another package, the drawable is
         // loaded from resourceContext without the theme.
         if (context.getPackageName().equals(resourceContext.getPackageName())) {
            throw error;
         }

         return resourceContext.getDrawable(id);
      } catch (Resources.NotFoundException error) {
         // falls back to loading from the resources below
      }

      // A null theme means the resource context's own theme.
      Resources.Theme resolvedTheme = theme == null ? resourceContext.getTheme() : theme;
      Resources resources = resourceContext.getResources();
      return resources.getDrawable(id, resolvedTheme);
   }

   public static Executor getMainExecutor(Context context) {
      return context.getMainExecutor();
   }

   public static final KSerializer ensureAsyncSource(KSerializer serializer) {
      Intrinsics.checkNotNullParameter(serializer, "<this>");
      KSerializer result;
      // A nullable serializer is returned as is rather than wrapped again.
      if (!serializer.getDescriptor().isNullable()) {
         result = BuiltinSerializersKt.getNullable(serializer);
      } else {
         result = serializer;
      }

      return result;
   }

   public static boolean hasInputType(EditText editText) {
      boolean hasType;
      if (editText.getInputType() != 0) {
         hasType = true;
      } else {
         hasType = false;
      }

      return hasType;
   }

   public static Drawable getThemedDrawable(Context context, int id, Resources.Theme theme) {
      Context themedContext = context;
      // With a theme, the context is wrapped so the drawable resolves against that theme and its
      // resources' configuration. Without one, the context is used as given.
      if (theme != null) {
         ContextThemeWrapper wrapper = new ContextThemeWrapper(context, theme);
         wrapper.applyOverrideConfiguration(theme.getResources().getConfiguration());
         themedContext = wrapper;
      }

      return ContextCompat.getDrawable(themedContext, id);
   }

   public static FrameDropPolicy parseAudioHeader(ParsableBitArray reader) {
      int syncWord = reader.readBits(16);
      int frameSize = reader.readBits(16);
      int headerSize;
      // 65535 in the 16-bit field switches to a 24-bit size, and the header grows from 4 to 7
      // bytes.
      if (frameSize == 65535) {
         frameSize = reader.readBits(24);
         headerSize = 7;
      } else {
         headerSize = 4;
      }

      frameSize += headerSize;
      // This sync word adds two more bytes. Frame size 100 under it becomes 100 + 4 + 2 = 106.
      if (syncWord == 44097) {
         frameSize += 2;
      }

      // A 2-bit value of 3 is followed by 2-bit groups that continue while each trailing bit is
      // set.
      if (reader.readBits(2) == 3) {
         do {
            reader.readBits(2);
         } while(reader.readBit());
      }

      int sequenceCounter = reader.readBits(10);
      if (reader.readBit() && reader.readBits(3) > 0) {
         reader.skipBits(2);
      }

      int sampleRate;
      if (reader.readBit()) {
         sampleRate = 48000;
      } else {
         sampleRate = 44100;
      }

      int frameRateIndex = reader.readBits(4);
      int[] table = FRAME_SIZE_TABLE;
      int sampleCount;
      // At 44100 only index 13 is valid. Any rate and index not matched here gives a sample count
      // of 0.
      if (sampleRate == 44100 && frameRateIndex == 13) {
         sampleCount = table[frameRateIndex];
      } else if (sampleRate == 48000 && frameRateIndex < 14) {
         sampleCount = table[frameRateIndex];
         // At 48000 some indices gain one depending on the counter's place in a cycle of five.
         // Index 3 with counter 6 gives 1601 + 1 = 1602.
         switch (sequenceCounter % 5) {
            case 1:
            case 3:
               if (frameRateIndex == 3 || frameRateIndex == 8) {
                  ++sampleCount;
               }
               break;
            case 2:
               if (frameRateIndex == 8 || frameRateIndex == 11) {
                  ++sampleCount;
               }
               break;
            case 4:
               if (frameRateIndex == 3 || frameRateIndex == 8 || frameRateIndex == 11) {
                  ++sampleCount;
               }
               break;
            default:
               break;
         }
      } else {
         sampleCount = 0;
      }

      return new FrameDropPolicy(sampleRate, frameSize, sampleCount);
   }

   public static BigInteger parseBigInteger(char[] chars, int from, int to) {
      int length = to - from;
      BigInteger baseValue = BigIntegerParsing.BASE_VALUE;
      // The size estimate allows 3402/1024, about log2(10), per digit plus one. 100 digits give
      // 333.
      IntBigNumber number = new IntBigNumber((length * 3402L >>> 10) + 1L);
      // The first length mod 8 digits are read singly so the rest splits into whole blocks of
      // eight. 19 digits give 3 leading digits and two blocks.
      int chunkStart = (length & 7) + from;
      boolean digitsOnly = true;
      int leading = 0;

      // leading digits that do not fill a whole block of eight
      for(int index = from; index < chunkStart; ++index) {
         char current = chars[index];
         digitsOnly &= Log3.isDigit(current);
         leading = leading * 10 + current - 48;
      }

      // Invalid input does not stop parsing. Every block is still processed, and one
      // NumberFormatException is thrown at the end.
      if (!digitsOnly) {
         leading = -1;
      }

      boolean valid = leading >= 0;
      number.addUnsigned(leading);

      for(int index = chunkStart; index < to; index += 8) {
         // Each block packs four 16-bit chars per long, lowest index in the low bits. A negative
         // block result marks invalid input.
         int block = Log3.parseEightDigits(chars[index] | (long)chars[index + 1] << 16 | (long)chars[index + 2] << 32 | (long)chars[index + 3] << 48,
                 chars[index + 4] | (long)chars[index + 5] << 16 | (long)chars[index + 6] << 32 | (long)chars[index + 7] << 48);
         valid &= block >= 0;
         number.multiplyAdd(block);
      }

      if (valid) {
         return number.toBigInteger();
      } else {
         throw new NumberFormatException("illegal syntax");
      }
   }

   /**
    * powersOfTen must hold a BigInteger for every length to - split that a split can produce. A
    * missing key yields null here.
    */
   public static BigInteger parseBigIntegerRecursive(char[] chars, int from, int to, TreeMap powersOfTen) {
      // Ranges up to 400 characters are parsed directly. Longer ones combine as high * 10^(to -
      // split) + low.
      if (to - from <= 400) {
         return parseBigInteger(chars, from, to);
      } else {
         int split = BigIntegerParsing.splitPoint(from, to);
         BigInteger high = parseBigIntegerRecursive(chars, from, split, powersOfTen);
         return parseBigIntegerRecursive(chars, split, to, powersOfTen).add(FftMultiplier.multiply(high, (BigInteger)powersOfTen.get(to - split)));
      }
   }

   public static void parseSequenceHeader(ParsableBitArray reader, Ac4Presentation presentation) throws ParserException {
      int version = reader.readBits(5);
      reader.skipBits(2);
      if (reader.readBit()) {
         reader.skipBits(5);
      }

      // Versions 7 to 10 carry one extra bit here.
      if (version >= 7 && version <= 10) {
         reader.skipBit();
      }

      if (reader.readBit()) {
         int mode = reader.readBits(3);
         // The level is recorded only once, while still -1, and only for versions 0 to 15 with
         // mode 0 or 1.
         if (presentation.level == -1 && version >= 0 && version <= 15 && (mode == 0 || mode == 1)) {
            presentation.level = version;
         }

         if (reader.readBit()) {
            skipLanguageTag(reader);
         }
      }

   }

   public static void parseProgramConfig(ParsableBitArray reader, Ac4Presentation presentation) throws ParserException {
      reader.skipBits(2);
      boolean compact = reader.readBit();
      int count = reader.readBits(8);

      for(int i = 0; i < count; ++i) {
         reader.skipBits(2);
         if (reader.readBit()) {
            reader.skipBits(5);
         }

         // Compact entries have a fixed 24-bit body, while the other form varies in length.
         if (compact) {
            reader.skipBits(24);
         } else {
            if (reader.readBit()) {
               if (!reader.readBit()) {
                  reader.skipBits(4);
               }

               // Each qualifying entry overwrites this, so the last one wins. The +1 gives a range
               // of 1 to 64.
               presentation.objectCount = reader.readBits(6) + 1;
            }

            reader.skipBits(4);
         }
      }

      if (reader.readBit()) {
         reader.skipBits(3);
         if (reader.readBit()) {
            skipLanguageTag(reader);
         }
      }

   }

   /**
    * Every path that cannot produce a value returns -9223372036854775807, one above
    * Long.MIN_VALUE. That includes having fewer than five bytes left.
    */
   public static long parseTimestamp(ParsableByteArray packet, int position, int expectedPid) {
      packet.setPosition(position);
      if (packet.bytesLeft() < 5) {
         return -9223372036854775807L;
      } else {
         int header = packet.readInt();
         // A set transport error bit in the 4-byte header rejects the packet.
         if ((header & 8388608) != 0) {
            return -9223372036854775807L;
         } else if ((header & 2096896) >> 8 != expectedPid) {
            return -9223372036854775807L;
         } else if ((header & 32) != 0 && packet.readUnsignedByte() >= 7 && packet.bytesLeft() >= 7 && (packet.readUnsignedByte() & 16) == 16) {
            byte[] pcrBytes = new byte[6];
            packet.readBytes(pcrBytes, 0, 6);
            // Takes the top 33 bits of the five bytes: bytes 0 to 3 shifted up by one, plus the
            // high bit of byte 4. So bytes 00 00 00 01 80 give 3.
            return (pcrBytes[0] & 255L) << 25 | (pcrBytes[1] & 255L) << 17 | (pcrBytes[2] & 255L) << 9 | (pcrBytes[3] & 255L) << 1
                    | (pcrBytes[4] & 255L) >> 7;
         } else {
            return -9223372036854775807L;
         }
      }
   }

   /**
    * Returns the typeface only on a cache hit or a successful blocking fetch. Other calls return
    * null, and the result goes through the callback.
    */
   public static Typeface requestFont(Context context, List requests, int style, boolean blocking, int timeoutMillis, Handler handler, ViewTransitionHandler callback) {
      HandlerExecutor executor = new HandlerExecutor(handler, 0);
      TaggedHolder reply = new TaggedHolder(12, callback, executor);
      if (blocking) {
         // A blocking fetch takes exactly one request. An empty list fails at get(0) below.
         if (requests.size() > 1) {
            throw new IllegalArgumentException("Fallbacks with blocking fetches are not supported for performance reasons");
         }

         FontRequestInfo request = (FontRequestInfo)requests.get(0);
         TypefaceCache cache = FontFetcher.cache;
         ArrayList singleRequest = new ArrayList<>(1);
         singleRequest.add(Objects.requireNonNull(request));
         String cacheId = FontFetcher.createCacheId(Collections.unmodifiableList(singleRequest), style);
         Typeface cached = (Typeface)FontFetcher.cache.get(cacheId);
         // A cache hit still posts the typeface to the callback through the handler, besides
         // returning it.
         if (cached != null) {
            executor.execute(new DispatchRunnable2(9, callback, cached));
            return cached;
         }

         // A timeout of -1 fetches on the calling thread with no time limit.
         if (timeoutMillis == -1) {
            ArrayList syncRequest = new ArrayList<>(1);
            syncRequest.add(Objects.requireNonNull(request));
            FontResult result = FontFetcher.fetchSync(cacheId, context, Collections.unmodifiableList(syncRequest), style);
            reply.handleResult(result);
            return result.typeface;
         }

         FontFetchTask task = new FontFetchTask(cacheId, context, request, style, 0);
         try {
            Future future = FontFetcher.executor.submit(task);
            Object outcome;
            try {
               outcome = future.get(timeoutMillis, TimeUnit.MILLISECONDS);
            } catch (ExecutionException error) {
               // A failure inside the fetch task propagates as a RuntimeException rather than
               // through the callback.
               throw new RuntimeException(error);
            } catch (InterruptedException error) {
               throw error;
            } catch (TimeoutException error) {
               // A timeout becomes an interruption so both reach the handler below. That handler
               // posts a FailureRunnable built with -3 and returns null.
               throw new InterruptedException("timeout");
            }

            FontResult result = (FontResult)outcome;
            reply.handleResult(result);
            return result.typeface;
         } catch (InterruptedException error) {
            HandlerExecutor replyExecutor = (HandlerExecutor)reply.second;
            ViewTransitionHandler replyCallback = (ViewTransitionHandler)reply.first;
            replyExecutor.execute(new FailureRunnable(-3, 1, replyCallback));
            return null;
         }
      }

      String cacheId = FontFetcher.createCacheId(requests, style);
      Typeface cached = (Typeface)FontFetcher.cache.get(cacheId);
      if (cached != null) {
         executor.execute(new DispatchRunnable2(9, callback, cached));
         return cached;
      }

      FontReplyCallback replyCallback = new FontReplyCallback(0, reply);
      // Requests are deduplicated by cache id under FontFetcher.lock. Only the first caller for an
      // id starts a fetch, and later callers are appended to its list.
      synchronized(FontFetcher.lock) {
         ContainerAccess pending = FontFetcher.pendingReplies;
         ArrayList waiting = (ArrayList)pending.get(cacheId);
         // a fetch for this id is already running; wait for its result
         if (waiting != null) {
            waiting.add(replyCallback);
            return null;
         }

         ArrayList callbacks = new ArrayList<>();
         callbacks.add(replyCallback);
         pending.put(cacheId, callbacks);
      }

      FontFetchTask task = new FontFetchTask(cacheId, context, requests, style, 1);
      ThreadPoolExecutor fetchExecutor = FontFetcher.executor;
      FontReplyCallback completion = new FontReplyCallback(1, cacheId);
      // new Handler() needs a looper on the current thread. Without one, the main looper is used.
      Handler replyHandler = Looper.myLooper() == null ? new Handler(Looper.getMainLooper()) : new Handler();
      CallbackTask callbackTask = new CallbackTask();
      callbackTask.callable = task;
      callbackTask.consumer = completion;
      callbackTask.handler = replyHandler;
      fetchExecutor.execute(callbackTask);
      return null;
   }

   public static void setContentChangeTypes(AccessibilityEvent event, int types) {
      event.setContentChangeTypes(types);
   }

   public static void setImmersiveMode(Window window, boolean clearLayoutFlags) {
      View decorView = window.getDecorView();
      int flags = decorView.getSystemUiVisibility();
      if (clearLayoutFlags) {
         // -1793 is the complement of 1792, so this clears exactly the bits the other branch sets.
         flags &= -1793;
      } else {
         flags |= 1792;
      }

      decorView.setSystemUiVisibility(flags);
   }

   public static IObjectWrapper wrap(Object value) {
      return ObjectWrapper.wrap(value);
   }

   public static void skipLanguageTag(ParsableBitArray reader) throws ParserException {
      int byteCount = reader.readBits(6);
      // The 6-bit count can be 0 to 63, but only 2 to 42 bytes are accepted.
      if (byteCount >= 2 && byteCount <= 42) {
         reader.skipBits(byteCount * 8);
      } else {
         throw ParserException.createForUnsupportedContainerFeature(String.format("Invalid language tag bytes number: %d. Must be between 2 and 42.", byteCount));
      }
   }

   public static int checkedToInt(long value) {
      int result = (int)value;
      // The cast wraps, so 2147483648 becomes -2147483648 and the equality test fails.
      Preconditions.checkArgument(result == value, "Out of range: %s", value);
      return result;
   }

   /**
    * Ids are chained in array order. With no style and an empty ids array, null is returned.
    */
   public static CueStyle merge(CueStyle style, String[] ids, Map globalStyles) {
      int i;
      int count;
      if (style == null) {
         if (ids == null) {
            return null;
         }

         count = ids.length;
         if (count == 1) {
            // With one id, the map's own style object is returned, or null if the id is absent.
            return (CueStyle)globalStyles.get(ids[0]);
         }

         if (count > 1) {
            CueStyle merged = new CueStyle();

            for(i = 0; i < count; ++i) {
               merged.chain((CueStyle)globalStyles.get(ids[i]));
            }

            return merged;
         }
      } else {
         // A non-null style is changed in place by chaining and then returned.
         if (ids != null && ids.length == 1) {
            style.chain((CueStyle)globalStyles.get(ids[0]));
            return style;
         }

         if (ids != null) {
            count = ids.length;
            if (count > 1) {
               for(i = 0; i < count; ++i) {
                  style.chain((CueStyle)globalStyles.get(ids[i]));
               }
            }
         }
      }

      return style;
   }

   public CommonUtils2(int unused) {
   }

   // rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
