/*
 * Tracks one frequency across successive time steps as a list of matches, each holding a time
 * index and the FreqAmplitude chosen at that step. checkFreq is called once per step with that
 * step's candidate peaks. It either appends the nearest candidate or ends the run, recording a
 * code in endReason. addTime keeps the running counters that the end rules read. removeSmallMatch
 * trims a long run to about five steps around its strongest point.
 */
package voice.decoder;

import java.util.Set;

class FrequencyInfo implements Comparable<FrequencyInfo> {

    int frequencyY;

    //下面字段用于确定本频率是否依附在主频率上
    boolean isNested = false;
    int nestedBy = -1;
    int nestReason = 0;

    //此频率最多的匹配的频率
    int preciseFreqCount = 0;
    //此频率周围所有相邻频率的平均差距
    float avgMatchDistance = -1;

    //连续多少次没有匹配到
    int shortFreqCount = 0;
    int prePeakType = 1;
    int preOrderType = 1;
    int idx = 0;
    /**
     * Counts added points whose peakType is 1.
     */
    int bigMatchCount = 0;

    int orderMatchCount = 0; //本频率时间偏序关系匹配的个数

    MyArrayList<FrequencyMatch> times = new MyArrayList<FrequencyMatch>();
    /**
     * Starts as the same list as times. removeSmallMatch gives times a new list, after which
     * realTimes still holds the untrimmed run.
     */
    MyArrayList<FrequencyMatch> realTimes;// 若保存的不是值，需要注意正确删除

    /**
     * Index into times of the largest amplitude and of the largest relative value; -1 until the
     * first point is added.
     */
    int maxAmplitudeIdx = -1;
    int maxRelativeIdx = -1;
    boolean preDowning = false;

    int endReason = 0;

    FrequencyInfo(int f) {
        frequencyY = f;
        realTimes = times;
    }

    FrequencyInfo(int f, long timeIdx, FreqAmplitude amplitude) {
        frequencyY = f;
        realTimes = times;
        addTime(timeIdx, amplitude);
    }

    @Override
    public int compareTo(FrequencyInfo another) {
        return frequencyY - another.frequencyY;
    }

    public long howLongTime() {
        return times.last().timeIdx - times.first().timeIdx + 1;
    }

    public long realHowLongTime() {
        return realTimes.last().timeIdx - realTimes.first().timeIdx + 1;
    }

    public float avgMatchDistance() {
        // The result is cached after the first call, so points added later do not change it.
        if (avgMatchDistance >= 0)
            return avgMatchDistance;
        float sum = 0;
        for (int i = 0; i < times.size(); ++i) {
            sum += Math.abs(frequencyY - times.get(i).frequency.frequencyY);
        }
        // Example: frequencyY 100 with matches at 100, 102 and 98 gives (0+2+2)/3 ≈ 1.33.
        avgMatchDistance = sum / times.size();
        return avgMatchDistance;
    }

    /**
     * 检查一个频率点是否与阈值距离内有最大值，相邻时间频率是否满足大小序关系
     */
    public boolean checkFreq(long time, Set<FreqAmplitude> amplitudes) {
        // Picks the candidate closest to frequencyY, within a distance of 5; on a tie the first
        // one seen wins.
        int freDistan = Integer.MAX_VALUE;
        FreqAmplitude selected = null;
        for (FreqAmplitude a : amplitudes) {
            int delta = Math.abs(frequencyY - a.frequencyY);
            if (delta > 5)
                continue;
            if (delta < freDistan) {
                selected = a;
                freDistan = delta;
            }
        }
        if (selected == null) { //此频率下没有满足阈值的点
            preDowning = true;
            ++shortFreqCount;
            // One miss is tolerated. A second miss in a row ends the run, because addTime resets
            // the counter after each match.
            if (shortFreqCount >= 2) {//漏了2次就算结束
                endReason = 1;
                return false;
            } else
                return true;
        } else {
            // The jump is measured against the last matched frequency rather than frequencyY, so
            // it is checked step by step.
            if (times.size() > 0 && Math.abs(times.last().frequency.frequencyY - selected.frequencyY) > 5) {//峰值变动太大，接力频率
                endReason = 8;
                return false;
            }
            boolean peakDowning = false;
            // Falling means the last two amplitudes decrease and the new point is lower than at
            // least one of them.
            if (times.size() >= 2 && times.get(times.size() - 2).frequency.amplitude > times.get(times.size() - 1).frequency.amplitude &&
                    (times.get(times.size() - 1).frequency.amplitude > selected.amplitude || times.get(times.size() - 2).frequency.amplitude > selected.amplitude)) {
                peakDowning = true;
            }
            if (peakDowning && orderMatchCount == 0 && times.size() == 2
                    && selected.peakType == 2 && times.last().frequency.peakType == 2 && times.first().frequency.peakType == 2) {
                endReason = 2;
                return false;
            }
            // Unlike the other end rules, these two add the current point before ending.
            if (selected.peakType == 2 && prePeakType == 2) {
                if (bigMatchCount >= 2) {// 出现两次局部最大值或最大值，其他失败点不要
                    addTime(time, selected);
                    endReason = 3;
                    return false;
                } else if (orderMatchCount >= 2 && preOrderType == 2 && selected.order == 2) {//出现大小序列，且上一个点也是最大值
                    addTime(time, selected);
                    endReason = 4;
                    return false;
                }
            }
            // After a falling step or a miss, a rise ends the run without adding the new point.
            // This applies when the last point is peakType 2 and type-1 peaks exist, or when it is
            // order 2 and only order matches exist.
            if (times.size() > 0 && preDowning && times.last().frequency.amplitude < selected.amplitude
                    && ((bigMatchCount > 0 && times.last().frequency.peakType == 2)
                    || (bigMatchCount == 0 && orderMatchCount > 0 && times.last().frequency.order == 2))) {
                endReason = 5;
                return false;
            }
            // With six or more points, a dip at the last point followed by a new peakType 2 point
            // ends the run.
            if (times.size() >= 6 //最大值并且是下降趋势
                    && times.last().frequency.amplitude < times.get(times.size() - 2).frequency.amplitude && times.last().frequency.amplitude < selected.amplitude
                    && selected.peakType == 2) {
                if (bigMatchCount > 0) {
                    if (times.last().frequency.peakType == 2) {
                    }
                }
                endReason = 5;
                return false;
            }
            // Ends when the peak types read 1, 1, 2 and the new point is 1.
            if (times.size() > 3 && selected.peakType == 1 && times.last().frequency.peakType == 2
                    && times.get(times.size() - 2).frequency.peakType == 1 && times.get(times.size() - 3).frequency.peakType == 1) {
                endReason = 6;
                return false;
            }
            // Only here is preDowning set from the trend; a miss always sets it to true.
            addTime(time, selected);
            preDowning = peakDowning;
            return true;
        }
    }

