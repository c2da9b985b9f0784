/*
 * Serves one local file over HTTP through NanoHTTPD, with byte ranges, ETag revalidation and DLNA
 * streaming headers. serve() derives an ETag from the path, modification time and length, parses
 * any Range header, and answers OK, NOT_MODIFIED, PARTIAL_CONTENT or RANGE_NOT_SATISFIABLE. Those
 * answers are built through newResponse, which adds Accept-Ranges, Content-Type and, for non-image
 * types when dlnaEnabled is set, a contentFeatures.dlna.org header. The DLNA profile comes from
 * probing the file's tracks with MediaExtractor and is cached per path in cachedPathKey and
 * cachedProfile. Any exception while serving yields a FORBIDDEN text reply.
 */
package app.core;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import kotlin.jvm.internal.Intrinsics;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import kotlin.text.StringsKt;

public final class DlnaMediaServer extends NanoHTTPD {

    public String filePath;

    public String mimeType;

    public final boolean dlnaEnabled;

    public String cachedPathKey;

    public String cachedProfile;

    /**
     * Fallback profile from the extension alone. Matching is case-sensitive because ignoreCase is
     * false, so "clip.MP4" and unknown extensions both give the empty string.
     */
    public static String dlnaProfileFor(String path) {
        if (StringsKt.endsWith(path, ".mp4", false)) {
            return "DLNA.ORG_PN=AVC_MP4_MP_SD_AAC";
        }
        if (StringsKt.endsWith(path, ".mkv", false)) {
            return "DLNA.ORG_PN=AVC_MKV_MP_HD_AAC";
        }
        if (StringsKt.endsWith(path, ".avi", false)) {
            return "DLNA.ORG_PN=AVI";
        }
        if (StringsKt.endsWith(path, ".wmv", false)) {
            return "DLNA.ORG_PN=WMV_HIGH_FULL";
        }
        if (StringsKt.endsWith(path, ".ts", false)) {
            return "DLNA.ORG_PN=MPEG_TS_SD_NA";
        }
        return "";
    }

