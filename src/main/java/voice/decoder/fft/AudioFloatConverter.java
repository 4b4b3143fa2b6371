package voice.decoder.fft;

/**
 * 把 PCM 字节转换成 -1..1 的浮点采样
 */
public abstract class AudioFloatConverter {

    /**
     * Only 16-bit little-endian signed PCM is supported; the first channel of each frame is read.
     */
    public static AudioFloatConverter getConverter(final AudioFormat format) {
        if (format.getSampleSizeInBits() != 16)
            throw new IllegalArgumentException("only 16 bit pcm is supported");
        final int frameSize = format.getFrameSize();
        return new AudioFloatConverter() {
            @Override public float[] toFloatArray(byte[] in, int inOff, float[] out, int outOff, int outLen) {
                for (int i = 0; i < outLen; ++i) {
                    int p = inOff + i * frameSize;
                    out[outOff + i] = (short) ((in[p] & 0xff) | (in[p + 1] << 8)) / 32768f;
                }
                return out;
            }
        };
    }

    /**
     * Converts outLen frames of in, starting at byte inOff, into out from outOff.
     */
    public abstract float[] toFloatArray(byte[] in, int inOff, float[] out, int outOff, int outLen);
}
