/*
 * Static helpers for media work: hex decoding, placeholder formatting that tolerates failing
 * arguments, ffmpeg-style argument strings, a lazily created background executor, animator
 * pairing, and a walker over ISO base media (MP4) boxes. parseBoxes and readInt32 read the raw
 * byte array, and parseTrackInfo and isKeyframeFragment are built on them. parseTrackInfo reads an
 * initialization segment to collect video track IDs and trex default sample flags.
 * isKeyframeFragment then takes that TrackInfo and a media fragment and decides whether the first
 * sample of its video track is a sync sample.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Picture;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.media3.common.ParserException;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;
import androidx.media3.common.DataReader;

// Role "implements PlaybackCallbacks" (its six abstract player callbacks) moved to held/copies/app/core/MediaUtil.roles.java: nothing constructs them (no subclass implements them).
public abstract class MediaUtil {
   public static final int[] CHANNEL_CONFIGS = new int[]{0, 1, 2, 3, 4, 5, 6, 8, -1, -1, -1, 7, 8, -1, 8, -1};
   public static final int[] SAMPLING_FREQUENCIES = new int[]{96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
   /**
    * Created on the first getBackgroundExecutor call and reused by every later call.
    */
   public static ExecutorService backgroundExecutor;
   public static Boolean cachedFlag;
   public static final int defaultValue = 0;
   // Field EMPTY_SOURCE (new EmptySource(0)) moved to held/copies/app/core/MediaUtil.roles.java: nothing live reads it (only AdComponent, outside the app's start path; EmptySource exists nowhere).
   public static final byte[] TAG_A = new byte[]{(byte)48, (byte)49, (byte)53, (byte)0};
   public static final byte[] TAG_B = new byte[]{(byte)48, (byte)49, (byte)48, (byte)0};
   public static final byte[] TAG_C = new byte[]{(byte)48, (byte)48, (byte)57, (byte)0};
   public static final byte[] TAG_D = new byte[]{(byte)48, (byte)48, (byte)53, (byte)0};
   public static final byte[] TAG_E = new byte[]{(byte)48, (byte)48, (byte)49, (byte)0};
   public static final byte[] TAG_F = new byte[]{(byte)48, (byte)48, (byte)49, (byte)0};
   public static final byte[] TAG_G = new byte[]{(byte)48, (byte)48, (byte)50, (byte)0};

   public MediaUtil() {
   }

   /**
    * The int argument is neither stored nor read.
    */
   public MediaUtil(int variant) {
   }

   // Role addLoggingCallback moved to held/copies/app/core/MediaUtil.roles.java: copies of Guava Futures callback internals nothing live uses.

   public static byte[] hexToBytes(String hex) {
      // A null string fails here with NullPointerException. An odd length such as "abc" is
      // rejected before any array is allocated.
      if ((hex.length() & 1) != 0) {
         throw new IllegalArgumentException("Expected a string of even length");
      }
      int length = hex.length() >> 1;
      byte[] bytes = new byte[length];

      for (int i = 0; i < length; ++i) {
         int charIndex = i + i;
         // Character.digit with radix 16 accepts upper and lower case and returns -1 for any other
         // character, which the next check turns into an exception.
         int high = Character.digit(hex.charAt(charIndex), 16);
         int low = Character.digit(hex.charAt(charIndex + 1), 16);
         if (high == -1 || low == -1) {
            throw new IllegalArgumentException("input is not hexadecimal");
         }
         // Example: "7f" gives 7*16+15 = 127; "ff" gives 255, which the cast stores as -1.
         bytes[i] = (byte) (high * 16 + low);
      }

      return bytes;
   }

   public static int[] getDefaultSelection() {
      // A new array is built on each call, so a caller may change it without affecting later
      // results.
      return new int[]{1, 2, 3};
   }

   /**
    * Normal values get the implicit leading bit added, and exponent -1023 values are shifted left
    * once instead. Worked example: 1.0 gives 1L << 52.
    */
   // Role getSignificand moved to held/copies/app/core/MediaUtil.roles.java: copies of Guava DoubleUtils internals nothing live uses.

   public static boolean isNormal(double value) {
      // Math.getExponent gives 1024 only for infinities and NaN, and -1023 for zero and
      // subnormals. This is therefore true for every finite value, zero and subnormals included.
      return Math.getExponent(value) <= 1023;
   }

   public static String lenientFormat(String template, Object... args) {
      int argCount = args.length;
      // The capacity guesses 16 characters per argument; the builder grows if that is too small.
      StringBuilder builder = new StringBuilder(template.length() + argCount * 16);
      int argIndex = 0;
      int templateStart = 0;
      int totalArgs;

      // Placeholders are filled left to right until either the arguments or the "%s" occurrences
      // run out. Example: ("a %s b", 1, 2) puts 1 in the placeholder, copies " b", then appends "
      // [2]", giving "a 1 b [2]".
      while (true) {
         totalArgs = args.length;
         if (argIndex >= totalArgs) {
            break;
         }
         // Only the literal "%s" is a placeholder. Other % sequences are copied unchanged, and a
         // "%s" left without an argument stays in the output.
         int placeholder = template.indexOf("%s", templateStart);
         if (placeholder == -1) {
            break;
         }
         builder.append(template, templateStart, placeholder);
         builder.append(lenientToString(args[argIndex]));
         templateStart = placeholder + 2;
         ++argIndex;
      }

      // Copies the tail after the last used placeholder, or the whole template if none was used.
      builder.append(template, templateStart, template.length());
      // Arguments without a placeholder are appended in brackets.
      if (argIndex < totalArgs) {
         String separator = " [";
         while (argIndex < args.length) {
            builder.append(separator);
            builder.append(lenientToString(args[argIndex]));
            ++argIndex;
            separator = ", ";
         }
         builder.append(']');
      }

      return builder.toString();
   }

   public static String nullToEmpty(String value) {
      return value == null ? "" : value;
   }

   public static String lenientToString(Object value) {
      if (value == null) {
         return "null";
      }
      // Only Exception subclasses thrown by toString are caught; an Error still propagates.
      try {
         return value.toString();
      } catch (Exception e) {
         // The fallback description uses the class name and identity hash, because toString itself
         // just failed.
         String description = value.getClass().getName() + "@"
               + Integer.toHexString(System.identityHashCode(value));
         Logger.getLogger("com.google.common.base.Strings")
               .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                     "Exception during lenientFormat for ".concat(description), e);
         return "<" + description + " threw " + e.getClass().getName() + ">";
      }
   }

   // Role numberFormatException moved to held/copies/app/core/MediaUtil.roles.java: copies of library number parsing internals nothing live uses.

   public static ArrayList parseBoxes(byte[] data, int offset, int end) {
      // Walks consecutive boxes between offset and end, recording each as a 4-character type plus
      // the payload start (after the header) and end. The first box that is truncated or overruns
      // end stops the walk, and the boxes found so far are returned. An empty or too-short range
      // gives an empty list.
      ArrayList boxes = new ArrayList<>(4);

      while (true) {
         // Eight bytes are needed for the 32-bit size and the type.
         int headerEnd = offset + 8;
         if (headerEnd > end) {
            return boxes;
         }
         // Masked so the size reads unsigned; a set top bit means a large size, not a negative
         // one.
         long size = readInt32(offset, data) & 0xffffffffL;
         int headerSize;
         // Size 1 means the real size is a 64-bit value in the next eight bytes, which makes the
         // header 16 bytes.
         if (size == 1L) {
            // 64-bit extended size follows the type
            if (offset + 16 > end) {
               return boxes;
            }
            size = (long) readInt32(headerEnd, data) << 32 | readInt32(offset + 12, data) & 0xffffffffL;
            headerSize = 16;
         } else {
            if (size == 0L) {
               // Size 0 means the box runs to the end of the range.
               size = end - offset;
            }
            headerSize = 8;
         }

         // A size below the header length, such as 4 with an 8-byte header, would end the box
         // inside its own header. A 64-bit size with its top bit set is negative and also stops
         // here.
         if (size < headerSize) {
            return boxes;
         }
         long boxEnd = offset + size;
         // break leads to the same return as the other exits.
         if (boxEnd > end) {
            break;
         }
         // The cast cannot overflow because boxEnd is at most end.
         int next = (int) boxEnd;
         // Example: size 16 and type "ftyp" at offset 0 give a box with payload 8..16, and the
         // next box is read at 16.
         boxes.add(new Mp4Box(new String(data, offset + 4, 4, java.nio.charset.StandardCharsets.ISO_8859_1), offset + headerSize, next));
         offset = next;
      }

      return boxes;
   }

   // Role createViewSnapshot moved to held/copies/app/core/MediaUtil.roles.java: copies of Material transition view snapshot internals nothing live uses.

   public static String getFrameRateArgs(Integer frameRate) {
      // Example: 30 gives "-r 30 -fps_mode cfr"; null asks for variable frame rate.
      if (frameRate != null) {
         return "-r " + frameRate + " -fps_mode cfr";
      }
      return "-fps_mode vfr";
   }

   /**
    * synchronized on the class, so concurrent first calls create only one executor. Its single
    * thread runs tasks one at a time in submission order, and nothing here shuts it down.
    */
   public static synchronized Executor getBackgroundExecutor() {
      if (backgroundExecutor == null) {
         backgroundExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory2("ExoPlayer:BackgroundExecutor"));
      }
      return backgroundExecutor;
   }

   public static Drawable getDrawableCompat(Resources resources, int id, Resources.Theme theme) {
      // The theme is passed through to Resources.getDrawable, which uses it to resolve theme
      // attributes in the drawable.
      return resources.getDrawable(id, theme);
   }

   /**
    * Index 15 means an explicit 24-bit frequency follows. Indices 13 and 14 have no table entry
    * and are rejected.
    */
   // Role parseAacSamplingFrequency moved to held/copies/app/core/MediaUtil.roles.java: copies of media3 AacUtil internals nothing live uses.

   /**
    * Same result as getSignificand, checked through Checks instead.
    */
   // Role getScaledSignificand moved to held/copies/app/core/MediaUtil.roles.java: copies of Guava DoubleUtils internals nothing live uses.

   // Role isNormalValue moved to held/copies/app/core/MediaUtil.roles.java: copies of Guava DoubleUtils internals nothing live uses.


   public static Animator playTogether(ObjectAnimator first, ObjectAnimator second) {
      // Returns whichever animator is non-null, or null when both are. An AnimatorSet is built
      // only when both exist.
      if (first == null) {
         return second;
      }
      if (second == null) {
         return first;
      }
      AnimatorSet set = new AnimatorSet();
      set.playTogether(first, second);
      return set;
   }

   /**
    * The codecs string uses the first object type, before any SBR/PS replacement. For types 5 and
    * 29 the sample rate becomes the extension rate.
    */
   // Role parseAudioSpecificConfig moved to held/copies/app/core/MediaUtil.roles.java: copies of media3 AacUtil internals nothing live uses.

   public static TrackInfo parseTrackInfo(byte[] data) {
      // Only the first top-level moov box is used.
      Iterator iterator = parseBoxes(data, 0, data.length).iterator();
      Object candidate;
      do {
         if (!iterator.hasNext()) {
            candidate = null;
            break;
         }
         candidate = iterator.next();
      } while (!((Mp4Box) candidate).type.equals("moov"));

      Mp4Box moov = (Mp4Box) candidate;
      // Without a moov box the result is null.
      if (moov != null) {
         HashSet videoTrackIds = new HashSet<>();
         HashMap defaultSampleFlags = new HashMap<>();

         // Children of moov are scanned once. Each trak may add a video track ID and each mvex may
         // add trex default sample flags; other boxes are skipped.
         for (Mp4Box child : (ArrayList<Mp4Box>) parseBoxes(data, moov.start, moov.end)) {
            String type = child.type;
            int end = child.end;
            int start = child.start;
            if (type.equals("trak")) {
               ArrayList trakChildren = parseBoxes(data, start, end);
               Iterator trakIterator = trakChildren.iterator();
               Object tkhdCandidate;
               do {
                  if (!trakIterator.hasNext()) {
                     tkhdCandidate = null;
                     break;
                  }
                  tkhdCandidate = trakIterator.next();
               } while (!((Mp4Box) tkhdCandidate).type.equals("tkhd"));

               // trackId stays null unless the trak has a tkhd long enough to hold the ID and an
               // mdia whose hdlr names a "vide" handler.
               Mp4Box tkhd = (Mp4Box) tkhdCandidate;
               Number trackId;
               if (tkhd != null) {
                  int tkhdStart = tkhd.start;
                  int tkhdEnd = tkhd.end;
                  if (tkhdStart < tkhdEnd) {
                     // Version 1 uses 64-bit creation and modification times.
                     int trackIdOffset = tkhdStart + 4 + (data[tkhdStart] == 1 ? 16 : 8);
                     // The tkhd payload starts with a version byte and three flag bytes, then two
                     // 4-byte or two 8-byte times. So the ID is at start+12 for version 0 and at
                     // start+20 for version 1, and it must fit inside tkhd.
                     if (trackIdOffset + 4 <= tkhdEnd) {
                        Iterator mdiaIterator = trakChildren.iterator();
                        Object mdiaCandidate;
                        do {
                           if (!mdiaIterator.hasNext()) {
                              mdiaCandidate = null;
                              break;
                           }
                           mdiaCandidate = mdiaIterator.next();
                        } while (!((Mp4Box) mdiaCandidate).type.equals("mdia"));

                        // mdia is searched among the trak children already parsed.
                        Mp4Box mdia = (Mp4Box) mdiaCandidate;
                        if (mdia != null) {
                           Iterator hdlrIterator = parseBoxes(data, mdia.start, mdia.end).iterator();
                           Object hdlrCandidate;
                           do {
                              if (!hdlrIterator.hasNext()) {
                                 hdlrCandidate = null;
                                 break;
                              }
                              hdlrCandidate = hdlrIterator.next();
                           } while (!((Mp4Box) hdlrCandidate).type.equals("hdlr"));

                           Mp4Box hdlr = (Mp4Box) hdlrCandidate;
                           int hdlrStart;
                           // The handler type sits 8 bytes into the hdlr payload, after
                           // version/flags and a 4-byte field, so 12 bytes are required.
                           if (hdlr != null && (hdlrStart = hdlr.start) + 12 <= hdlr.end
                                 && new String(data, hdlrStart + 8, 4, java.nio.charset.StandardCharsets.ISO_8859_1).equals("vide")) {
                              trackId = readInt32(trackIdOffset, data);
                           } else {
                              trackId = null;
                           }
                        } else {
                           trackId = null;
                        }
                     } else {
                        trackId = null;
                     }
                  } else {
                     trackId = null;
                  }
               } else {
                  trackId = null;
               }

               if (trackId != null) {
                  // The set drops duplicate IDs.
                  videoTrackIds.add(trackId.intValue());
               }
               continue;
            }

            if (type.equals("mvex")) {
               for (Mp4Box trex : (ArrayList<Mp4Box>) parseBoxes(data, start, end)) {
                  String trexType = trex.type;
                  int trexStart = trex.start;
                  // trex payload: version/flags, track ID at +4, then three 4-byte defaults, with
                  // default sample flags at +20. So 24 bytes are needed.
                  if (trexType.equals("trex") && trexStart + 24 <= trex.end) {
                     Integer trexTrackId = readInt32(trexStart + 4, data);
                     trexStart += 20;
                     // A later trex for the same track overwrites an earlier entry.
                     defaultSampleFlags.put(trexTrackId, readInt32(trexStart, data));
                  }
               }
            }
         }

         // A moov with no video track also gives null rather than an empty TrackInfo.
         if (!videoTrackIds.isEmpty()) {
            return new TrackInfo(videoTrackIds, defaultSampleFlags);
         }
      }

      return null;
   }

   /**
    * Returns TRUE or FALSE for the first video track fragment, and null when that cannot be
    * decided. Only the first top-level moof is read, and its trafs are visited in order. The first
    * traf whose tfhd track ID is in info.videoTrackIds decides the answer. A traf without tfhd, or
    * with one too short for its track ID, gives null even if it is not video.
    */
   public static Boolean isKeyframeFragment(byte[] data, TrackInfo info) {
      Iterator iterator = parseBoxes(data, 0, data.length).iterator();
      Object candidate;
      do {
         if (!iterator.hasNext()) {
            candidate = null;
            break;
         }
         candidate = iterator.next();
      } while (!((Mp4Box) candidate).type.equals("moof"));

      Mp4Box moof = (Mp4Box) candidate;
      if (moof != null) {
         for (Mp4Box traf : (ArrayList<Mp4Box>) parseBoxes(data, moof.start, moof.end)) {
            if (traf.type.equals("traf")) {
               ArrayList trafChildren = parseBoxes(data, traf.start, traf.end);
               Iterator tfhdIterator = trafChildren.iterator();
               Object tfhdCandidate;
               do {
                  if (!tfhdIterator.hasNext()) {
                     tfhdCandidate = null;
                     break;
                  }
                  tfhdCandidate = tfhdIterator.next();
               } while (!((Mp4Box) tfhdCandidate).type.equals("tfhd"));

               Mp4Box tfhd = (Mp4Box) tfhdCandidate;
               if (tfhd == null) {
                  return null;
               }
               int tfhdEnd = tfhd.end;
               int tfhdStart = tfhd.start;
               // The tfhd payload holds version/flags and then the track ID, so 8 bytes are
               // needed.
               int offset = tfhdStart + 8;
               if (offset > tfhdEnd) {
                  return null;
               }
               int trackId = readInt32(tfhdStart + 4, data);
               // Non-video track fragments are skipped without looking at their runs.
               if (info.videoTrackIds.contains(trackId)) {
                  Iterator trunIterator = trafChildren.iterator();
                  Object trunCandidate;
                  do {
                     if (!trunIterator.hasNext()) {
                        trunCandidate = null;
                        break;
                     }
                     trunCandidate = trunIterator.next();
                  } while (!((Mp4Box) trunCandidate).type.equals("trun"));

                  Mp4Box trun = (Mp4Box) trunCandidate;
                  if (trun == null) {
                     return null;
                  }
                  // Starts from the trex default for this track from info, which may be null; tfhd
                  // and trun values below override it.
                  Integer sampleFlags = (Integer) info.defaultSampleFlags.get(trackId);
                  // The whole first word is read, version byte included. The flag bits tested sit
                  // in the low bytes, so the version does not affect them.
                  int tfhdFlags = readInt32(tfhdStart, data);
                  // Skip the optional tfhd fields that precede default-sample-flags.
                  if ((tfhdFlags & 1) != 0) {
                     // The base data offset is 8 bytes, so the next field starts at +16 instead of
                     // +8. Sample description index, default duration and default size then add 4
                     // each. Example: flags 0x22 put default sample flags at start+12.
                     offset = tfhdStart + 16;
                  }
                  if ((tfhdFlags & 2) != 0) {
                     offset += 4;
                  }
                  if ((tfhdFlags & 8) != 0) {
                     offset += 4;
                  }
                  if ((tfhdFlags & 0x10) != 0) {
                     offset += 4;
                  }

                  resolve: {
                     Integer tfhdDefaultFlags;
                     if ((tfhdFlags & 0x20) != 0) {
                        // Flags announced but cut off by the box end make the result null.
                        if (offset + 4 > tfhdEnd) {
                           sampleFlags = null;
                           break resolve;
                        }
                        tfhdDefaultFlags = readInt32(offset, data);
                     } else {
                        tfhdDefaultFlags = null;
                     }

                     int trunStart = trun.start;
                     int trunEnd = trun.end;
                     // The trun payload starts with version/flags and a 4-byte sample count, so 8
                     // bytes are needed.
                     int trunOffset = trunStart + 8;
                     if (trunOffset <= trunEnd) {
                        int trunFlags = readInt32(trunStart, data);
                        // A count of zero, or one with the top bit set (read as negative), gives
                        // null.
                        if (readInt32(trunStart + 4, data) > 0) {
                           if ((trunFlags & 1) != 0) {
                              // A data offset takes 4 bytes after the count.
                              trunOffset = trunStart + 12;
                           }
                           if ((trunFlags & 4) != 0) {
                              // first-sample-flags present
                              if (trunOffset + 4 <= trunEnd) {
                                 // First-sample flags take priority over every default.
                                 sampleFlags = readInt32(trunOffset, data);
                              } else {
                                 sampleFlags = null;
                              }
                           } else if ((trunFlags & 0x400) == 0) {
                              // Without per-sample flags the tfhd default wins. When tfhd has
                              // none, the trex default from info is kept.
                              if (tfhdDefaultFlags != null) {
                                 sampleFlags = tfhdDefaultFlags;
                              }
                           } else {
                              // per-sample flags follow optional duration and size
                              if ((trunFlags & 0x100) != 0) {
                                 trunOffset += 4;
                              }
                              if ((trunFlags & 0x200) != 0) {
                                 trunOffset += 4;
                              }
                              if (trunOffset + 4 <= trunEnd) {
                                 sampleFlags = readInt32(trunOffset, data);
                              } else {
                                 sampleFlags = null;
                              }
                           }
                        } else {
                           sampleFlags = null;
                        }
                     } else {
                        sampleFlags = null;
                     }
                  }

                  if (sampleFlags != null) {
                     // A keyframe has the non-sync-sample bit cleared.
                     return (sampleFlags.intValue() & 0x10000) == 0;
                  }
                  // Reached when no flags were found at any level.
                  return null;
               }
            }
         }

         // A moof with no video traf gives FALSE, not null.
         return Boolean.FALSE;
      }

      return null;
   }

   /**
    * size holds width and height. The product is computed as long so large sizes cannot overflow
    * int.
    */
   public static String buildEncoderArgs(kotlin.Pair size) {
      StringBuilder builder = new StringBuilder("-c:v h264_mediacodec -b:v ");
      long pixels;
      if (size != null) {
         long first = ((Number) size.getFirst()).intValue();
         pixels = ((Number) size.getSecond()).longValue() * first;
      } else {
         pixels = 0L;
      }

      int bitrate = 8000000;
      // Bitrate tiers by pixel count: up to 921600 (1280×720) gives 4000000, and above 2073600
      // (1920×1080) gives 12000000. Everything between, plus a null or non-positive size, keeps
      // 8000000. Example: 1920×1080 is exactly 2073600, so it stays at 8000000.
      if (pixels > 0L) {
         if (pixels <= 921600L) {
            bitrate = 4000000;
         } else if (pixels > 2073600L) {
            bitrate = 12000000;
         }
      }

      // Example result: "-c:v h264_mediacodec -b:v 8000000 -pix_fmt nv12".
      return builder.append(bitrate).append(" -pix_fmt nv12").toString();
   }

   // Role copyData moved to held/copies/app/core/MediaUtil.roles.java: copies of gson streams internals nothing live uses.

   // Reads a big-endian 32-bit integer.
   public static int readInt32(int offset, byte[] data) {
      // Each byte is masked to 0..255 so sign extension cannot set the high bits. offset+3 must
      // lie inside data, or an ArrayIndexOutOfBoundsException is thrown. Example: bytes 00 00 01
      // 00 give 256.
      int upper = (data[offset] & 0xff) << 24 | (data[offset + 1] & 0xff) << 16 | (data[offset + 2] & 0xff) << 8;
      return data[offset + 3] & 0xff | upper;
   }

   /**
    * Each unit's payload is a view of the bytes after its header. A read-only copy is consumed, so
    * the caller's buffer position does not move. A truncated header, or a size past the limit,
    * ends parsing with the units found so far.
    */
   // Role parseNalUnits moved to held/copies/app/core/MediaUtil.roles.java: copies of media3 NalUnitUtil internals nothing live uses.
}
