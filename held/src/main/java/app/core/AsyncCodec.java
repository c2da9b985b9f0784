/*
 * Wraps a MediaCodec so that every input, parameter and flush operation runs on a dedicated
 * HandlerThread. Callers post numbered messages to a CodecHandler: 1 queues plain input, 2 queues
 * secure input, 3 flushes and 4 sets parameters. Input details travel in PooledBuffer objects
 * taken from a shared static pool. start must run before any queue or setParameters call, because
 * those calls use the handler that start creates. Errors raised on the handler thread are parked
 * in pendingError. The next public call rethrows them on the caller's thread.
 */
package app.core;

import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public final class AsyncCodec
        implements CodecAdapter {
    public final HandlerThread thread;
    /**
     * Holds at most one RuntimeException from the handler thread until throwPendingError hands it
     * to the caller.
     */
    public final AtomicReference pendingError;
    /**
     * Its flag handshakes with the handler thread: flush clears it and then blocks until it is set
     * again.
     */
    public final FlagLock flagLock;
    public final MediaCodec codec;
    public CodecHandler handler;
    public boolean started;
    public static final Object bufferPoolLock = new Object();
    /**
     * Shared by every instance, so released buffers from one codec can be reused by another.
     */
    public static final ArrayDeque bufferPool = new ArrayDeque();

    /**
     * Returns the oldest pooled buffer if there is one, otherwise a new one. Access to the deque
     * is synchronized on the deque itself.
     */
    public static final PooledBuffer obtainBuffer() {
        ArrayDeque pool = bufferPool;
        PooledBuffer pooledBuffer;
        synchronized (pool) {
            if (!pool.isEmpty()) {
                return (PooledBuffer) pool.removeFirst();
            }
            pooledBuffer = new PooledBuffer();
        }
        return pooledBuffer;
    }

    public AsyncCodec(MediaCodec mediaCodec, HandlerThread handlerThread) {
        this.codec = mediaCodec;
        this.thread = handlerThread;
        this.flagLock = new FlagLock();
        this.pendingError = new AtomicReference();
    }

    @Override
    public final void start() {
        // Repeated calls are ignored, since a HandlerThread cannot be started twice.
        if (!this.started) {
            this.thread.start();
            this.handler = new CodecHandler(this, this.thread.getLooper(), 8);
            this.started = true;
        }
    }

    @Override
    public final void flush() {
        // Before start, or after stop, flush does nothing.
        if (this.started) {
            try {
                Handler handler = this.handler;
                if (handler == null) {
                    throw null;
                }
                // Drops every queued input and parameter message that has not yet been handled, so
                // only the flush message remains.
                handler.removeCallbacksAndMessages(null);
                FlagLock lock = this.flagLock;
                synchronized (lock) {
                    // The flag is cleared before message 3 is posted. The wait below can then only
                    // end once that message has been handled.
                    lock.flag = false;
                }
                Handler messageHandler = this.handler;
                if (messageHandler == null) {
                    throw null;
                }
                messageHandler.obtainMessage((int)3).sendToTarget();
                // Wait until the handler thread has processed the flush message
                synchronized (lock) {
                    // The loop re-checks the flag, so a spurious wakeup does not end the wait
                    // early.
                    while (!lock.flag) {
                        lock.wait();
                    }
                }
            }
            catch (InterruptedException e) {
                // Restores the interrupt status before turning the checked exception into an
                // unchecked one.
                Thread.currentThread().interrupt();
                throw new IllegalStateException((Throwable)e);
            }
        }
    }

    @Override
    public final void stop() {
        if (this.started) {
            // Drains pending work and then ends the looper. started is cleared even when start
            // never ran.
            this.flush();
            this.thread.quit();
        }
        this.started = false;
    }

    @Override
    public final void throwPendingError() {
        // getAndSet clears the slot, so a given error is thrown only once.
        RuntimeException runtimeException = (RuntimeException)this.pendingError.getAndSet(null);
        if (runtimeException != null) {
            throw runtimeException;
        }
    }

    @Override
    public final void setParameters(Bundle bundle) {
        // A failure from earlier asynchronous work surfaces here, before new work is posted.
        this.throwPendingError();
        Handler handler = this.handler;
        String label = CryptoConstants.label;
        handler.obtainMessage(4, (Object)bundle).sendToTarget();
    }

    @Override
    public final void queueSecureInputBuffer(int index, CryptoData cryptoData, long presentationTimeUs, int flags) {
        this.throwPendingError();
        PooledBuffer pooledBuffer = AsyncCodec.obtainBuffer();
        pooledBuffer.index = index;
        pooledBuffer.offset = 0;
        pooledBuffer.presentationTimeUs = presentationTimeUs;
        pooledBuffer.flags = flags;
        MediaCodec.CryptoInfo cryptoInfo = pooledBuffer.cryptoInfo;
        cryptoInfo.numSubSamples = cryptoData.numSubSamples;
        int[] clearData = cryptoData.numBytesOfClearData;
        int[] numBytesOfClearData = cryptoInfo.numBytesOfClearData;
        if (clearData != null) {
            if (numBytesOfClearData != null && numBytesOfClearData.length >= clearData.length) {
                System.arraycopy(clearData, 0, numBytesOfClearData, 0, clearData.length);
            } else {
                numBytesOfClearData = Arrays.copyOf(clearData, clearData.length);
            }
        }
        cryptoInfo.numBytesOfClearData = numBytesOfClearData;
        int[] encryptedData = cryptoData.numBytesOfEncryptedData;
        int[] numBytesOfEncryptedData = cryptoInfo.numBytesOfEncryptedData;
        if (encryptedData != null) {
            if (numBytesOfEncryptedData != null && numBytesOfEncryptedData.length >= encryptedData.length) {
                System.arraycopy(encryptedData, 0, numBytesOfEncryptedData, 0, encryptedData.length);
            } else {
                numBytesOfEncryptedData = Arrays.copyOf(encryptedData, encryptedData.length);
            }
        }
        cryptoInfo.numBytesOfEncryptedData = numBytesOfEncryptedData;
        byte[] keySource = cryptoData.key;
        byte[] key = cryptoInfo.key;
        if (keySource != null) {
            if (key != null && key.length >= keySource.length) {
                System.arraycopy(keySource, 0, key, 0, keySource.length);
            } else {
                key = Arrays.copyOf(keySource, keySource.length);
            }
        }
        // Throws NullPointerException when the source key and the pooled key are both null. The
        // same holds for the iv below.
        key.getClass();
        cryptoInfo.key = key;
        byte[] ivSource = cryptoData.iv;
        byte[] iv = cryptoInfo.iv;
        if (ivSource != null) {
            if (iv != null && iv.length >= ivSource.length) {
                System.arraycopy(ivSource, 0, iv, 0, ivSource.length);
            } else {
                iv = Arrays.copyOf(ivSource, ivSource.length);
            }
        }
        iv.getClass();
        cryptoInfo.iv = iv;
        cryptoInfo.mode = cryptoData.mode;
        // The encrypt and skip block counts become the CryptoInfo pattern for pattern-based
        // encryption modes.
        cryptoInfo.setPattern(new MediaCodec.CryptoInfo.Pattern(cryptoData.encryptBlocks, cryptoData.skipBlocks));
        Handler handler = this.handler;
        String label = CryptoConstants.label;
        handler.obtainMessage(2, (Object)pooledBuffer).sendToTarget();
    }

    @Override
    public final void queueInputBuffer(int index, int offset, int flags, long presentationTimeUs) {
        this.throwPendingError();
        PooledBuffer pooledBuffer = AsyncCodec.obtainBuffer();
        pooledBuffer.index = index;
        pooledBuffer.offset = offset;
        pooledBuffer.presentationTimeUs = presentationTimeUs;
        pooledBuffer.flags = flags;
        Handler handler = this.handler;
        String label = CryptoConstants.label;
        handler.obtainMessage(1, (Object)pooledBuffer).sendToTarget();
    }
}
