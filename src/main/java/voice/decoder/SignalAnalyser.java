package voice.decoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import voice.Constants;

/**
 * 信令识别 <br/>
 * Description: 跟踪每帧频谱的峰值，每段峰值还原成一个码元。一个信令是起始音 START_TOKEN、每个十六进制位一个音（码元为该位的值加 1，与前一位相同时用
 * OVERLAP_TOKEN）、结束音 STOP_TOKEN；码元 i 的频率是 codeFreqs[i]。<br/>
 */
public class SignalAnalyser {

    /**
     * Hertz per unit of FreqAmplitude.frequencyY.
     */
    static final int FREQ_UNIT = 10;
    /**
     * A track's mean frequency must lie this many units from a code frequency, the same distance
     * FrequencyInfo allows between matched peaks.
     */
    private static final int FREQ_TOLERANCE = 5;
    private static final float MIN_AMPLITUDE = 1f;
    /**
     * A peak must be this many times the band's median (the noise floor)...
     */
    private static final float NOISE_RATIO = 4f;
    /**
     * ...and at least this share of the frame's strongest peak.
     */
    private static final float PEAK_RATIO = 0.25f;
    /**
     * Two tracks of one code frequency this few steps apart are one tone.
     */
    private static final int MAX_GAP = 2;

    private int[] codeFreqs;
    private int minFreq, maxFreq;
    private final int minMatchCount, maxMatchCount;
    private int fftSize = Constants.DEFAULT_BUFFER_SIZE;
    private int minFreqIdx, maxFreqIdx;
    private boolean logErrorSignals;
    private FFTVoiceRecognition.RecognitionListener listener;

    private long timeIdx;
    private int stepSize;
    private final List<FrequencyInfo> tracking = new ArrayList<FrequencyInfo>();
    // Finished tones of the current signal, ordered by start time; idx holds each one's code.
    private final List<FrequencyInfo> tones = new ArrayList<FrequencyInfo>();
    private boolean started;

    /**
     * @param minMatchCount fewest steps a tone lasts
     * @param maxMatchCount most steps a tone lasts
     */
    public SignalAnalyser(int[] codeFreqs, int minFreq, int maxFreq, int minMatchCount, int maxMatchCount) {
        this.codeFreqs = codeFreqs;
        this.minFreq = minFreq;
        this.maxFreq = maxFreq;
        this.minMatchCount = minMatchCount;
        this.maxMatchCount = maxMatchCount;
        computeFreqIdx();
    }

    protected void info(String info) {
    }

    public void setLogErrorSignals(boolean logErrorSignals) {
        this.logErrorSignals = logErrorSignals;
    }

    /**
     * Listens on another code table; the band reaches one step beyond each end, as in Constants.
     */
    public void setFreqs(int[] freqs) {
        int step = freqs[1] - freqs[0];
        codeFreqs = freqs;
        minFreq = freqs[0] - step;
        maxFreq = freqs[freqs.length - 1] + step;
        computeFreqIdx();
    }

    /**
     * The bin indices hold until the first analyFFT call gives the real FFT size; before that
     * Constants.DEFAULT_BUFFER_SIZE is assumed.
     */
    private void computeFreqIdx() {
        minFreqIdx = Math.max(1, (int) ((long) minFreq * fftSize / Constants.DEFAULT_SAMPLE_RATE));
        maxFreqIdx = Math.min(fftSize / 2, (int) ((long) maxFreq * fftSize / Constants.DEFAULT_SAMPLE_RATE) + 2);
    }

    public int getMinFreqIdx() {
        return minFreqIdx;
    }

    public int getMaxFreqIdx() {
        return maxFreqIdx;
    }

    public FFTVoiceRecognition.RecognitionListener getListener() {
        return listener;
    }

    public void setListener(FFTVoiceRecognition.RecognitionListener listener) {
        this.listener = listener;
    }

    /**
     * Takes one step of input. amplitudes holds the magnitudes of bins minFreqIdx..maxFreqIdx - 1;
     * null marks the end of input, which ends every open track.
     */
    public void analyFFT(AudioData data, float[] amplitudes, int fftSize) {
        if (fftSize != this.fftSize) {
            this.fftSize = fftSize;
            computeFreqIdx();
        }
        if (amplitudes == null) {
            for (FrequencyInfo f : tracking)
                finish(f);
            tracking.clear();
            if (started && logErrorSignals)
                info("input ended without a stop tone");
            tones.clear();
            started = false;
            timeIdx = 0;
            return;
        }
        stepSize = data.getBufferSize() - data.getOverlap();
        Set<FreqAmplitude> peaks = findPeaks(amplitudes);
        Set<FreqAmplitude> taken = new HashSet<FreqAmplitude>();
        List<FrequencyInfo> ended = new ArrayList<FrequencyInfo>();
        for (Iterator<FrequencyInfo> it = tracking.iterator(); it.hasNext(); ) {
            FrequencyInfo f = it.next();
            boolean alive = f.checkFreq(timeIdx, peaks);
            if (f.times.last().timeIdx == timeIdx)
                taken.add(f.times.last().frequency);
            if (!alive) {
                it.remove();
                ended.add(f);
            }
        }
        // A peak that no track took starts a track of its own.
        for (FreqAmplitude p : peaks)
            if (!taken.contains(p))
                tracking.add(new FrequencyInfo(p.frequencyY, timeIdx, p));
        for (FrequencyInfo f : ended)
            finish(f);
        ++timeIdx;
    }

