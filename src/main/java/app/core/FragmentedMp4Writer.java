/*
 * Muxes an H.264 video stream and an optional AAC audio stream into fragmented MP4 bytes and
 * offers them to an OutputQueue. onVideoFrame and onAudioFrame are the synchronized entry points.
 * Video buffers become length-prefixed samples, and samples are grouped into fragments at each key
 * frame or once they span 100 ms. Audio frames are placed on a grid of 1024-sample slots measured
 * from the first video key frame. writeInitSegment emits ftyp and moov once, then writeFragments
 * pairs each queued fragment with the audio covering its end and writes moof plus mdat.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import java.util.ArrayList;
import kotlin.collections.ArrayDeque;
import kotlin.Result;
import kotlin.math.MathKt;
import android.util.Pair;
import java.util.Arrays;
import kotlin.text.Charsets;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

public final class FragmentedMp4Writer {
   public final int width;
   public final int height;
   /**
    * Invoked once by writeInitSegment; its Boolean result decides whether an audio track exists
    * for the writer's whole life.
    */
   public final StartupAction clock;
   public final OutputQueue sink;
   public final MuxerOptions trackConfig;
   /**
    * Supplies the creation stamp of each fragment and the current reading compared with it in
    * writeFragments; only differences between its values are used.
    */
   public final Function0 timeSource;
   /**
    * Counters down to noFormatDropCount are only incremented and reported through getStats; no
    * method here resets them.
    */
   public int frameCount;
   public long segmentCount;
   public long fragmentCount;
   public long paddedFrameCount;
   public long droppedFrameCount;
   public long lateFrameCount;
   public long delayedFragmentCount;
   public long nonMonotonicCount;
   public long backwardsPtsCount;
   public long noFormatDropCount;
   /**
    * Largest video pts accepted so far; audio lateness, lag padding and getStats all measure
    * against it.
    */
   public long maxPts;
   /**
    * Finished video samples not yet grouped into a fragment; emitFragment moves them out.
    */
   public final ArrayList<Sample2> pendingSamples = new ArrayList<>();
   /**
    * Mp4Fragment objects waiting, in order, for enough audio before writeFragments serializes
    * them.
    */
   public final ArrayDeque pendingFragments = new ArrayDeque();
   /**
    * Audio (pts, frame) pairs received before the first video key frame, capped at 64.
    */
   public final ArrayList<Pair> preStartSamples = new ArrayList<>();
   /**
    * AAC frames queued for coming fragments; element i sits at grid index fragmentBaseIndex + i.
    */
   public final ArrayDeque pendingFrames = new ArrayDeque();
   /**
    * Count of audio frames already written into fragments, which is also the audio decode time
    * divided by 1024.
    */
   public long fragmentBaseIndex;
   public String statsLabel;
   /**
    * Subtracted from every audio pts before timestampOffset is added.
    */
   public long ptsBase = 0L;
   /**
    * Pts of the first video key frame; zero point for both the 90 kHz video clock and the audio
    * frame grid.
    */
   public long firstTimestamp;
   public boolean firstFrameWritten;
   public boolean hasAudioTrack;
   /**
    * Starts at -1 so the first computed dts of 0 passes the monotonic check.
    */
   public long lastDts = -1L;
   public boolean started;
   public boolean headerWritten;
   public boolean closed;
   public AvcConfig videoFormat;
   /**
    * Pre-incremented for each moof, so the first fragment carries 1.
    */
   public int sequenceNumber;
   /**
    * The video sample being assembled, null between flushPendingBox and beginBox; the four fields
    * after it describe this sample.
    */
   public BitWriter currentBox;
   public long currentBoxPts;
   public long currentBoxDts;
   public boolean currentBoxKeyFrame;
   /**
    * True when beginBox wrote SPS and PPS in front of the data; stays false if the key frame flag
    * only arrives through a later buffer with the same pts.
    */
   public boolean currentBoxPrependParams;

   public FragmentedMp4Writer(int width, int height, StartupAction startupAction, OutputQueue outputQueue, MuxerOptions muxerOptions) {
      this.width = width;
      this.height = height;
      this.clock = startupAction;
      this.sink = outputQueue;
      this.trackConfig = muxerOptions;
      this.timeSource = new AdsRefreshAction(6);
   }

   /**
    * Grid index the next queued audio frame will occupy: frames already written plus frames still
    * queued. Example: 40 written and 3 queued give 43.
    */
   public final long nextFrameIndex() {
      return this.fragmentBaseIndex + this.pendingFrames.size();
   }

   /**
    * Runs right after firstTimestamp is set, so buffered audio is measured from the first key
    * frame; frames older than it round to a negative index and addFrame drops them. Without an
    * audio track the backlog is discarded.
    */
   public final void replayPreStartFrames() {
      ArrayList<Pair> queued = this.preStartSamples;
      // Works on a copy and empties the backlog first, so it is replayed at most once.
      ArrayList<Pair> snapshot = new ArrayList<>(queued);
      queued.clear();
      if (this.hasAudioTrack) {
         for (Pair pair : snapshot) {
            long pts = ((Number) pair.first).longValue();
            this.addFrame((byte[]) pair.second, pts);
         }
      }
   }

   /**
    * Rounds up, so a fragment that ends partway through an audio frame takes that whole frame.
    * Example: 48000 Hz and 1,000,000 µs after the first frame give 46.875, which becomes 47;
    * negative times clamp to 0.
    */
   public final long toFrameIndex(long pts) {
      long index = (long) Math.ceil((double) (pts - this.firstTimestamp) * this.trackConfig.sampleRate / 1000000 / 1024);
      if (index < 0L) {
         return 0L;
      }
      return index;
   }

   /**
    * Places one AAC frame on the pendingFrames grid, dropping frames that land on filled slots and
    * padding gaps with silence so that grid index and timestamp stay aligned; needs firstTimestamp
    * to be set first.
    */
   public final void addFrame(byte[] frame, long pts) {
      if (!this.hasAudioTrack) {
         return;
      }
      // Frames more than 10,000,000 µs past the newest video pts, or past the first timestamp if
      // that is larger, are counted as late and discarded.
      if (pts - Math.max(this.maxPts, this.firstTimestamp) > 10000000L) {
         ++this.lateFrameCount;
         return;
      }
      // Position of this frame in AAC frames (1024 samples each) since the first video timestamp.
      double position = (double) (pts - this.firstTimestamp) * this.trackConfig.sampleRate / 1000000 / 1024;
      // Example: 48000 Hz and 64,000 µs after the first frame give 64000 × 48000 / 1,000,000 /
      // 1024 = 3.0, so frame index 3.
      long frameIndex = MathKt.roundToLong(position);
      if (frameIndex < 0L) {
         ++this.droppedFrameCount;
         return;
      }
      long nextIndex = this.nextFrameIndex();
      ArrayDeque frames = this.pendingFrames;
      // The first frame after start goes straight to its own slot, with silence padded from the
      // current index up to it, unless that slot is already taken.
      if (!this.firstFrameWritten) {
         if (frameIndex < nextIndex) {
            ++this.droppedFrameCount;
            return;
         }
         this.firstFrameWritten = true;
         this.fillFramesUntil(frameIndex);
         frames.addLast(frame);
         return;
      }
      // Later frames are judged by how far their exact position lies from the next free slot;
      // within ±1.5 frames they are simply appended, which absorbs jitter.
      double drift = position - nextIndex;
      // More than 1.5 frames behind means the slot is already filled, so the frame is dropped.
      if (drift < -1.5) {
         ++this.droppedFrameCount;
         return;
      }
      // More than 1.5 frames ahead means audio went missing; silence fills up to the rounded index
      // first.
      if (drift > 1.5) {
         this.fillFramesUntil(frameIndex);
         frames.addLast(frame);
         return;
      }
      frames.addLast(frame);
   }

   /**
    * Writes queued fragments in order until one must wait for audio. Each written fragment is a
    * moof with a video traf and, when audio frames are taken, an audio traf, followed by one mdat
    * holding the video bytes and then the audio bytes.
    */
   public final void writeFragments() {
      while (!this.pendingFragments.isEmpty()) {
         Mp4Fragment fragment = (Mp4Fragment) this.pendingFragments.first();
         long targetIndex = this.fragmentBaseIndex;
         if (this.hasAudioTrack) {
            // Takes audio up to the frame covering the fragment end and always at least one frame,
            // so each fragment with audio advances the audio decode time.
            targetIndex = Math.max(this.toFrameIndex(fragment.endPts), this.fragmentBaseIndex + 1L);
            if (this.nextFrameIndex() < targetIndex) {
               // Wait a while for audio to catch up before padding with silence.
               if (((Number) this.timeSource.invoke()).longValue() - fragment.createdAt < 300000L) {
                  return;
               }
               // Once the wait has passed, the missing frames are padded with silence and the
               // fragment is written anyway.
               ++this.delayedFragmentCount;
               this.fillFramesUntil(targetIndex);
            }
         }

         // Removed only after the audio check, so a fragment that returned early is tried again on
         // the next call.
         this.pendingFragments.removeFirst();
         // Zero without an audio track, since targetIndex then stays at fragmentBaseIndex.
         int audioFrameCount = (int) (targetIndex - this.fragmentBaseIndex);
         ArrayList<byte[]> audioFrames = new ArrayList<>(audioFrameCount);
         for (int index = 0; index < audioFrameCount; index++) {
            audioFrames.add((byte[]) this.pendingFrames.removeFirst());
         }

         // Audio tfdt is in the audio timescale, the sample rate, where each frame spans 1024
         // samples; it is read before the base advances.
         long audioDecodeTime = this.fragmentBaseIndex * 1024;
         this.fragmentBaseIndex = targetIndex;
         ArrayList<Sample2> samples = fragment.samples;
         int videoSize = 0;
         for (Sample2 sample : samples) {
            videoSize += sample.data.length;
         }

         // 256 bytes of slack for box headers on top of the payload sizes.
         int capacity = 256 + videoSize;
         int audioSize = 0;
         for (byte[] audioFrame : audioFrames) {
            audioSize += audioFrame.length;
         }

         BitWriter writer = new BitWriter(capacity + audioSize);
         // Each box is written with a zero size and patched with putIntAt once its end is known;
         // nested boxes close before their parents.
         int moofStart = writer.position;
         writer.writeInt32(0);
         writer.writeFourcc("moof");
         int mfhdStart = writer.position;
         writeFullBoxHeader(writer, 0, "mfhd", 0, 0);
         writer.writeInt32(++this.sequenceNumber);
         writer.putIntAt(mfhdStart, writer.position - mfhdStart);
         int videoTrafStart = writer.position;
         writer.writeInt32(0);
         writer.writeFourcc("traf");
         int videoTfhdStart = writer.position;
         writeFullBoxHeader(writer, 0, "tfhd", 0, 131104);
         writer.writeInt32(1);
         writer.writeInt32(android.R.attr.theme);
         writer.putIntAt(videoTfhdStart, writer.position - videoTfhdStart);
         int videoTfdtStart = writer.position;
         writeFullBoxHeader(writer, 0, "tfdt", 1, 0);
         // Video tfdt is the first sample's dts on the 90 kHz clock; emitFragment never queues an
         // empty sample list, so first() finds an element.
         long baseDecodeTime = ((Sample2) CollectionsKt.first(samples)).dts;
         writer.writeInt32((int) (baseDecodeTime >>> 32));
         writer.writeInt32((int) baseDecodeTime);
         writer.putIntAt(videoTfdtStart, writer.position - videoTfdtStart);
         int videoTrunStart = writer.position;
         writeFullBoxHeader(writer, 0, "trun", 0, 773);
         writer.writeInt32(samples.size());
         // The data offset is patched later, once the mdat position is known.
         int videoDataOffsetPosition = writer.position;
         writer.writeInt32(0);
         // First-sample flags depend on whether the fragment opens with a key frame.
         writer.writeInt32(((Sample2) CollectionsKt.first(samples)).keyFrame ? 33554432 : android.R.attr.theme);
         int sampleCount = samples.size();
         int nextSample;
         // Each sample duration is the gap to the next sample's dts; the last uses endDts, the dts
         // of the frame that closed the fragment. Example: dts 0, 3000 and 6000 with endDts 9000
         // give 3000 each.
         for (int index = 0; index < sampleCount; index = nextSample) {
            nextSample = index + 1;
            long nextDts;
            if (nextSample < samples.size()) {
               nextDts = samples.get(nextSample).dts;
            } else {
               nextDts = fragment.endDts;
            }

            writer.writeInt32((int) (nextDts - samples.get(index).dts));
            writer.writeInt32(samples.get(index).data.length);
         }

         writer.putIntAt(videoTrunStart, writer.position - videoTrunStart);
         writer.putIntAt(videoTrafStart, writer.position - videoTrafStart);
         // Stays -1 when no audio traf is written, so the mdat patch skips it.
         int audioDataOffsetPosition;
         if (audioFrameCount > 0) {
            int audioTrafStart = writer.position;
            writer.writeInt32(0);
            writer.writeFourcc("traf");
            int audioTfhdStart = writer.position;
            // Audio track 2 with a default sample duration of 1024, so the audio trun below lists
            // only sizes.
            writeFullBoxHeader(writer, 0, "tfhd", 0, 131112);
            writer.writeInt32(2);
            writer.writeInt32(1024);
            writer.writeInt32(33554432);
            writer.putIntAt(audioTfhdStart, writer.position - audioTfhdStart);
            int audioTfdtStart = writer.position;
            writeFullBoxHeader(writer, 0, "tfdt", 1, 0);
            writer.writeInt32((int) (audioDecodeTime >>> 32));
            writer.writeInt32((int) audioDecodeTime);
            writer.putIntAt(audioTfdtStart, writer.position - audioTfdtStart);
            int audioTrunStart = writer.position;
            writeFullBoxHeader(writer, 0, "trun", 0, 513);
            writer.writeInt32(audioFrameCount);
            audioDataOffsetPosition = writer.position;
            writer.writeInt32(0);
            for (byte[] audioFrame : audioFrames) {
               writer.writeInt32(audioFrame.length);
            }

            writer.putIntAt(audioTrunStart, writer.position - audioTrunStart);
            writer.putIntAt(audioTrafStart, writer.position - audioTrafStart);
         } else {
            audioDataOffsetPosition = -1;
         }

         writer.putIntAt(moofStart, writer.position - moofStart);
         int mdatStart = writer.position;
         int mdatVideoSize = 0;
         for (Sample2 sample : samples) {
            mdatVideoSize += sample.data.length;
         }

         int mdatAudioSize = 0;
         for (byte[] audioFrame : audioFrames) {
            mdatAudioSize += audioFrame.length;
         }

         // Data offsets point past the mdat header; audio follows the video samples.
         int videoDataOffset = mdatStart + 8;
         writer.putIntAt(videoDataOffsetPosition, videoDataOffset);
         if (audioDataOffsetPosition >= 0) {
            // The audio offset is the video offset plus the video bytes, matching the write order
            // below. Example: mdat at 600 with 5000 video bytes puts video at 608 and audio at
            // 5608.
            writer.putIntAt(audioDataOffsetPosition, videoDataOffset + mdatVideoSize);
         }

         // The mdat size counts its 8-byte header plus both payloads.
         writer.writeInt32(mdatVideoSize + 8 + mdatAudioSize);
         writer.writeFourcc("mdat");
         for (Sample2 sample : samples) {
            BitWriter.writeBytes(writer, sample.data);
         }

         for (byte[] audioFrame : audioFrames) {
            BitWriter.writeBytes(writer, audioFrame);
         }

         // Also counts fragments that the sink check below skips.
         ++this.fragmentCount;
         OutputQueue output = this.sink;
         byte[] bytes = writer.toByteArray();
         boolean keyFrame = ((Sample2) CollectionsKt.first(samples)).keyFrame;
         // After a rejected fragment, skip until the next key frame.
         if (output.closed || output.overflowed && !keyFrame) {
            continue;
         }
         // A false result from offer sets the overflow flag; it clears again only when a later
         // offer is accepted, and while it is set, offers are made only for fragments starting
         // with a key frame.
         output.overflowed = !output.pending.offer(bytes);
      }
   }

   /**
    * Turns currentBox into a finished Sample2 appended to pendingSamples and clears currentBox; a
    * null currentBox is a no-op.
    */
   public final void flushPendingBox() {
      BitWriter box = this.currentBox;
      if (box == null) {
         return;
      }
      boolean prependParams = this.currentBoxPrependParams;
      byte[] data = box.toByteArray();
      if (prependParams) {
         AvcConfig format = this.videoFormat;
         if (format != null) {
            // Length of the prepended block: SPS and PPS plus their two 4-byte length prefixes.
            // Example: a 20-byte SPS and a 4-byte PPS give 32.
            int paramsLength = format.sps.length + 8 + format.pps.length;
            int parameterSetCount = 0;
            int offset = paramsLength;
            // Walks the length-prefixed NAL units after that block, stopping at the end of the
            // data or at a zero or overrunning length, and counts SPS (type 7) and PPS (type 8)
            // units.
            while (true) {
               int payloadStart = offset + 4;
               if (payloadStart <= data.length) {
                  int nalLength = (data[offset] & 0xff) << 24 | (data[offset + 1] & 0xff) << 16 | (data[offset + 2] & 0xff) << 8
                          | data[offset + 3] & 0xff;
                  if (nalLength > 0 && payloadStart + nalLength <= data.length) {
                     int nalType = data[payloadStart] & 0x1f;
                     if (nalType == 7 || nalType == 8) {
                        ++parameterSetCount;
                     }

                     nalLength += 4;
                     offset += nalLength;
                     continue;
                  }
               }

               // The frame already carries SPS and PPS, so drop the prepended copy.
               if (parameterSetCount >= 2) {
                  data = Arrays.copyOfRange(data, paramsLength, data.length);
               }
               break;
            }
         }
      }

      // The sample keeps the dts from beginBox and the key frame flag, which a same-pts buffer may
      // have raised.
      this.pendingSamples.add(new Sample2(this.currentBoxDts, this.currentBoxKeyFrame, data));
      ++this.segmentCount;
      this.currentBox = null;
   }

   /**
    * Closes the pending samples into an Mp4Fragment when forced or when they span at least 100 ms.
    * The dts and pts passed in belong to the frame about to start the next sample, so they become
    * the fragment's end. Elapsed time converts 90 kHz ticks to µs: 9000 ticks give exactly 100000.
    */
   public final void emitFragment(long dts, long pts, boolean force) {
      ArrayList<Sample2> samples = this.pendingSamples;
      if (!samples.isEmpty()) {
         long elapsedUs = (dts - ((Sample2) CollectionsKt.first(samples)).dts) * 1000000 / 90000L;
         if (force || elapsedUs >= 100000L) {
            // Copies the list because it is cleared just after; the timeSource stamp starts the
            // audio wait in writeFragments.
            this.pendingFragments.addLast(new Mp4Fragment(new ArrayList<>(samples), dts, pts, ((Number) this.timeSource.invoke()).longValue()));
            samples.clear();
         }
      }
   }

   /**
    * Starts a new sample buffer and records its timing. Key frames get SPS and PPS written first,
    * each with a 4-byte length prefix, and flushPendingBox removes them again if the frame already
    * carries both. The 64 extra bytes leave room for NAL length prefixes.
    */
   public final BitWriter beginBox(AvcConfig format, long pts, long dts, boolean keyFrame, int length) {
      int paramsLength;
      if (keyFrame) {
         paramsLength = format.sps.length + 8 + format.pps.length;
      } else {
         paramsLength = 0;
      }

      BitWriter writer = new BitWriter(length + paramsLength + 64);
      if (keyFrame) {
         byte[] sps = format.sps;
         byte[] pps = format.pps;
         writer.writeInt32(sps.length);
         BitWriter.writeBytes(writer, format.sps);
         writer.writeInt32(pps.length);
         BitWriter.writeBytes(writer, pps);
      }

      this.currentBox = writer;
      this.currentBoxPts = pts;
      this.currentBoxDts = dts;
      this.currentBoxKeyFrame = keyFrame;
      this.currentBoxPrependParams = keyFrame;
      return writer;
   }

   /**
    * Marks the writer closed so both entry points ignore further input, and drops queued
    * fragments, samples and the open sample; counters, queued audio and headerWritten are kept.
    */
   public final synchronized void reset() {
      this.closed = true;
      this.pendingFragments.clear();
      this.pendingSamples.clear();
      this.currentBox = null;
   }

   /**
    * Appends the shared silent frame from nextFrameIndex up to, but not including, targetIndex,
    * and does nothing when targetIndex is not ahead. Example: next 10 and target 13 add three
    * frames.
    */
   public final void fillFramesUntil(long targetIndex) {
      for (long index = this.nextFrameIndex(); index < targetIndex; ++index) {
         this.pendingFrames.addLast(AacTables.SILENT_FRAME);
         ++this.paddedFrameCount;
      }
   }

   /**
    * Builds ftyp and moov and offers them to the sink, and fixes here whether there is an audio
    * track. Each track gets empty sample tables because all samples travel in fragments, and mvex
    * adds per-track trex defaults.
    */
   public final void writeInitSegment(AvcConfig format) {
      this.hasAudioTrack = (Boolean) this.clock.invoke();
      BitWriter writer = new BitWriter(2048);
      int ftypStart = writer.position;
      writer.writeInt32(0);
      writer.writeFourcc("ftyp");
      writer.writeFourcc("iso5");
      writer.writeInt32(512);
      writer.writeFourcc("iso5");
      writer.writeFourcc("iso6");
      writer.writeFourcc("mp41");
      writer.putIntAt(ftypStart, writer.position - ftypStart);
      int moovStart = writer.position;
      writer.writeInt32(0);
      writer.writeFourcc("moov");
      int mvhdStart = writer.position;
      writeFullBoxHeader(writer, 0, "mvhd", 0, 0);
      writer.writeInt32(0);
      writer.writeInt32(0);
      // Movie timescale 1000 followed by a zero duration field.
      writer.writeInt32(1000);
      writer.writeInt32(0);
      writer.writeInt32(65536);
      writer.writeShort(256);
      writer.writeZeros(10);
      writeMatrix(writer);
      writer.writeZeros(24);
      // Next track id: ids 1 for video and 2 for audio are used.
      writer.writeInt32(this.hasAudioTrack ? 3 : 2);
      writer.putIntAt(mvhdStart, writer.position - mvhdStart);
      int videoTrakStart = writer.position;
      writer.writeInt32(0);
      writer.writeFourcc("trak");
      int videoTkhdStart = writer.position;
      writeFullBoxHeader(writer, 0, "tkhd", 0, 3);
      writer.writeInt32(0);
      writer.writeInt32(0);
      // Video track id 1.
      writer.writeInt32(1);
      writer.writeInt32(0);
      writer.writeInt32(0);
      writer.writeZeros(8);
      writer.writeShort(0);
      writer.writeShort(0);
      writer.writeShort(0);
      writer.writeShort(0);
      writeMatrix(writer);
      int trackWidth = this.width;
      // Width and height go in as 16.16 fixed point.
      writer.writeInt32(trackWidth << 16);
      int trackHeight = this.height;
      writer.writeInt32(trackHeight << 16);
      writer.putIntAt(videoTkhdStart, writer.position - videoTkhdStart);
      int videoMdiaStart = writer.position;
      writer.writeInt32(0);
      writer.writeFourcc("mdia");
      // Video media timescale of 90 kHz, matching the dts computed in onVideoFrame.
      writeMediaHeader(writer, 90000);
      writeHandlerBox(writer, "vide", "VideoHandler");
      int videoMinfStart = writer.position;
      writer.writeInt32(0);
      writer.writeFourcc("minf");
      int vmhdStart = writer.position;
      writeFullBoxHeader(writer, 0, "vmhd", 0, 1);
      writer.writeZeros(8);
      writer.putIntAt(vmhdStart, writer.position - vmhdStart);
      writeDataInformation(writer);
      int videoStblStart = writer.position;
      writer.writeInt32(0);
      writer.writeFourcc("stbl");
      int videoStsdStart = writer.position;
      writeFullBoxHeader(writer, 0, "stsd", 0, 0);
      writer.writeInt32(1);
      int avc1Start = writer.position;
      writer.writeInt32(0);
      writer.writeFourcc("avc1");
      writer.writeZeros(6);
      writer.writeShort(1);
      writer.writeZeros(16);
      writer.writeShort(trackWidth);
      writer.writeShort(trackHeight);
      // Horizontal and vertical resolution of 72 in 16.16 fixed point (72 << 16 = 4718592).
      writer.writeInt32(4718592);
      writer.writeInt32(4718592);
      writer.writeInt32(0);
      writer.writeShort(1);
      writer.writeZeros(32);
      writer.writeShort(24);
      writer.writeShort(65535);
      int avcCStart = writer.position;
      writer.writeInt32(0);
      writer.writeFourcc("avcC");
      byte[] sps = format.sps;
      int configCapacity = sps.length + 32;
      byte[] pps = format.pps;
      // avcC payload: version 1, then profile, compatibility and level copied from SPS bytes 1 to
      // 3, then one SPS and one PPS, each with a 16-bit length.
      BitWriter config = new BitWriter(configCapacity + pps.length);
      config.writeUnsignedByte(1);
      config.writeUnsignedByte(sps[1]);
      config.writeUnsignedByte(sps[2]);
      config.writeUnsignedByte(sps[3]);
      config.writeUnsignedByte(255);
      config.writeUnsignedByte(225);
      config.writeShort(sps.length);
      BitWriter.writeBytes(config, format.sps);
      config.writeUnsignedByte(1);
      config.writeShort(pps.length);
      BitWriter.writeBytes(config, format.pps);
      // For profiles in HIGH_PROFILES the record gains four more bytes: chroma format, luma and
      // chroma bit depth minus 8, and a zero count; the 0xfc and 0xf8 masks set the high bits.
      if (AvcConfig.HIGH_PROFILES.contains(sps[1] & 0xff)) {
         Object parsed;
         try {
            // Strip emulation prevention bytes (00 00 03) after the NAL header.
            int spsLength = sps.length;
            byte[] rbsp = new byte[spsLength - 1];
            int zeroCount = 0;
            int written = 0;
            // Example: bytes 00 00 03 01 become 00 00 01; only a 03 right after two zeros is
            // removed.
            for (int index = 1; index < spsLength; index++) {
               int value = sps[index] & 0xff;
               if (zeroCount >= 2 && value == 3) {
                  zeroCount = 0;
               } else {
                  int nextWritten = written + 1;
                  rbsp[written] = (byte) value;
                  if (value == 0) {
                     zeroCount++;
                  } else {
                     zeroCount = 0;
                  }
                  written = nextWritten;
               }
            }

            byte[] trimmed = Arrays.copyOf(rbsp, written);
            BitWriter reader = new BitWriter(trimmed);
            // Reads profile_idc, skips 16 bits of constraint flags and level, then skips
            // seq_parameter_set_id.
            int profileIdc = reader.readBits(8);
            reader.readBits(16);
            reader.readExpGolomb();
            // Profiles outside CHROMA_FORMAT_PROFILES take the 4:2:0, 8-bit values {1, 0, 0}.
            if (!AvcConfig.CHROMA_FORMAT_PROFILES.contains(profileIdc)) {
               parsed = new int[]{1, 0, 0};
            } else {
               int chromaFormat = reader.readExpGolomb();
               // chroma_format_idc 3 is followed by a one-bit flag that must be skipped before the
               // bit depths.
               if (chromaFormat == 3) {
                  reader.readBits(1);
               }
               parsed = new int[]{chromaFormat, reader.readExpGolomb(), reader.readExpGolomb()};
            }
         } catch (Throwable e) {
            // Any exception thrown while parsing becomes a Result failure, and the defaults below
            // are used.
            parsed = ResultKt.createFailure(e);
         }

         int[] chroma = (int[]) (parsed instanceof Result.Failure ? null : parsed);
         if (chroma == null) {
            chroma = new int[]{1, 0, 0};
         }

         config.writeUnsignedByte(chroma[0] & 3 | 0xfc);
         config.writeUnsignedByte(chroma[1] & 7 | 0xf8);
         config.writeUnsignedByte(chroma[2] & 7 | 0xf8);
         config.writeUnsignedByte(0);
      }

      BitWriter.writeBytes(writer, config.toByteArray());
      writer.putIntAt(avcCStart, writer.position - avcCStart);
      int paspStart = writer.position;
      writer.writeInt32(0);
      writer.writeFourcc("pasp");
      writer.writeInt32(1);
      writer.writeInt32(1);
      writer.putIntAt(paspStart, writer.position - paspStart);
      writer.putIntAt(avc1Start, writer.position - avc1Start);
      writer.putIntAt(videoStsdStart, writer.position - videoStsdStart);
      // Empty stts, stsc, stsz and stco tables.
      writeSampleTables(writer);
      writer.putIntAt(videoStblStart, writer.position - videoStblStart);
      writer.putIntAt(videoMinfStart, writer.position - videoMinfStart);
      writer.putIntAt(videoMdiaStart, writer.position - videoMdiaStart);
      writer.putIntAt(videoTrakStart, writer.position - videoTrakStart);
      if (this.hasAudioTrack) {
         int audioTrakStart = writer.position;
         writer.writeInt32(0);
         writer.writeFourcc("trak");
         int audioTkhdStart = writer.position;
         writeFullBoxHeader(writer, 0, "tkhd", 0, 3);
         writer.writeInt32(0);
         writer.writeInt32(0);
         // Audio track id 2; further on, 256 is full volume in 8.8 fixed point and width and
         // height are zero.
         writer.writeInt32(2);
         writer.writeInt32(0);
         writer.writeInt32(0);
         writer.writeZeros(8);
         writer.writeShort(0);
         writer.writeShort(1);
         writer.writeShort(256);
         writer.writeShort(0);
         writeMatrix(writer);
         writer.writeInt32(0);
         writer.writeInt32(0);
         writer.putIntAt(audioTkhdStart, writer.position - audioTkhdStart);
         int audioMdiaStart = writer.position;
         writer.writeInt32(0);
         writer.writeFourcc("mdia");
         MuxerOptions options = this.trackConfig;
         // Audio media timescale equals the sample rate, so audio decode times count samples.
         writeMediaHeader(writer, options.sampleRate);
         writeHandlerBox(writer, "soun", "SoundHandler");
         int audioMinfStart = writer.position;
         writer.writeInt32(0);
         writer.writeFourcc("minf");
         int smhdStart = writer.position;
         writeFullBoxHeader(writer, 0, "smhd", 0, 0);
         writer.writeShort(0);
         writer.writeShort(0);
         writer.putIntAt(smhdStart, writer.position - smhdStart);
         writeDataInformation(writer);
         int audioStblStart = writer.position;
         writer.writeInt32(0);
         writer.writeFourcc("stbl");
         int audioStsdStart = writer.position;
         writeFullBoxHeader(writer, 0, "stsd", 0, 0);
         writer.writeInt32(1);
         int mp4aStart = writer.position;
         writer.writeInt32(0);
         writer.writeFourcc("mp4a");
         writer.writeZeros(6);
         writer.writeShort(1);
         writer.writeZeros(8);
         writer.writeShort(1);
         writer.writeShort(16);
         writer.writeShort(0);
         writer.writeShort(0);
         // Sample rate in 16.16 fixed point.
         writer.writeInt32(options.sampleRate << 16);
         int esdsStart = writer.position;
         writeFullBoxHeader(writer, 0, "esds", 0, 0);
         int sampleRate = options.sampleRate;
         int[] sampleRates = AacTables.SAMPLE_RATES;
         // Linear search of the first 13 entries of SAMPLE_RATES; the index found goes into the
         // AudioSpecificConfig.
         int rateIndex = 0;
         while (true) {
            if (rateIndex >= 13) {
               rateIndex = -1;
               break;
            }

            if (sampleRate == sampleRates[rateIndex]) {
               break;
            }

            ++rateIndex;
         }

         // An unsupported rate throws before headerWritten is set, so the exception reaches the
         // caller of onVideoFrame and the next video frame tries again.
         if (rateIndex < 0) {
            throw new IllegalArgumentException(("sample rate " + sampleRate + " không có trong bảng AAC").toString());
         }

         // AudioSpecificConfig: AAC LC, sampling frequency index, one channel.
         int audioSpecificConfig = rateIndex << 7 | 0x1008;
         // Example: index 4 gives 4 << 7 | 0x1008 = 0x1208, written as bytes 0x12 and 0x08.
         byte[] configBytes = new byte[]{(byte) (audioSpecificConfig >>> 8), (byte) audioSpecificConfig};
         BitWriter descriptor = new BitWriter(64);
         // The ES, decoder config, decoder-specific info and SL descriptors nest inside esds, with
         // the lengths given to writeDescriptorHeader.
         AacTables.writeDescriptorHeader(descriptor, 3, 34);
         descriptor.writeShort(2);
         descriptor.writeUnsignedByte(0);
         AacTables.writeDescriptorHeader(descriptor, 4, 20);
         descriptor.writeUnsignedByte(64);
         descriptor.writeUnsignedByte(21);
         descriptor.writeInt24(0);
         descriptor.writeInt32(96000);
         descriptor.writeInt32(96000);
         AacTables.writeDescriptorHeader(descriptor, 5, 2);
         BitWriter.writeBytes(descriptor, configBytes);
         AacTables.writeDescriptorHeader(descriptor, 6, 1);
         descriptor.writeUnsignedByte(2);
         BitWriter.writeBytes(writer, descriptor.toByteArray());
         writer.putIntAt(esdsStart, writer.position - esdsStart);
         writer.putIntAt(mp4aStart, writer.position - mp4aStart);
         writer.putIntAt(audioStsdStart, writer.position - audioStsdStart);
         writeSampleTables(writer);
         writer.putIntAt(audioStblStart, writer.position - audioStblStart);
         writer.putIntAt(audioMinfStart, writer.position - audioMinfStart);
         writer.putIntAt(audioMdiaStart, writer.position - audioMdiaStart);
         writer.putIntAt(audioTrakStart, writer.position - audioTrakStart);
      }

      int mvexStart = writer.position;
      writer.writeInt32(0);
      writer.writeFourcc("mvex");
      int videoTrexStart = writer.position;
      // Track 1 defaults: sample description index 1, zero duration and size, and the flags given
      // below.
      writeFullBoxHeader(writer, 0, "trex", 0, 0);
      writer.writeInt32(1);
      writer.writeInt32(1);
      writer.writeInt32(0);
      writer.writeInt32(0);
      writer.writeInt32(android.R.attr.theme);
      writer.putIntAt(videoTrexStart, writer.position - videoTrexStart);
      if (this.hasAudioTrack) {
         int audioTrexStart = writer.position;
         writeFullBoxHeader(writer, 0, "trex", 0, 0);
         writer.writeInt32(2);
         writer.writeInt32(1);
         writer.writeInt32(0);
         writer.writeInt32(0);
         writer.writeInt32(33554432);
         writer.putIntAt(audioTrexStart, writer.position - audioTrexStart);
      }

      writer.putIntAt(mvexStart, writer.position - mvexStart);
      writer.putIntAt(moovStart, writer.position - moovStart);
      this.headerWritten = true;
      OutputQueue output = this.sink;
      byte[] bytes = writer.toByteArray();
      // The header is offered only while the sink is open; unlike fragments, a rejected offer does
      // not set the overflow flag.
      if (!output.closed) {
         output.pending.offer(bytes);
      }
   }

   /**
    * Entry point for encoded AAC frames. Before the init segment, audio is accepted because
    * hasAudioTrack is not yet known; after it, audio is accepted only if there is an audio track.
    */
   public final synchronized void onAudioFrame(long pts, int length, byte[] data) {
      if (!this.closed && length > 0 && (this.hasAudioTrack || !this.headerWritten)) {
         // Copies the first length bytes, so the writer holds its own array.
         byte[] frame = Arrays.copyOfRange(data, 0, length);
         // Moves the pts onto the video timeline by subtracting ptsBase and adding the configured
         // offset.
         long adjustedPts = pts - this.ptsBase + this.trackConfig.timestampOffset;
         if (!this.started) {
            // Keep a bounded backlog until the first video key frame arrives.
            this.preStartSamples.add(new Pair(adjustedPts, frame));
            // Keeps the newest 64 frames by dropping the oldest.
            if (this.preStartSamples.size() > 64) {
               this.preStartSamples.remove(0);
            }
            return;
         }

         this.addFrame(frame, adjustedPts);
         // New audio may let waiting fragments be written.
         this.writeFragments();
      }
   }

   /**
    * Entry point for encoded H.264 buffers, where several buffers with the same pts merge into one
    * sample. Each new pts closes the previous sample, may close a fragment, and starts a new
    * sample.
    */
   public final synchronized void onVideoFrame(byte[] data, int length, long pts, boolean keyFrame) {
      if (!this.closed && length > 0) {
         AvcConfig format = this.videoFormat;
         if (format == null) {
            ++this.noFormatDropCount;
            return;
         }

         // The init segment is written from the first buffer that arrives with a known format, key
         // frame or not.
         if (!this.headerWritten) {
            this.writeInitSegment(format);
         }

         // Output starts at the first key frame: earlier frames are discarded, and the audio
         // buffered so far is replayed.
         if (!this.started) {
            if (!keyFrame) {
               return;
            }

            this.firstTimestamp = pts;
            this.started = true;
            this.replayPreStartFrames();
         }

         BitWriter box = this.currentBox;
         // At the same pts as the open sample, the NAL units join that sample, and a key frame
         // flag is kept if any part carries it.
         if (box != null && pts == this.currentBoxPts) {
            appendBytes(data, length, box);
            if (keyFrame) {
               this.currentBoxKeyFrame = true;
            }
            return;
         }

         if (box != null) {
            long previousPts = this.currentBoxPts;
            // A pts behind the open sample is moved to one past it.
            if (pts < previousPts) {
               ++this.backwardsPtsCount;
               pts = previousPts + 1L;
            }
         }

         if (box != null) {
            long delta = pts - this.currentBoxPts;
            if (delta >= 20000L && delta <= 45000L) {
               long jitter = delta - 33333L;
               Math.abs(jitter);
               Math.abs(jitter);
            }
         }

         ++this.frameCount;
         this.maxPts = Math.max(this.maxPts, pts);
         // Convert microseconds to the 90 kHz timescale, rounded.
         long scaled = (pts - this.firstTimestamp) * 90000L + 500000;
         long microsPerSecond = 1000000;
         // Example: 33,333 µs after the first frame gives (2,999,970,000 + 500,000) / 1,000,000 =
         // 3000 ticks.
         long dts = scaled / microsPerSecond;
         long previousDts = this.lastDts;
         // dts must strictly increase, so a repeat or step back becomes previous + 1.
         if (dts <= previousDts) {
            ++this.nonMonotonicCount;
            dts = previousDts + 1L;
         }

         this.lastDts = dts;
         // The previous sample is flushed before emitFragment so it lands in the fragment being
         // closed, and this frame's dts becomes that fragment's end.
         if (box != null) {
            this.flushPendingBox();
         }

         // A key frame always closes the pending samples, so each key frame starts a new fragment;
         // fragments also close after 100 ms at non-key frames.
         this.emitFragment(dts, pts, keyFrame);
         appendBytes(data, length, this.beginBox(format, pts, dts, keyFrame, length));
         if (this.hasAudioTrack && this.started) {
            long latestPts = this.maxPts;
            long nextIndex = this.nextFrameIndex();
            long start = this.firstTimestamp;
            // Pad with silence when audio lags video by more than 250 ms.
            if (latestPts - (nextIndex * 1024 * microsPerSecond / this.trackConfig.sampleRate + start) > 250000L) {
               // Pads up to the slot 100 ms before the newest video pts. Example: at 48000 Hz with
               // maxPts 2,000,000 µs past firstTimestamp, toFrameIndex of 1,900,000 µs is
               // ceil(89.06) = 90.
               this.fillFramesUntil(this.toFrameIndex(this.maxPts - 100000L));
            }
         }

         this.writeFragments();
      }
   }

   /**
    * Snapshots the counters. audioLeadMs is how far, in ms, the end of queued audio sits ahead of
    * (positive) or behind (negative) the newest video pts. Example: 470 frames at 48000 Hz end
    * 10,026,666 µs after the first frame, and with maxPts 10,000,000 µs after it the lead is 26
    * ms.
    */
   public final synchronized CodecCapability getStats() {
      long audioLeadMs;
      if (this.hasAudioTrack && this.started) {
         long nextIndex = this.nextFrameIndex();
         long start = this.firstTimestamp;
         audioLeadMs = (nextIndex * 1024 * 1000000 / this.trackConfig.sampleRate + start - this.maxPts) / 1000;
      } else {
         audioLeadMs = 0L;
      }

      return new CodecCapability(this.headerWritten, this.frameCount, this.segmentCount, this.fragmentCount, this.paddedFrameCount, this.droppedFrameCount, this.lateFrameCount, this.delayedFragmentCount, this.nonMonotonicCount, this.backwardsPtsCount, this.noFormatDropCount, audioLeadMs, this.statsLabel);
   }

   /**
    * Writes dinf holding a dref with one url entry whose flag 1 marks the media as inside the same
    * file.
    */
   public static void writeDataInformation(BitWriter writer) {
      int dinfStart = writer.position;
      writer.writeInt32(0);
      writer.writeFourcc("dinf");
      int drefStart = writer.position;
      writeFullBoxHeader(writer, 0, "dref", 0, 0);
      writer.writeInt32(1);
      int urlStart = writer.position;
      writeFullBoxHeader(writer, 0, "url ", 0, 1);
      writer.putIntAt(urlStart, writer.position - urlStart);
      writer.putIntAt(drefStart, writer.position - drefStart);
      writer.putIntAt(dinfStart, writer.position - dinfStart);
   }

   /**
    * Writes empty stts, stsc, stsz and stco boxes; stsz carries two zero fields, sample size and
    * count.
    */
   public static void writeSampleTables(BitWriter writer) {
      int sttsStart = writer.position;
      writeFullBoxHeader(writer, 0, "stts", 0, 0);
      writer.writeInt32(0);
      writer.putIntAt(sttsStart, writer.position - sttsStart);
      int stscStart = writer.position;
      writeFullBoxHeader(writer, 0, "stsc", 0, 0);
      writer.writeInt32(0);
      writer.putIntAt(stscStart, writer.position - stscStart);
      int stszStart = writer.position;
      writeFullBoxHeader(writer, 0, "stsz", 0, 0);
      writer.writeInt32(0);
      writer.writeInt32(0);
      writer.putIntAt(stszStart, writer.position - stszStart);
      int stcoStart = writer.position;
      writeFullBoxHeader(writer, 0, "stco", 0, 0);
      writer.writeInt32(0);
      writer.putIntAt(stcoStart, writer.position - stcoStart);
   }

   /**
    * Writes hdlr with the given four-character type and a zero-terminated UTF-8 name.
    */
   public static void writeHandlerBox(BitWriter writer, String handlerType, String name) {
      int start = writer.position;
      writeFullBoxHeader(writer, 0, "hdlr", 0, 0);
      writer.writeInt32(0);
      writer.writeFourcc(handlerType);
      writer.writeZeros(12);
      byte[] nameBytes = name.getBytes(Charsets.UTF_8);
      BitWriter.writeBytes(writer, nameBytes);
      writer.writeUnsignedByte(0);
      writer.putIntAt(start, writer.position - start);
   }

   /**
    * Writes the 3×3 unity matrix, where 1.0 is 65536 in 16.16 and 1073741824 in 2.30 fixed point.
    */
   public static void writeMatrix(BitWriter writer) {
      writer.writeInt32(65536);
      writer.writeInt32(0);
      writer.writeInt32(0);
      writer.writeInt32(0);
      writer.writeInt32(65536);
      writer.writeInt32(0);
      writer.writeInt32(0);
      writer.writeInt32(0);
      writer.writeInt32(1073741824);
   }

   /**
    * Writes mdhd version 0 with zero times and duration and the given timescale; both tracks use
    * the same 16-bit language value.
    */
   public static void writeMediaHeader(BitWriter writer, int timescale) {
      int start = writer.position;
      writeFullBoxHeader(writer, 0, "mdhd", 0, 0);
      writer.writeInt32(0);
      writer.writeInt32(0);
      writer.writeInt32(timescale);
      writer.writeInt32(0);
      writer.writeShort(21956);
      writer.writeShort(0);
      writer.putIntAt(start, writer.position - start);
   }

   /** Writes a full box header: a size placeholder, the type, the version and 24 bits of flags. */
   public static void writeFullBoxHeader(BitWriter writer, int size, String type, int version, int flags) {
      writer.writeInt32(size);
      writer.writeFourcc(type);
      writer.writeUnsignedByte(version);
      writer.writeInt24(flags);
   }

   /**
    * Appends the first length bytes of an encoder buffer to a sample: each NAL unit found after
    * an Annex B start code (00 00 01 or 00 00 00 01) goes in with a 4-byte length prefix; data
    * without any start code is one NAL unit.
    */
   public static void appendBytes(byte[] data, int length, BitWriter box) {
      int index = 0;
      int nalStart = -1;
      while (index + 2 < length) {
         if (data[index] == 0 && data[index + 1] == 0 && data[index + 2] == 1) {
            // Bytes before the first start code are never written, because nalStart is still -1
            // when that code is found.
            if (nalStart >= 0) {
               int end = index;
               // With a four-byte start code, its extra leading zero would sit at the end of the
               // previous NAL, so one such zero is trimmed.
               if (end > nalStart && data[end - 1] == 0) {
                  end--;
               }
               appendNal(data, nalStart, end, box);
            }
            index += 3;
            nalStart = index;
         } else {
            index++;
         }
      }
      // The last NAL runs to length; the scan stops two bytes early so that a start code cannot
      // run past the end.
      if (nalStart < 0) {
         appendNal(data, 0, length, box);
      } else {
         appendNal(data, nalStart, length, box);
      }
   }

   /**
    * Writes one NAL as a 4-byte length followed by its bytes, copied straight into the buffer
    * after growing it; empty ranges are skipped.
    */
   private static void appendNal(byte[] data, int start, int end, BitWriter box) {
      if (end <= start) {
         return;
      }
      box.writeInt32(end - start);
      box.ensureCapacity(end - start);
      System.arraycopy(data, start, box.buffer, box.position, end - start);
      box.position += end - start;
   }
}
