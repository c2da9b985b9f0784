/*
 * Declares a buffered byte source that is also a ReadableByteChannel and a ResponseBody. It
 * exposes its Buffer2 and reads single bytes, fixed-width integers, numbers, strings, lines and
 * byte sequences from it. Most reads declare EOFException for input that runs out first.
 */
package app.core;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends ResponseBody, ReadableByteChannel {
    Buffer2 buffer();

    long readAll(Buffer2 sink);

    byte readByte() throws EOFException;

    void readBuffer(Buffer2 buffer, long j) throws EOFException;

    void readFully(byte[] sink) throws EOFException;

    int readInt() throws EOFException;

    long readLong() throws EOFException;

    long readNumber() throws EOFException;

    short readShort() throws EOFException;

    String readString(Charset charset);

    String readUtf8(long j) throws EOFException;

    String readUtf8Line() throws EOFException;

    ByteSequence readByteString(long byteCount) throws EOFException;

    InputStream inputStream();

    int select(SelectOptions options);

    boolean request(long j);

    /**
     * require declares EOFException, while request returns a boolean instead.
     */
    void require(long byteCount) throws EOFException;

    void skip(long byteCount) throws EOFException;
}
