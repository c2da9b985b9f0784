package com.obrinex.screenmirroring.casttotv.miracast.direct.utils;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/** The 16-bit little-endian volume and mix rules that direct audio mirroring applies to each PCM buffer. */
public class EcoAudioUtilsTest {
    private static byte[] pcm(int... samples) {
        byte[] b = new byte[samples.length * 2];
        for (int i = 0; i < samples.length; i++) {
            b[2 * i] = (byte) samples[i];
            b[2 * i + 1] = (byte) (samples[i] >> 8);
        }
        return b;
    }

    @Test
    public void volumeScalesSignedSamplesAndClampsInsteadOfWrapping() {
        byte[] buf = pcm(1000, -1000, 20000, -20000, -32768);
        new EcoAudioUtils().applyVolume(buf, 2f);
        assertArrayEquals(pcm(2000, -2000, 32767, -32768, -32768), buf);
    }

    @Test
    public void mixAddsScaledSamplesWithClampAndSkipsUnequalBuffers() {
        byte[] dst = new byte[4];
        new EcoAudioUtils().ecoApplyVolumeAndMix(pcm(30000, -100), 1f, pcm(10000, 300), 0.5f, dst);
        assertArrayEquals(pcm(32767, 50), dst);

        byte[] untouched = pcm(7);
        new EcoAudioUtils().ecoApplyVolumeAndMix(pcm(1, 2), 1f, pcm(1), 1f, untouched);
        assertArrayEquals(pcm(7), untouched);
    }
}
