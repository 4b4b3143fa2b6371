/*
 * Runs an in-place iterative radix-2 Cooley-Tukey transform over real input. The constructor
 * checks the size and tables the twiddle factors once. forwardTransform spreads the samples into
 * complex pairs, reorders them by bit-reversed index and then merges butterflies of length 2, 4,
 * and so on up to size. modulus reads one bin's magnitude from the result.
 */
package voice.decoder.fft;

/**
 * 实数序列的快速傅里叶变换（基 2）
 */
public class FFT {

    private final int size;
    private final float[] cos;
    private final float[] sin;

    /**
     * @param size a power of two
     */
    public FFT(int size) {
        if (size < 2 || (size & (size - 1)) != 0)
            throw new IllegalArgumentException("fft size must be a power of two: " + size);
        this.size = size;
        cos = new float[size / 2];
        sin = new float[size / 2];
        for (int i = 0; i < size / 2; ++i) {
            // The table holds e^(-2πi·k/size) for the first half-turn only; the butterflies never
            // need more than that.
            cos[i] = (float) Math.cos(-2 * Math.PI * i / size);
            sin[i] = (float) Math.sin(-2 * Math.PI * i / size);
        }
    }

    public int getFFTSize() {
        return size;
    }

    /**
     * buf holds 2 × size floats: on entry its first size entries are the real samples, on return it
     * holds the size complex bins as (re, im) pairs.
     */
    public void forwardTransform(float[] buf) {
        // Going from the top down means each slot buf[i] is read before any write reaches it,
        // because writes land at 2i or above.
        for (int i = size - 1; i >= 0; --i) {
            buf[2 * i] = buf[i];
            buf[2 * i + 1] = 0;
        }
        // bit-reversal permutation
        for (int i = 1, j = 0; i < size; ++i) {
            // j is a bit-reversed counter kept in step with i: for size 8, i = 1 gives j = 4 and i
            // = 3 gives j = 6.
            int bit = size >> 1;
            for (; (j & bit) != 0; bit >>= 1)
                j ^= bit;
            j |= bit;
            // Swapping only when i < j moves each pair exactly once, and leaves indices equal to
            // their own reverse in place.
            if (i < j) {
                float t = buf[2 * i];
                buf[2 * i] = buf[2 * j];
                buf[2 * j] = t;
                t = buf[2 * i + 1];
                buf[2 * i + 1] = buf[2 * j + 1];
                buf[2 * j + 1] = t;
            }
        }
        for (int len = 2; len <= size; len <<= 1) {
            int step = size / len;
            for (int start = 0; start < size; start += len) {
                for (int k = 0; k < len / 2; ++k) {
                    int a = 2 * (start + k), b = 2 * (start + k + len / 2);
                    // Stepping by size / len picks e^(-2πi·k/len) out of the full table: with size
                    // 8 and len 4, k = 1 reads entry 2, the angle -π/2.
                    float wr = cos[k * step], wi = sin[k * step];
                    float xr = buf[b] * wr - buf[b + 1] * wi;
                    float xi = buf[b] * wi + buf[b + 1] * wr;
                    // The butterfly writes a - w·b into the upper slot first, because buf[a] is
                    // still needed before it is overwritten.
                    buf[b] = buf[a] - xr;
                    buf[b + 1] = buf[a + 1] - xi;
                    buf[a] += xr;
                    buf[a + 1] += xi;
                }
            }
        }
    }

    /**
     * Magnitude of bin of a transformed buffer.
     */
    public float modulus(float[] buf, int bin) {
        float re = buf[2 * bin], im = buf[2 * bin + 1];
        return (float) Math.sqrt(re * re + im * im);
    }
}