    private Set<FreqAmplitude> findPeaks(float[] a) {
        float[] band = Arrays.copyOfRange(a, minFreqIdx, maxFreqIdx);
        Arrays.sort(band);
        float threshold = Math.max(band[band.length / 2] * NOISE_RATIO, MIN_AMPLITUDE);
        List<Integer> bins = new ArrayList<Integer>();
        float strongest = 0, second = 0;
        for (int i = minFreqIdx + 1; i < maxFreqIdx - 1; ++i) {
            if (a[i] > a[i - 1] && a[i] >= a[i + 1] && a[i] > threshold) {
                bins.add(i);
                if (a[i] > strongest) {
                    second = strongest;
                    strongest = a[i];
                } else if (a[i] > second)
                    second = a[i];
            }
        }
        Set<FreqAmplitude> peaks = new LinkedHashSet<FreqAmplitude>();
        for (int i : bins) {
            if (a[i] < strongest * PEAK_RATIO)
                continue;
            FreqAmplitude p = new FreqAmplitude();
            // The bins of a steady tone fall off as one over their distance from it, so its offset
            // from bin i is the larger neighbour's share of the pair.
            float offset = a[i + 1] >= a[i - 1] ? a[i + 1] / (a[i] + a[i + 1]) : -a[i - 1] / (a[i] + a[i - 1]);
            p.frequencyY = Math.round((i + offset) * Constants.DEFAULT_SAMPLE_RATE / fftSize / FREQ_UNIT);
            p.amplitude = a[i];
            p.peakType = a[i] * 2 >= strongest ? 1 : 2;
            p.order = a[i] == strongest ? 1 : 2;
            float other = a[i] == strongest ? second : strongest;
            p.relative = a[i] / (other > 0 ? other : threshold);
            peaks.add(p);
        }
        return peaks;
    }

    /**
     * Index of the code frequency nearest to the track's mean frequency, or -1 when none is near.
     */
    private int codeOf(FrequencyInfo f) {
        float sum = 0;
        for (int i = 0; i < f.times.size(); ++i)
            sum += f.times.get(i).frequency.frequencyY;
        float freq = sum / f.times.size() * FREQ_UNIT;
        for (int i = 0; i < codeFreqs.length; ++i)
            if (Math.abs(codeFreqs[i] - freq) <= FREQ_TOLERANCE * FREQ_UNIT)
                return i;
        return -1;
    }

    private void finish(FrequencyInfo f) {
        int count = f.realTimes.size();
        if (count < minMatchCount || count > maxMatchCount)
            return;
        f.removeSmallMatch();
        f.idx = codeOf(f);
        if (f.idx < 0 || (!started && f.idx != Constants.START_TOKEN))
            return;
        int pos = tones.size();
        while (pos > 0 && f.realTimes.first().timeIdx < tones.get(pos - 1).realTimes.first().timeIdx)
            --pos;
        tones.add(pos, f);
        if (f.idx == Constants.START_TOKEN && !started) {
            started = true;
            if (listener != null)
                listener.onStartRecognition();
        } else if (f.idx == Constants.STOP_TOKEN)
            decode();
    }

    /**
     * Reads the tones from the last start tone to the stop tone as hex digits and hands them on.
     */
    private void decode() {
        List<Integer> codes = new ArrayList<Integer>();
        long startTime = 0, end = -MAX_GAP - 1;
        for (FrequencyInfo f : tones) {
            // consecutive tracks of one code are pieces of one tone
            if (!codes.isEmpty() && codes.get(codes.size() - 1) == f.idx && f.realTimes.first().timeIdx - end <= MAX_GAP) {
                end = Math.max(end, f.realTimes.last().timeIdx);
                continue;
            }
            if (f.idx == Constants.START_TOKEN) {
                codes.clear();
                startTime = f.realTimes.first().timeIdx;
            }
            codes.add(f.idx);
            end = f.realTimes.last().timeIdx;
            if (f.idx == Constants.STOP_TOKEN)
                break;
        }
        tones.clear();
        started = false;

        int digitCount = Constants.DEFAULT_CODE_BOOK.length();
        int[] hexCode = new int[codes.size() - 2];
        for (int i = 1; i < codes.size() - 1; ++i) {
            int code = codes.get(i);
            if (code >= 1 && code <= digitCount)
                hexCode[i - 1] = code - 1;
            else if (code == Constants.OVERLAP_TOKEN && i > 1)
                hexCode[i - 1] = hexCode[i - 2];
            else {
                if (logErrorSignals)
                    info("bad signal " + codes + " at step " + startTime);
                return;
            }
        }
        info("signal " + codes + " at " + startTime * stepSize * 1000 / Constants.DEFAULT_SAMPLE_RATE + " ms");
        if (listener != null)
            listener.onStopRecognition(codeFreqs[0], hexCode, (int) startTime);
    }
}
