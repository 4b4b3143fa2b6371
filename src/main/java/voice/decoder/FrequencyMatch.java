/*
 * Pairs a spectrum peak with the analysis step at which it was seen.
 */
package voice.decoder;

/**
 * 某一时刻匹配到的峰值
 */
class FrequencyMatch {

    long timeIdx;
    FreqAmplitude frequency;

    FrequencyMatch(long timeIdx, FreqAmplitude frequency) {
        this.timeIdx = timeIdx;
        this.frequency = frequency;
    }
}
