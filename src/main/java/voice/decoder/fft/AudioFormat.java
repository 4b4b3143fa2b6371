/*
 * Holds a PCM format's rate, sample size and channel count, and derives the byte size of one frame
 * from them.
 */
package voice.decoder.fft;

/**
 * PCM 音频格式：采样率、采样位数、声道数，小端有符号
 */
public class AudioFormat {

    private final float sampleRate;
    private final int sampleSizeInBits;
    private final int channels;

    public AudioFormat(float sampleRate, int sampleSizeInBits, int channels) {
        this.sampleRate = sampleRate;
        this.sampleSizeInBits = sampleSizeInBits;
        this.channels = channels;
    }

    public float getSampleRate() {
        return sampleRate;
    }

    public int getSampleSizeInBits() {
        return sampleSizeInBits;
    }

    public int getChannels() {
        return channels;
    }

    /**
     * Bytes of one frame: one sample of every channel.
     */
    public int getFrameSize() {
        // Sample bits are rounded up to whole bytes first: 16 bits with 2 channels gives 4 bytes,
        // and 12 bits mono gives 2.
        return (sampleSizeInBits + 7) / 8 * channels;
    }
}
