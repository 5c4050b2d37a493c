/*
 * Stand-in for the Aliyun LinkVisual media SDK's audio format (com.aliyun.iotx.linkvisual.media.audio.AudioParams),
 * which is not served.
 */
package com.aliyun.iotx.linkvisual.media.audio;

public class AudioParams {

    public static final AudioParams AUDIOPARAM_MONO_8K_G711A = new AudioParams(8000, 1, 16, 1);

    public final int sampleRate;
    public final int channels;
    public final int bitsPerSample;
    public final int codec;

    public AudioParams(int sampleRate, int channels, int bitsPerSample, int codec) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.bitsPerSample = bitsPerSample;
        this.codec = codec;
    }
}
