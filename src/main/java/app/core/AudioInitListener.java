package app.core;

import android.content.Context;

import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;

/**
 * Renderers for PreviewActivity's player whose audio passes through a PcmResampler, so the
 * played sound also reaches the direct-audio ring.
 */
public final class AudioInitListener extends DefaultRenderersFactory {
    public final PcmResampler resampler;

    public AudioInitListener(Context context, PcmResampler resampler) {
        super(context);
        this.resampler = resampler;
    }

    @Override
    protected final AudioSink buildAudioSink(Context context, boolean enableFloatOutput, boolean enableAudioTrackPlaybackParams) {
        return new DefaultAudioSink.Builder(context)
                .setEnableFloatOutput(enableFloatOutput)
                .setEnableAudioTrackPlaybackParams(enableAudioTrackPlaybackParams)
                .setAudioProcessors(new AudioProcessor[]{this.resampler})
                .build();
    }
}
