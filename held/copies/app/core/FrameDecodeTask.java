/*
 * Runs one of six jobs picked by kind, casting source to the type that job needs. For kind 0 it
 * drives a transcoding pass over a DecodeSession: extractor samples are queued into the decoder,
 * and each decoded frame is rendered, awaited on the GL layer's SurfaceTexture and drawn onto an
 * EGL surface stamped with a synthetic output timestamp. In the same pass encoder output is
 * collected, key frames are prefixed with the stored config bytes, and timestamps are mapped back
 * to source time through pendingPts. That call returns as soon as one encoded frame is ready and
 * keeps its progress in the session, so a later call resumes from there; null means the stream
 * ended or stalled. The other kinds fetch a database id, wrap WebView boundary objects, decode a
 * byte stream or read a process's output.
 */
package app.core;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.util.Log;

import androidx.work.impl.WorkDatabase;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;

public final class FrameDecodeTask implements Callable {

    public final int kind;

    /**
     * Its type depends on kind: CodecHolder for 0, ProtoWriter for 1,
     * JsReplyProxyBoundaryInterface for 2, ByteArrayInputStream for 3, Process for 4, and
     * WebViewRendererBoundaryInterface for any other value; a mismatch fails with
     * ClassCastException inside call().
     */
    public final Object source;