    @Override
    public final NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession session) {
        // NanoHTTPD keys request headers in lower case, hence the lookups of "range" and
        // "if-none-match".
        File file = new File(this.filePath);
        Map headers = session.getHeaders();
        String valType = this.mimeType;

        try {
            // Example: path "/a.mp4", modified at 1000 and 500 bytes long hashes the string
            // "/a.mp41000500". Changing any of the three parts changes the tag.
            String etag = Integer.toHexString((file.getAbsolutePath() + file.lastModified() + file.length()).hashCode());
            String range = (String) headers.get("range");
            long start = 0L;
            // -1 means no explicit end, which is resolved to the last byte further down.
            long end = -1L;

            // "bytes=start-end"; an unparsable start falls back to 0, an unparsable end to the end of the file.
            if (range != null && StringsKt.startsWith(range, "bytes=", false)) {
                range = range.substring(6);
                int separator = StringsKt.indexOf(range, '-', 0, false);
                // The separator must come after a start value. A suffix range such as "bytes=-500"
                // gives separator 0, leaves start 0 and end -1, and so serves the whole file as a
                // 206.
                if (separator > 0) {
                    try {
                        start = Long.parseLong(range.substring(0, separator));
                        try {
                            end = Long.parseLong(range.substring(separator + 1));
                        } catch (NumberFormatException ignored) {
                        }
                    } catch (NumberFormatException ignored) {
                        // The end is never parsed in this case and stays -1, so the range runs to
                        // the end of the file.
                        start = 0L;
                    }
                }
            }

            long fileLength = file.length();

            // Without a Range header, the full file is sent unless If-None-Match equals the
            // current ETag, which gets a 304 with an empty body.
            if (range == null || start < 0L) {
                if (Intrinsics.areEqual(etag, headers.get("if-none-match"))) {
                    return newResponse(NanoHTTPD.Response.Status.NOT_MODIFIED,
                            valType,
                            new ByteArrayInputStream(Charset.forName("UTF-16").encode("").array()),
                            fileLength);
                }

                NanoHTTPD.Response result = newResponse(NanoHTTPD.Response.Status.OK,
                        valType,
                        new FileInputStream(file), fileLength);
                result.addHeader("Content-Length", "" + fileLength);
                result.addHeader("ETag", etag);
                return result;
            }

            if (start >= fileLength) {
                NanoHTTPD.Response result = newResponse(NanoHTTPD.Response.Status.RANGE_NOT_SATISFIABLE,
                        "text/plain",
                        new ByteArrayInputStream(Charset.forName("UTF-16").encode("").array()),
                        0L);
                result.addHeader("Content-Range", "bytes */" + fileLength);
                result.addHeader("ETag", etag);
                return result;
            }

            // Example: for a 1000-byte file, "bytes=200-" and "bytes=200-5000" both give last 999
            // and size 800, sent as "bytes 200-999/1000".
            long last = end < 0L || end >= fileLength ? fileLength - 1L : end;
            long size = last - start + 1L;
            // A start after the end, as in "bytes=500-100", would give -399 and is clamped to 0.
            if (size < 0L) {
                size = 0L;
            }

            FileInputStream stream = new BoundedFileInputStream(file, size);
            // Moves the stream to the first requested byte.
            stream.skip(start);

            NanoHTTPD.Response result = newResponse(NanoHTTPD.Response.Status.PARTIAL_CONTENT, valType, stream, fileLength);
            result.addHeader("Content-Length", "" + size);
            result.addHeader("Content-Range", "bytes " + start + "-" + last + "/" + fileLength);
            result.addHeader("ETag", etag);
            return result;
        } catch (Exception ignored) {
            // Answered with FORBIDDEN below.
        }

        // Reached after any exception above, such as a file that cannot be opened; the body is the
        // message encoded as UTF-16.
        ByteArrayInputStream data = new ByteArrayInputStream(Charset.forName("UTF-16").encode("FORBIDDEN: Reading file failed.").array());
        NanoHTTPD.Response response = NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.FORBIDDEN, "text/plain", data, -1L);

        response.addHeader("Accept-Ranges", "bytes");
        response.addHeader("Content-Type", "text/plain");

        // "text/plain" never contains "image", so these headers are added whenever dlnaEnabled is
        // true.
        if (!StringsKt.contains("text/plain", "image", false) && this.dlnaEnabled) {
            response.addHeader("transferMode.dlna.org", "Streaming");
            response.addHeader("contentFeatures.dlna.org", "DLNA.ORG_PN=AVC_MP4_BL_CIF30_AAC_520");
        }

        return response;
    }

    public final NanoHTTPD.Response newResponse(NanoHTTPD.Response.Status status, String mimeType, InputStream data, long totalBytes) {

        NanoHTTPD.Response response;
        if (StringsKt.contains(mimeType, "image", false)) {
            // Image types get -1 instead of totalBytes and also skip the DLNA headers below.
            response = NanoHTTPD.newFixedLengthResponse(status, mimeType, data, -1L);

        } else {
            response = NanoHTTPD.newFixedLengthResponse(status, mimeType, data, totalBytes);
        }

        response.addHeader("Accept-Ranges", "bytes");
        response.addHeader("Content-Type", mimeType);

        if (!StringsKt.contains(mimeType, "image", false) && this.dlnaEnabled) {
            String cachePath = this.filePath;
            response.addHeader("transferMode.dlna.org", "Streaming");

            StringBuilder builder = new StringBuilder();
            String profile;

            // The cache is used only for the same path with a non-empty profile, so an empty
            // result is probed again on the next response.
            if (Intrinsics.areEqual(cachePath, this.cachedPathKey) && this.cachedProfile.length() > 0) {
                profile = this.cachedProfile;
            } else {
                // Pick the DLNA profile from the file extension and the video/audio track types.
                MediaExtractor extractor = new MediaExtractor();

                try {
                    extractor.setDataSource(cachePath);
                    // The extension is lowercased here, unlike in dlnaProfileFor, so ".MKV"
                    // matches the rules below.
                    String extension = kotlin.io.FilesKt.getExtension(new File(cachePath)).toLowerCase(Locale.ROOT);

                    String videoMime = null;
                    String audioMime = null;

                    int trackCount = extractor.getTrackCount();

                    // When a file has several video or audio tracks, the last track of each kind
                    // wins.
                    for (int trackIndex = 0; trackIndex < trackCount; ++trackIndex) {
                        MediaFormat format = extractor.getTrackFormat(trackIndex);
                        String trackMime = format.getString("mime");
                        if (trackMime != null && StringsKt.startsWith(trackMime, "video/", false)) {
                            videoMime = trackMime;
                        } else if (trackMime != null && StringsKt.startsWith(trackMime, "audio/", false)) {
                            audioMime = trackMime;
                        }
                    }

                    // Example: an mp4 with video/avc and audio/mp4a-latm gets AVC_MP4_MP_SD_AAC.
                    // An mp4 with video/hevc and audio/mpeg matches no rule and falls to the
                    // extension lookup.
                    if (extension.equals("mp4") && (Intrinsics.areEqual(videoMime, "video/avc") && Intrinsics.areEqual(audioMime, "audio/mp4a-latm"))) {
                        profile = "DLNA.ORG_PN=AVC_MP4_MP_SD_AAC";
                    } else if (extension.equals("mp4") && (Intrinsics.areEqual(videoMime, "video/avc") && Intrinsics.areEqual(audioMime, "audio/mpeg"))) {
                        profile = "DLNA.ORG_PN=AVC_MP4_MP_SD_MP3";
                    } else if (extension.equals("mp4") && (Intrinsics.areEqual(videoMime, "video/hevc") && Intrinsics.areEqual(audioMime, "audio/mp4a-latm"))) {
                        profile = "DLNA.ORG_PN=HEVC_MP4_MP_MAIN_AAC";
                    } else if (extension.equals("mkv") && (Intrinsics.areEqual(videoMime, "video/avc") && Intrinsics.areEqual(audioMime, "audio/mp4a-latm"))) {
                        profile = "DLNA.ORG_PN=AVC_MKV_MP_HD_AAC";
                    } else if (extension.equals("mkv") && (Intrinsics.areEqual(videoMime, "video/avc") && Intrinsics.areEqual(audioMime, "audio/ac3"))) {
                        profile = "DLNA.ORG_PN=AVC_MKV_MP_HD_AC3";
                    } else if (extension.equals("mkv") && (Intrinsics.areEqual(videoMime, "video/hevc") && Intrinsics.areEqual(audioMime, "audio/mp4a-latm"))) {
                        profile = "DLNA.ORG_PN=HEVC_MKV_MP_MAIN_AAC";
                    } else {
                        profile = DlnaMediaServer.dlnaProfileFor(this.filePath);
                    }
                } catch (Exception e) {
                    // A probe failure leaves the profile empty so the extension fallback below
                    // still applies.
                    profile = "";
                } finally {
                    // Releasing in finally frees the extractor whether or not probing succeeded.
                    extractor.release();
                }

                if (profile.length() == 0) {
                    profile = DlnaMediaServer.dlnaProfileFor(this.filePath);
                }

                // The profile is stored even when empty, but the non-empty check above keeps an
                // empty one from counting as a hit.
                this.cachedPathKey = cachePath;
                this.cachedProfile = profile;
            }

            // Example header: "DLNA.ORG_PN=AVC_MP4_MP_SD_AAC;DLNA.ORG_OP=01;…". With an empty
            // profile it starts at ";DLNA.ORG_OP=01".
            builder.append(profile)
                    .append(";DLNA.ORG_OP=01")
                    .append(";DLNA.ORG_CI=0")
                    .append(";DLNA.ORG_FLAGS=01700000000000000000000000000000");
            response.addHeader("contentFeatures.dlna.org", builder.toString());
        }

        return response;
    }

    public DlnaMediaServer(String localFilePath, int port, String mimeType, boolean dlnaEnabled) {
        super(port);
        this.filePath = localFilePath;
        this.mimeType = mimeType;
        this.dlnaEnabled = dlnaEnabled;
        // Empty strings make the first response always probe the file.
        this.cachedPathKey = "";
        this.cachedProfile = "";
    }

}
