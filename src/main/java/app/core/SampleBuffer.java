/*
 * Declares a buffer contract: ByteBuffer reads and writes at an int position, range moves,
 * removals, lookups and comparisons, size and capacity control, per-index times, and three object
 * accessors. Only signatures exist here, so implementations fix the meaning of each int argument.
 */
package app.core;

import java.nio.ByteBuffer;

public interface SampleBuffer {
   void moveRange(int paramInt1, int paramInt2);

   void readInto(int paramInt, ByteBuffer paramByteBuffer);

   void removeRange(int paramInt1, int paramInt2);

   int indexOfRange(int paramInt1, int paramInt2);

   void writeFrom(int paramInt, ByteBuffer paramByteBuffer);

   void truncate(int paramInt);

   int size();

   void clear();

   boolean isFull();

   void setCapacity(int paramInt);

   int compareRange(int paramInt1, int paramInt2, int paramInt3);

   void flush();

   void setTimes(int paramInt, long paramLong1, long paramLong2);

   Object getHeader();

   Object getBody();

   void seek(int paramInt);

   void writeFrame(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5);

   Object getBuffer();
}
