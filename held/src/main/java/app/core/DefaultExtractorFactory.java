/*
 * Builds the ordered array of extractors used to probe a stream, adding each format's extractors
 * at most once: the header format, then the URI format if it differs, then every remaining entry
 * of EXTRACTOR_ORDER. The public fields configure the extractors built for each format, and both
 * createExtractors overloads hold the instance lock while they read them. addExtractorsForFormat
 * is the one place that turns a format number into new extractor instances, so every path goes
 * through it.
 */
package app.core;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Default {@link ExtractorsFactory2} implementation.
 *
 * <p>Extractors for the format of the Content-Type response header come first, then those for the
 * format inferred from the URI, then the remaining ones in {@link #EXTRACTOR_ORDER}.
 */
public final class DefaultExtractorFactory implements ExtractorsFactory2 {

  /** Every format that {@link #addExtractorsForFormat} handles (13 has no extractor). */
  public static final int[] EXTRACTOR_ORDER =
      new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 16, 17, 18, 19, 20, 21};

  /** Loads the optional FLAC extractor, used before the built-in one. */
  public static final ExtensionLoader FLAC_EXTENSION_LOADER =
      new ExtensionLoader(new ExtractorSupplier(22));

  /** Loads the optional MIDI extractor. */
  public static final ExtensionLoader MIDI_EXTENSION_LOADER =
      new ExtensionLoader(new ExtractorSupplier(23));

  /**
   * Formats handed to the TS payload reader factory. A null value is replaced by the empty list
   * the first time a TS extractor is built, and the replacement stays in the field.
   */
  public ImmutableFormatList payloadFormats;
  /**
   * When false, extra flags are set: Matroska gets 2, fragmented MP4 gets 32, MP4 gets 16, and TS
   * and AVI are built with mode 1 instead of 0.
   */
  public boolean skipExtraFlags;
  /**
   * Shared by the Matroska, MP4, fragmented MP4, TS and AVI extractors.
   */
  public ParserFactory parserFactory;
  /**
   * Only bits 1 and 2 are read; format 8 turns them into each MP4 extractor's own flag values.
   */
  public int mp4Flags;
  /**
   * Passed unchanged to the single-image extractor for format 14, as heifFlags is to the HEIF
   * extractor for format 20.
   */
  public int jpegFlags;
  public int heifFlags;

  /**
   * Appends fresh extractors built from the current field values. Most formats add one and format
   * 8 adds two. Format 13, format 15 without a loaded MIDI extractor, and any unknown value add
   * none.
   */
  public final void addExtractorsForFormat(int format, ArrayList extractors) {
    switch (format) {
      case 0:
        extractors.add(new Ac3Extractor());
        return;
      case 1:
        extractors.add(new Ac4Extractor());
        return;
      case 2:
        extractors.add(new AdtsExtractor());
        return;
      case 3:
        extractors.add(new AmrExtractor());
        return;
      case 4: {
        // When the loader returns an extractor, it replaces the built-in FLAC extractor rather
        // than being added alongside it.
        ExtractorInstance flacExtractor = FLAC_EXTENSION_LOADER.getExtractor(0);
        if (flacExtractor != null) {
          extractors.add(flacExtractor);
          return;
        }
        extractors.add(new FlacExtractor());
        return;
      }
      case 5:
        extractors.add(new FlvExtractor());
        return;
      case 6: {
        int matroskaFlags = skipExtraFlags ? 0 : 2;
        extractors.add(new MatroskaExtractor(parserFactory, matroskaFlags));
        return;
      }
      case 7:
        extractors.add(new Mp3Extractor());
        return;
      case 8: {
        // Example: mp4Flags 3 with skipExtraFlags false gives 32|64|128 = 224 for the fragmented
        // extractor and 32|128|16 = 176 for the plain one. mp4Flags 0 with skipExtraFlags true
        // gives 0 for both. The fragmented extractor is added first, so it is tried first.
        int fragmentedFlags = (mp4Flags & 1) != 0 ? 64 : 0;
        if ((mp4Flags & 2) != 0) {
          fragmentedFlags |= 0x80;
        }
        extractors.add(
            new FragmentedMp4Extractor(parserFactory, (skipExtraFlags ? 0 : 32) | fragmentedFlags));
        int mp4ExtractorFlags = (mp4Flags & 1) != 0 ? 32 : 0;
        if ((mp4Flags & 2) != 0) {
          mp4ExtractorFlags |= 0x80;
        }
        extractors.add(
            new Mp4Extractor(parserFactory, mp4ExtractorFlags | (skipExtraFlags ? 0 : 16)));
        return;
      }
      case 9:
        extractors.add(new OggExtractor());
        return;
      case 10:
        extractors.add(new PsExtractor());
        return;
      case 11: {
        if (payloadFormats == null) {
          payloadFormats = ImmutableFormatList.EMPTY;
        }
        int tsMode = !skipExtraFlags ? 1 : 0;
        extractors.add(
            new TsExtractor(
                tsMode,
                parserFactory,
                new TimestampAdjuster(0L),
                new PayloadReaderFactory(11, payloadFormats)));
        return;
      }
      case 12:
        extractors.add(new WavExtractor());
        return;
      case 14:
        extractors.add(new SingleImageExtractor(jpegFlags));
        return;
      case 15: {
        // Nothing is added when the MIDI extension is unavailable, so this format can contribute
        // no extractor.
        ExtractorInstance midiExtractor = MIDI_EXTENSION_LOADER.getExtractor();
        if (midiExtractor != null) {
          extractors.add(midiExtractor);
        }
        break;
      }
      case 16: {
        int aviMode = !skipExtraFlags ? 1 : 0;
        extractors.add(new AviExtractor(aviMode, parserFactory));
        return;
      }
      case 17:
        extractors.add(new SingleImageExtractor((byte) 0, 1));
        return;
      case 18:
        extractors.add(new BoxImageExtractor(1));
        return;
      case 19:
        extractors.add(new SingleImageExtractor((byte) 0, 0));
        return;
      case 20:
        extractors.add(new HeifExtractor(heifFlags));
        return;
      case 21:
        extractors.add(new BoxImageExtractor(0));
        return;
      // Format 13 and any value outside EXTRACTOR_ORDER land here and add nothing.
      default:
        break;
    }
  }

  @Override
  public final synchronized ExtractorInstance[] createExtractors() {
    // With no headers the header format stays -1, so the order depends only on what the URI lookup
    // gives for the empty URI.
    return createExtractors(Uri.EMPTY, new HashMap<>());
  }

  @Override
  public final ExtractorInstance[] createExtractors(Uri uri, Map responseHeaders) {
    // The lock covers the whole build because addExtractorsForFormat reads the configuration
    // fields and may write payloadFormats. The no-argument overload already holds this lock, and
    // Java lets the same thread take it again.
    synchronized (this) {
      int[] extractorOrder = EXTRACTOR_ORDER;
      ArrayList extractors = new ArrayList<>(/* initialCapacity= */ 21);
      // Header values must be lists. Only the first Content-Type value is used, and a missing or
      // empty list leaves the header format unknown.
      List contentTypes = (List) responseHeaders.get("Content-Type");
      String contentType;
      if (contentTypes != null && !contentTypes.isEmpty()) {
        contentType = (String) contentTypes.get(0);
      } else {
        contentType = null;
      }
      // Format from the response headers.
      int responseHeadersInferredFormatType = -1;
      if (contentType != null) {
        // Several MIME types map to one format. For example, image/heic and image/heif both give
        // 20, and video/mp4, audio/mp4 and application/mp4 all give 8. An unmatched type leaves
        // -1.
        String mimeType = MimeTypeUtil.normalize(contentType);
        // Match on the hash code first, then confirm the exact MIME type.
        switch (mimeType.hashCode()) {
          case -2123537834:
            if (mimeType.equals("")) responseHeadersInferredFormatType = 0;
            break;
          case -1662384011:
            if (mimeType.equals("video/mp2p")) responseHeadersInferredFormatType = 10;
            break;
          case -1662384007:
            if (mimeType.equals("video/mp2t")) responseHeadersInferredFormatType = 11;
            break;
          case -1662095187:
            if (mimeType.equals("")) responseHeadersInferredFormatType = 6;
            break;
          case -1606874997:
            if (mimeType.equals("")) responseHeadersInferredFormatType = 3;
            break;
          case -1487656890:
            if (mimeType.equals("image/avif")) responseHeadersInferredFormatType = 21;
            break;
          case -1487464693:
            if (mimeType.equals("image/heic")) responseHeadersInferredFormatType = 20;
            break;
          case -1487464690:
            if (mimeType.equals("image/heif")) responseHeadersInferredFormatType = 20;
            break;
          case -1487394660:
            if (mimeType.equals("image/jpeg")) responseHeadersInferredFormatType = 14;
            break;
          case -1487018032:
            if (mimeType.equals("")) responseHeadersInferredFormatType = 18;
            break;
          case -1248337486:
            if (mimeType.equals("application/mp4")) responseHeadersInferredFormatType = 8;
            break;
          case -1079884372:
            if (mimeType.equals("video/x-msvideo")) responseHeadersInferredFormatType = 16;
            break;
          case -1004728940:
            if (mimeType.equals("")) responseHeadersInferredFormatType = 13;
            break;
          case -879272239:
            if (mimeType.equals("image/bmp")) responseHeadersInferredFormatType = 19;
            break;
          case -879258763:
            if (mimeType.equals("image/png")) responseHeadersInferredFormatType = 17;
            break;
          case -387023398:
            if (mimeType.equals("audio/x-matroska")) responseHeadersInferredFormatType = 6;
            break;
          case -43467528:
            if (mimeType.equals("application/webm")) responseHeadersInferredFormatType = 6;
            break;
          case 13915911:
            if (mimeType.equals("")) responseHeadersInferredFormatType = 5;
            break;
          case 187078296:
            if (mimeType.equals("audio/ac3")) responseHeadersInferredFormatType = 0;
            break;
          case 187078297:
            if (mimeType.equals("audio/ac4")) responseHeadersInferredFormatType = 1;
            break;
          case 187078669:
            if (mimeType.equals("audio/amr")) responseHeadersInferredFormatType = 3;
            break;
          case 187090232:
            if (mimeType.equals("audio/mp4")) responseHeadersInferredFormatType = 8;
            break;
          case 187091926:
            if (mimeType.equals("audio/ogg")) responseHeadersInferredFormatType = 9;
            break;
          case 187099443:
            if (mimeType.equals("audio/wav")) responseHeadersInferredFormatType = 12;
            break;
          case 1331848029:
            if (mimeType.equals("video/mp4")) responseHeadersInferredFormatType = 8;
            break;
          case 1503095341:
            if (mimeType.equals("audio/3gpp")) responseHeadersInferredFormatType = 3;
            break;
          case 1504578661:
            if (mimeType.equals("audio/eac3")) responseHeadersInferredFormatType = 0;
            break;
          case 1504619009:
            if (mimeType.equals("audio/flac")) responseHeadersInferredFormatType = 4;
            break;
          case 1504824762:
            if (mimeType.equals("audio/midi")) responseHeadersInferredFormatType = 15;
            break;
          case 1504831518:
            if (mimeType.equals("audio/mpeg")) responseHeadersInferredFormatType = 7;
            break;
          case 1505118770:
            if (mimeType.equals("")) responseHeadersInferredFormatType = 6;
            break;
          case 2039520277:
            if (mimeType.equals("video/x-matroska")) responseHeadersInferredFormatType = 6;
            break;
          default:
            break;
        }
      }
      // -1 means the headers named no known format, so nothing is placed first.
      if (responseHeadersInferredFormatType != -1) {
        addExtractorsForFormat(responseHeadersInferredFormatType, extractors);
      }
      // Extractor for the format inferred from the URI.
      int uriInferredFormatType = FileTypeUtil.fromUri(uri);
      // The URI format is skipped when it equals the header format, so the same extractors are not
      // added twice.
      if (uriInferredFormatType != -1
          && uriInferredFormatType != responseHeadersInferredFormatType) {
        addExtractorsForFormat(uriInferredFormatType, extractors);
      }
      // Other extractors.
      for (int i = 0; i < 21; i++) {
        // The loop bound of 21 equals the length of EXTRACTOR_ORDER. Example: header format 8 and
        // URI format 2 give fragmented MP4 and MP4, then ADTS, then formats 0, 1, 3, 4 onward,
        // skipping 2 and 8.
        int formatValue = extractorOrder[i];
        // Don't re-add the format type used by the response headers or URI.
        if (formatValue != responseHeadersInferredFormatType
            && formatValue != uriInferredFormatType) {
          addExtractorsForFormat(formatValue, extractors);
        }
      }
      // Passing a zero-length array lets toArray allocate one of exactly the right size.
      return (ExtractorInstance[]) extractors.toArray(new ExtractorInstance[0]);
    }
  }
}
