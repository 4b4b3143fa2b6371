package voice.decoder;

/**
 * 一帧频谱里的一个峰值
 */
class FreqAmplitude {

    /**
     * Frequency in units of SignalAnalyser.FREQ_UNIT hertz.
     */
    int frequencyY;
    float amplitude;
    /**
     * 1: a big peak (at least half the strongest of its frame), 2: a smaller one.
     */
    int peakType;
    /**
     * 1: the strongest peak of its frame, 2: any other.
     */
    int order;
    /**
     * Amplitude over the strongest other peak of the frame (over the threshold when alone): at
     * least 1 only for the strongest.
     */
    float relative;
}
