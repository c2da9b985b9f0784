/*
 * Pops queued seek chunks and moves a reader to each one, reporting the outcome as an Optional
 * status. An empty Optional means the seek was done. EMPTY means nothing was queued. END_OF_STREAM
 * means the reader had not yet reached the chunk's time, or a zzawb was thrown. The queue lives in
 * chunkQueue.target, which must hold an ArrayDeque.
 */
package app.core;

import com.google.android.gms.internal.ads.zzavt;
import com.google.android.gms.internal.ads.zzavu;
import com.google.android.gms.internal.ads.zzavz;
import com.google.android.gms.internal.ads.zzawb;

import java.util.ArrayDeque;
import java.util.Optional;

public final class SeekIndexReader {
   public final PlayerError reader;
   public final ChunkSeeker seeker;
   public final CallbackRouter chunkQueue = new CallbackRouter(6);

   public SeekIndexReader(PlayerError reader, ChunkSeeker seeker) {
      this.reader = reader;
      this.seeker = seeker;
   }

   public final Optional readNextChunk() {
      try {
         ArrayDeque chunks = (ArrayDeque) this.chunkQueue.target;
         if (chunks.isEmpty()) {
            throw new zzavz();
         } else {
            // The chunk is removed before any check, so it is used up even when END_OF_STREAM is
            // returned for it.
            SeekChunk seekChunk = (SeekChunk)chunks.pop();
            long offset = seekChunk.offset;
            long time = seekChunk.time;
            long sequenceNumber = seekChunk.sequenceNumber;
            PlayerError reader = this.reader;
            if (reader.position < time) {
               return Optional.of(ReadStatus.END_OF_STREAM);
            } else {
               this.seeker.seekTo(offset);
               // Only chunks with sequence number 0 step the reader on: with position 120 and time
               // 100, advance() is called until position is no longer above 100.
               if (sequenceNumber == 0L) {
                  while(reader.position > time) {
                     reader.advance();
                  }
               }

               return Optional.empty();
            }
         }
      } catch (zzavz e) {
         return Optional.of(ReadStatus.EMPTY);
      } catch (zzawb e2) {
         return Optional.of(ReadStatus.END_OF_STREAM);
      } catch (zzavt e3) {
         throw new AssertionError(ErrorMessages.build(""), e3);
      } catch (zzavu e4) {
         throw new AssertionError(ErrorMessages.build(""), e4);
      }
   }
}