    public FrameDecodeTask(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0:
                // All loop state lives in the session, not in locals, so returning after one frame
                // loses nothing but the two stall timers below.
                DecodeSession session = ((CodecHolder) this.source).session;
                // lastSourceProgressMs drives the 5 s stall check; stallStartMs of 0 means the 300
                // ms drain timer has not started.
                long lastSourceProgressMs = SystemClock.uptimeMillis();
                long stallStartMs = 0L;
                while (!session.finished) {
                    if (session.shouldResetTimer()) {
                        lastSourceProgressMs = SystemClock.uptimeMillis();
                        stallStartMs = 0;
                    }
                    // Cleared on every pass so it reflects only this pass's encoder dequeue, which
                    // decides whether the decoder side runs.
                    session.outputReady = false;
                    // The timeout is in microseconds: once the source has ended it blocks up to 10
                    // ms, since only draining remains; before that it polls without waiting so
                    // decoder feeding is not held up. Negative indices fall through with no frame.
                    int outIndex = session.encoder.dequeueOutputBuffer(session.encoderInfo, session.sourceEnded ? 10000L : 0L);
                    DecodedFrame result = null;
                    if (outIndex >= 0) {
                        session.outputReady = true;
                        ByteBuffer buf = session.encoder.getOutputBuffer(outIndex);
                        int flags = session.encoderInfo.flags;
                        long ptsUs = session.encoderInfo.presentationTimeUs;
                        // Per the names used here, bit 2 marks codec config data, bit 1 a key
                        // frame and bit 4 (below) the end of the encoder stream.
                        boolean isConfig = (flags & 2) != 0;
                        boolean keyFrame;
                        if ((flags & 1) != 0) {
                            keyFrame = true;
                        } else {
                            keyFrame = false;
                        }
                        // Key frames carry the codec config bytes in front of the frame data.
                        byte[] prefix;
                        // Config buffers themselves get no prefix, so config bytes are never
                        // doubled.
                        if (keyFrame && !isConfig) {
                            prefix = session.configBytes;
                        } else {
                            prefix = DecodeSession.EMPTY_BYTES;
                        }
                        byte[] data = DecodeSession.EMPTY_BYTES;
                        if (buf != null && session.encoderInfo.size > 0) {
                            // With a 30-byte prefix and a 1000-byte buffer this is a 1030-byte
                            // array, the encoded data landing at index 30.
                            data = new byte[prefix.length + session.encoderInfo.size];
                            ArrayUtil.copyInto(0, 0, 0, 14, prefix, data);
                            ((Buffer) buf).position(session.encoderInfo.offset);
                            // The buffer position is set to the codec's offset first so the bulk
                            // read starts where the data really begins.
                            buf.get(data, prefix.length, session.encoderInfo.size);
                        }
                        // Released only after copying; the ByteBuffer must not be touched after
                        // this point.
                        session.encoder.releaseOutputBuffer(outIndex, false);
                        if ((flags & 4) != 0) {
                            // Recorded now, but the loop still returns this buffer's frame first;
                            // the exit happens on the next check after any frame is returned.
                            session.outputEos = true;
                        }
                        // Null or empty buffers yield no frame, though an end-of-stream flag on
                        // them still counts.
                        if (data.length != 0) {
                            if (isConfig) {
                                // Stored rather than returned, to be prefixed onto later key
                                // frames.
                                session.configBytes = CodecConfig.convert(session.owner, "chuyển mã", data);
                            } else {
                                // Map the encoder's PTS back to the source PTS recorded when the frame was rendered.
                                Long srcPtsLong = (Long)session.pendingPts.remove(ptsUs);
                                // The entry is removed so pendingPts does not grow; on a miss the
                                // encoder timestamp is used and the warning is logged once per
                                // session.
                                long srcPts = srcPtsLong != null ? srcPtsLong : ptsUs;
                                if (srcPtsLong == null && !session.ptsWarned) {
                                    session.ptsWarned = true;
                                    Log.w("EcoApV3Video", "không tra được PTS nguồn cho dấu " + (ptsUs / 1000) + "ms — encoder đổi dấu thời gian?");
                                }
                                // Frames at or below minPtsUs are counted in skipped and not
                                // returned; any accepted frame resets that count.
                                if (ptsUs > session.minPtsUs) {
                                    if (session.skipped > 0) {
                                        session.skipped = 0;
                                    }
                                    if (session.needFirst) {
                                        session.needFirst = false;
                                        long firstFrameMs = srcPts / 1000;
                                    }
                                    session.framesOut += 1L;
                                    // Output rate over windows of at least 2 s, by source PTS and by wall clock.
                                    long nowFps = SystemClock.uptimeMillis();
                                    // A negative fpsPtsUs means no window is open: the first frame
                                    // opens it with zero frames counted.
                                    long fpsPtsUs = session.fpsPtsUs;
                                    if (fpsPtsUs < 0L) {
                                        session.fpsPtsUs = srcPts;
                                        session.fpsStartMs = nowFps;
                                        session.fpsFrames = 0L;
                                    } else {
                                        long frames = session.fpsFrames += 1L;
                                        long dMs = nowFps - session.fpsStartMs;
                                        if (dMs >= 2000L) {
                                            // Example: 60 frames in 2000 ms of wall time while
                                            // source PTS advanced 2000 ms gives ptsFps 30 and
                                            // wallFps 30, so pct is 100; with wallFps 15 it is 50.
                                            // A zero span and Math.max guard both divisions
                                            // against zero.
                                            long span = (srcPts - fpsPtsUs) / 1000;
                                            long ptsFps = span > 0L ? frames * 1000 / span : 0L;
                                            long wallFps = frames * 1000 / Math.max(1L, dMs);
                                            if (ptsFps > 0L) {
                                                long pct = 100 * wallFps / ptsFps;
                                            }
                                            // The window restarts at this frame.
                                            session.fpsPtsUs = srcPts;
                                            session.fpsStartMs = nowFps;
                                            session.fpsFrames = 0L;
                                        }
                                    }
                                    result = new DecodedFrame(srcPts, keyFrame, data);
                                } else {
                                    session.skipped += 1;
                                }
                            }
                        }
                    }
                    // One frame per call; everything below only runs when this pass produced no
                    // frame.
                    if (result != null) return result;
                    if (session.outputEos) {
                        // An encoder end of stream with no frame ever emitted leaves an error in
                        // errorMessage; the loop exits and call returns null.
                        if (session.framesOut == 0L) {
                            session.errorMessage = BuilderInts.finish(new StringBuilder("encoder kết thúc mà không ra khung nào (")
                                    .append(session.width).append('x'), session.height, ')');
                            Log.e("EcoApV3Video", "encoder báo hết luồng mà KHÔNG ra khung nào — kiểm cầu GL (" + session.width + "x" + session.height + ") và cỡ buffer decoder khai");
                        }
                        break;
                    }
                    // The decoder side runs only when the encoder had nothing ready and the source
                    // has not ended, so encoded output is drained before more input is pushed.
                    boolean progressed = session.outputReady;
                    if (!session.outputReady && !session.sourceEnded) {
                        boolean advanced = false;
                        // Fills every free input buffer without waiting; readSampleData returning
                        // a negative size, or a null buffer, ends input with an empty buffer
                        // carrying flag 4.
                        while (!session.inputEos) {
                            int inIndex = session.decoder.dequeueInputBuffer(0L);
                            if (inIndex < 0) break;
                            ByteBuffer inBuf = session.decoder.getInputBuffer(inIndex);
                            int size = inBuf != null ? session.extractor.readSampleData(inBuf, 0) : -1;
                            if (size < 0) {
                                session.decoder.queueInputBuffer(inIndex, 0, 0, 0L, 4);
                                session.inputEos = true;
                            } else {
                                session.decoder.queueInputBuffer(inIndex, 0, size, session.extractor.getSampleTime(), 0);
                                session.extractor.advance();
                            }
                            advanced = true;
                        }
                        // Waits up to 10 ms for one decoded frame per pass.
                        int decIndex = session.decoder.dequeueOutputBuffer(session.decoderInfo, 10000L);
                        if (decIndex >= 0) {
                            boolean decEos = (session.decoderInfo.flags & 4) != 0;
                            long decPtsUs = session.decoderInfo.presentationTimeUs;
                            // targetUs of -1 means no seek is pending; otherwise empty buffers are
                            // not counted as dropped, only real frames before the target.
                            boolean dropping = session.decoderInfo.size > 0 && session.targetUs >= 0L && decPtsUs < session.targetUs;
                            if (dropping) {
                                // Still seeking towards targetUs: skip frames until it is reached or 1.5 s have passed.
                                if (session.pendingFrames++ == 0) {
                                    // The first dropped frame records where dropping began and
                                    // when, for the 1.5 s limit.
                                    session.firstPtsUs = decPtsUs;
                                    session.startMs = SystemClock.uptimeMillis();
                                }
                                long dropMs = SystemClock.uptimeMillis() - session.startMs;
                                // Once frames have been dropped for more than 1.5 s the target is
                                // abandoned and this frame is shown.
                                if (dropMs > 1500L) {
                                    Log.w("EcoApV3Video", "bỏ " + session.pendingFrames + " khung trong " + dropMs + "ms mà chưa tới đích " + (session.targetUs / 1000) + "ms (đang ở " + (decPtsUs / 1000) + "ms) — thôi đuổi, phát từ đây");
                                    session.targetUs = -1;
                                    session.pendingFrames = 0;
                                    dropping = false;
                                }
                            }
                            boolean render = session.decoderInfo.size > 0 && !dropping;
                            // Passing true renders the frame to the decoder's output surface;
                            // dropped and empty buffers are returned without rendering.
                            session.decoder.releaseOutputBuffer(decIndex, render);
                            // The first rendered frame while a target is set ends the seek,
                            // clearing the target and the drop counter.
                            if (render && session.targetUs >= 0) {
                                if (session.pendingFrames > 0) {
                                    long sourceMs = (decPtsUs - session.firstPtsUs) / 1000;
                                    long decodeMs = SystemClock.uptimeMillis();
                                    long reachedMs = decPtsUs / 1000;
                                    long targetMs = session.targetUs / 1000;
                                }
                                session.targetUs = -1;
                                session.pendingFrames = 0;
                            }
                            if (render) {
                                // Output timestamps advance by the source frame step, or ~30 fps when it is implausible.
                                long step = 33333L;
                                long delta;
                                if (session.lastDecodedPtsUs < 0L) {
                                    delta = 33333L;
                                } else {
                                    delta = decPtsUs - session.lastDecodedPtsUs;
                                }
                                if (1000L <= delta && delta < 1000001L) {
                                    step = delta;
                                }
                                long outPtsUs = session.outputPtsUs + step;
                                session.outputPtsUs = outPtsUs;
                                session.lastDecodedPtsUs = decPtsUs;
                                // This mapping is what the encoder side reads back when the frame
                                // comes out encoded.
                                session.pendingPts.put(outPtsUs, decPtsUs);
                                GlLayer gl = session.glContext;
                                TaskDispatcher abort = session.abortSignal;
                                // Throws if no abort signal was set on the session.
                                Intrinsics.checkNotNull(abort, "abort");
                                long deadline = SystemClock.uptimeMillis() + 2000L;
                                boolean frameArrived = false;
                                // Waits for frameAvailable in slices of at most 100 ms, so abort
                                // is polled about ten times a second; it also stops at the 2 s
                                // deadline or if wait throws, for example on interrupt. The flag
                                // is reset under the lock so one signal serves one frame.
                                synchronized (gl.frameLock) {
                                    while (true) {
                                        if (gl.frameAvailable) {
                                            gl.frameAvailable = false;
                                            frameArrived = true;
                                            break;
                                        }
                                        if ((Boolean) abort.invoke()) break;
                                        long remaining = deadline - SystemClock.uptimeMillis();
                                        if (remaining <= 0L) break;
                                        Object waitResult;
                                        try {
                                            gl.frameLock.wait(Math.min(remaining, 100L));
                                            waitResult = Unit.INSTANCE;
                                        } catch (Throwable th) {
                                            waitResult = ResultKt.createFailure(th);
                                        }
                                        if (ResultValue.errorOf(waitResult) != null) break;
                                    }
                                }
                                boolean rendered;
                                if (frameArrived) {
                                    Object updateResult;
                                    try {
                                        // Latches the newest image into the external texture; a
                                        // failure is logged and the frame counts as not drawn.
                                        gl.surfaceTexture.updateTexImage();
                                        updateResult = Unit.INSTANCE;
                                    } catch (Throwable exception) {
                                        updateResult = ResultKt.createFailure(exception);
                                    }
                                    Throwable error = ResultValue.errorOf(updateResult);
                                    if (error != null) {
                                        Log.e("EcoApV3Video", "updateTexImage lỗi", error);
                                    }
                                    rendered = !(updateResult instanceof Failure2);
                                } else {
                                    rendered = false;
                                }
                                // With no frame drawn this pass makes no progress; the log is
                                // suppressed when the session is already finished.
                                if (!rendered) {
                                    if (!session.finished) {
                                        Log.e("EcoApV3Video", "quá 2000ms không nhận được khung nào từ decoder");
                                    }
                                    advanced = false;
                                } else {
                                    GlLayer gl2 = session.glContext;
                                    SurfaceTexture surfaceTexture = gl2.surfaceTexture;
                                    float[] matrix = gl2.texMatrix;
                                    // The SurfaceTexture's transform is fed to the shader's
                                    // texture matrix so orientation and cropping follow the
                                    // producer.
                                    surfaceTexture.getTransformMatrix(matrix);
                                    GLES20.glViewport(0, 0, gl2.width, gl2.height);
                                    GLES20.glClearColor(0f, 0f, 0f, 1f);
                                    GLES20.glClear(16384);
                                    GLES20.glUseProgram(gl2.program);
                                    FloatBuffer floatBuffer = gl2.vertexBuffer;
                                    ((Buffer)floatBuffer).position(0);
                                    // Vertices are interleaved as three position values then two
                                    // texture values, a 20-byte stride; moving the position to 3
                                    // points the texture attribute at the first vertex's texture
                                    // values.
                                    GLES20.glVertexAttribPointer(gl2.positionHandle, 3, 5126, false, 20, floatBuffer);
                                    GLES20.glEnableVertexAttribArray(gl2.positionHandle);
                                    ((Buffer)floatBuffer).position(3);
                                    GLES20.glVertexAttribPointer(gl2.texCoordHandle, 2, 5126, false, 20, floatBuffer);
                                    GLES20.glEnableVertexAttribArray(gl2.texCoordHandle);
                                    GLES20.glUniformMatrix4fv(gl2.mvpMatrixHandle, 1, false, gl2.mvpMatrix, 0);
                                    GLES20.glUniformMatrix4fv(gl2.texMatrixHandle, 1, false, matrix, 0);
                                    GLES20.glActiveTexture(33984);
                                    GLES20.glBindTexture(36197, gl2.textureId);
                                    GLES20.glUniform1i(gl2.samplerHandle, 0);
                                    // Draws the four vertices of the vertex buffer, then the
                                    // attributes, texture and program are unbound.
                                    GLES20.glDrawArrays(5, 0, 4);
                                    GLES20.glDisableVertexAttribArray(gl2.positionHandle);
                                    GLES20.glDisableVertexAttribArray(gl2.texCoordHandle);
                                    GLES20.glBindTexture(36197, 0);
                                    GLES20.glUseProgram(0);
                                    EGLDisplay display = session.glContext.eglDisplay;
                                    EGLSurface surface = session.glContext.eglSurface;
                                    // EGL takes nanoseconds: an output PTS of 66666 µs becomes
                                    // 66,666,000 ns.
                                    EGLExt.eglPresentationTimeANDROID(display, surface, outPtsUs * 1000L);
                                    // A failed swap logs the EGL error in hex and counts as no
                                    // progress.
                                    if (!EGL14.eglSwapBuffers(display, surface)) {
                                        Log.e("EcoApV3Video", "eglSwapBuffers hỏng: 0x" + Integer.toHexString(EGL14.eglGetError()));
                                        advanced = false;
                                    } else {
                                        advanced = true;
                                    }
                                }
                            } else {
                                // Releasing a dropped or empty buffer still counts as progress.
                                advanced = true;
                            }
                            if (decEos) {
                                // Stops feeding on later passes and makes the encoder dequeue wait
                                // 10 ms.
                                session.sourceEnded = true;
                            }
                        }
                        progressed = progressed || advanced;
                    }
                    if (progressed) {
                        // Any progress resets both the 5 s stall timer and the drain timer.
                        lastSourceProgressMs = SystemClock.uptimeMillis();
                        stallStartMs = 0;
                    } else if (session.sourceEnded) {
                        // Source ended: give the codecs 300 ms to drain before giving up.
                        long now = SystemClock.uptimeMillis();
                        // The first idle pass starts the drain timer; after more than 300 ms idle
                        // the loop exits, recording an error only if no frame ever came out.
                        if (stallStartMs == 0L) {
                            stallStartMs = now;
                        } else if (now - stallStartMs > 300L) {
                            if (session.framesOut == 0L) {
                                session.errorMessage = BuilderInts.finish(new StringBuilder("hết nguồn mà không ra khung nào (")
                                        .append(session.width).append('x'), session.height, ')');
                                Log.e("EcoApV3Video", "hết nguồn mà KHÔNG ra khung nào — kiểm cầu GL (" + session.width + "x" + session.height + ") và cỡ buffer decoder khai");
                            }
                            break;
                        }
                    } else if (SystemClock.uptimeMillis() - lastSourceProgressMs > 5000L) {
                        // With the source still running and nothing moving for over 5 s, the
                        // pipeline is treated as stuck and the loop stops.
                        session.errorMessage = "đường ống chuyển mã tắc 5000ms (khung đã ra=" + session.framesOut + ")";
                        Log.e("EcoApV3Video", "đường ống chuyển mã tắc 5000ms (khung đã ra=" + session.framesOut + ", hết nguồn=" + session.sourceEnded + ") — dừng");
                        break;
                    }
                }
                // Reached only after a break or once the session is finished, so null marks the
                // end of output.
                return null;
            case 1:
                ProtoWriter this_ = (ProtoWriter) this.source;
                Intrinsics.checkNotNull(this_, "this$0");
                // Returns the next id stored under the key next_alarm_manager_id in the
                // WorkDatabase.
                return FutureUtil.nextId((WorkDatabase)this_.database, "next_alarm_manager_id");
            case 2:
                JsReplyProxyBoundaryInterface boundaryInterface = (JsReplyProxyBoundaryInterface) this.source;
                return new JsReplyProxyAdapter(boundaryInterface);
            case 3:
                return StreamDecoder.decode((ByteArrayInputStream) this.source, null);
            case 4:
                Process process = (Process) this.source;
                // readLine blocks until the process closes its output; lines are read as UTF-8.
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
                StringBuilder combined = new StringBuilder();
                String readLine = "";
                while ((readLine = reader.readLine()) != null) {
                    combined.append(readLine);
                    combined.append(System.lineSeparator());
                }
                // Lines are joined with the platform separator and trimmed, dropping the last
                // separator; no output gives an empty string.
                return combined.toString().trim();
            default:
                // Any kind other than 0 to 4 lands here.
                WebViewRendererBoundaryInterface boundaryInterface2 = (WebViewRendererBoundaryInterface) this.source;
                WebViewRenderProcessWrapper webViewRenderProcessWrapper = new WebViewRenderProcessWrapper();
                webViewRenderProcessWrapper.rendererBoundary = boundaryInterface2;
                return webViewRenderProcessWrapper;
        }
    }
}
