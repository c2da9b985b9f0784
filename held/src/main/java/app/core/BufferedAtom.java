/*
 * Records where an atom's payload starts and ends in the source buffer, and which container holds
 * it. The buffer position is then moved past the payload without reading it.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class BufferedAtom extends BaseAtom implements Atom {
   @Override
   public void read(AtomSource source, ByteBuffer header, long size, AtomContainer container) {
      source.position();
      header.remaining();
      header.remaining();
      this.source = source;
      this.offset = source.position();
      long end = source.position() + size;
      // skip the payload; only its bounds are recorded
      ((Buffer) (ByteBuffer) source.buffer).position((int) end);
      this.endOffset = source.position();
      this.parent = container;
   }
}