    public void addTime(long time, FreqAmplitude selected) {
        addTime(new FrequencyMatch(time, selected));
    }

    /**
     * 只针对无关点去除，保证真实的点都存在，即不将真实点去除 仿照最大值，先扩展到相邻最近值，再扩展到左右较近点，若多于5个，返回，否则增加较小值
     */
    public FrequencyInfo removeSmallMatch() {
        // Runs spanning 5 time steps or fewer are returned unchanged.
        if (times.last().timeIdx - times.first().timeIdx + 1 <= 5)
            return this;
        int left = maxAmplitudeIdx;
        int right = maxAmplitudeIdx;
        // The window starts at the strongest-amplitude point, or at the strongest-relative point
        // when the former has order 2 and order matches exist.
        if (times.get(maxAmplitudeIdx).frequency.order == 2 && orderMatchCount > 0) {
            left = maxRelativeIdx;
            right = maxRelativeIdx;
        }
        // Grows the window one adjacent point at a time until it spans 5 steps (for example, time
        // indices 3 to 7) or until neither side has an adjacent point.
        do {
            // A neighbour counts only if its time index is exactly one step away.
            FreqAmplitude previous = left - 1 >= 0 && times.get(left).timeIdx - times.get(left - 1).timeIdx == 1 ? times.get(left - 1).frequency : null;
            FreqAmplitude next = right + 1 < times.size() && times.get(right + 1).timeIdx - times.get(right).timeIdx == 1 ? times.get(right + 1).frequency : null;
            if (previous != null && next == null)
                --left;
            else if (previous == null && next != null)
                ++right;
            else if (previous != null && next != null) {
                // When one neighbour has order 1 and the other has order 2, the side with order 1
                // grows.
                if (previous.order == 1 && next.order == 2)
                    --left;
                else if (previous.order == 2 && next.order == 1)
                    ++right;
                else {
                    if (previous.relative < 1 || next.relative < 1) // 不是最大值
                        ;
                    // Otherwise the side with the larger relative value grows; ties go left.
                    if (previous.relative >= next.relative)
                        --left;
                    else
                        ++right;
                }
            } else
                break;
        } while (times.get(right).timeIdx - times.get(left).timeIdx + 1 < 5);

        MyArrayList<FrequencyMatch> newList = new MyArrayList<FrequencyMatch>(right - left + 1);
        for (int i = left; i <= right; ++i)
            newList.add(times.get(i));
        times = newList;
        return this;
    }

    public void addTime(FrequencyMatch m) {
        times.add(m);

        // The range check also resets an index that falls outside the current list.
        if (maxAmplitudeIdx < 0 || maxAmplitudeIdx >= times.size() || m.frequency.amplitude > times.get(maxAmplitudeIdx).frequency.amplitude)
            maxAmplitudeIdx = times.size() - 1;
        if (maxRelativeIdx < 0 || maxRelativeIdx >= times.size() || m.frequency.relative > times.get(maxRelativeIdx).frequency.relative)
            maxRelativeIdx = times.size() - 1;
        FreqAmplitude freq = m.frequency;
        if (freq.peakType == 1)
            ++bigMatchCount;
        if (freq.order == 1)
            ++orderMatchCount;
        shortFreqCount = 0;
        prePeakType = freq.peakType;
        preOrderType = freq.order;

        if (frequencyY == freq.frequencyY)
            ++preciseFreqCount;
    }
}
