package app.core;

import android.annotation.SuppressLint;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.projection.MediaProjection;
import android.os.Build;

import com.obrinex.screenmirroring.casttotv.miracast.direct.frame.FrameEco;

/**
 * The phone's own playback (media, games, unknown usages) captured through the screen-capture
 * grant, Android 10 and above. The names of the settings are the ones the direct streamer uses:
 * audioSourcePort is the capture sample rate (0: the rate prepareAudio set), resolumeOscAudioSize
 * the bytes read per frame (0: the buffer size given at construction), resolumeOscAudioLock makes
 * the reads blocking. resolumeOscAudioCapture is kept as set; nothing in the tree shows what a
 * true value changes.
 */
public final class InternalAudioSource extends AudioSourceBase {
    public final MediaProjection mediaProjection;
    public final MediaProjection.Callback projectionCallback;
    public final int bufferSize;

    public int audioSourcePort;
    public boolean resolumeOscAudioCapture;
    public int resolumeOscAudioSize;
    public boolean resolumeOscAudioLock;

    private AudioRecord audioRecord;
    private volatile boolean running;
    private Thread thread;

    public InternalAudioSource(MediaProjection mediaProjection, MediaProjection.Callback projectionCallback, int bufferSize) {
        this.mediaProjection = mediaProjection;
        this.projectionCallback = projectionCallback;
        this.bufferSize = bufferSize;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void processCallback(FrameListener2 listener) {
        if (running) {
            return;
        }
        if (Build.VERSION.SDK_INT < 29) {
            throw new IllegalStateException("internal audio needs Android 10");
        }
        int rate = audioSourcePort > 0 ? audioSourcePort : sampleRate;
        int channel = stereo ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        int readSize = resolumeOscAudioSize > 0 ? resolumeOscAudioSize : bufferSize;
        int minSize = AudioRecord.getMinBufferSize(rate, channel, AudioFormat.ENCODING_PCM_16BIT);
        AudioPlaybackCaptureConfiguration config = new AudioPlaybackCaptureConfiguration.Builder(mediaProjection)
                .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                .addMatchingUsage(AudioAttributes.USAGE_GAME)
                .addMatchingUsage(AudioAttributes.USAGE_UNKNOWN)
                .build();
        AudioRecord record = new AudioRecord.Builder()
                .setAudioFormat(new AudioFormat.Builder()
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .setSampleRate(rate)
                        .setChannelMask(channel)
                        .build())
                .setBufferSizeInBytes(Math.max(minSize, readSize * 2))
                .setAudioPlaybackCaptureConfig(config)
                .build();
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            throw new IllegalStateException("internal audio could not be opened");
        }
        audioRecord = record;
        record.startRecording();
        running = true;
        final int mode = resolumeOscAudioLock ? AudioRecord.READ_BLOCKING : AudioRecord.READ_NON_BLOCKING;
        thread = new Thread(() -> {
            byte[] buffer = new byte[readSize];
            while (running) {
                int read = record.read(buffer, 0, buffer.length, mode);
                if (read < 0) {
                    break;
                }
                if (read == 0) {
                    try {
                        Thread.sleep(2);
                    } catch (InterruptedException e) {
                        break;
                    }
                    continue;
                }
                byte[] block = new byte[read];
                System.arraycopy(buffer, 0, block, 0, read);
                listener.onFrame(new FrameEco(block, 0, read, System.nanoTime() / 1000));
            }
        }, "InternalAudioSource");
        thread.start();
    }

    @Override
    public void stop() {
        running = false;
        Thread t = thread;
        thread = null;
        if (t != null) {
            try {
                t.join(500);
            } catch (InterruptedException ignored) {
            }
        }
        AudioRecord record = audioRecord;
        audioRecord = null;
        if (record != null) {
            try {
                record.stop();
            } catch (IllegalStateException ignored) {
            }
            record.release();
        }
    }

    @Override
    public void release() {
        stop();
    }
}
