/*
 * Runs a blocking loop that pulls sample windows from a DataSource and transforms each one with an
 * FFT. It passes the magnitudes in the analyser's band, together with the raw window, to a
 * SignalAnalyser, which reports results through a RecognitionListener. stop() may be called from
 * another thread, and the volatile state lets the loop see that call. analyseType chooses which
 * kinds of recognition are enabled, and two wall-clock deadlines pause them.
 */
package voice.decoder;

import voice.Buffer;
import voice.Constants;
import voice.DataSource;
import voice.LogHelper;
import voice.decoder.fft.AudioFormat;
import voice.decoder.fft.FFT;

public class FFTVoiceRecognition {

    private static final String TAG = "FFTVoiceRecognition";

    private static final int STATE_START = 1;
    private static final int STATE_STOP = 2;
    /**
     * Wraps the current Buffer.BufferData as AudioData for the analyser; one instance is reused
     * and its data is replaced for each window.
     */
    public static class BufferDataData implements AudioData {

        Buffer.BufferData data;

        public BufferDataData() {
        }

        public Buffer.BufferData getData() {
            return data;
        }

        public void setData(Buffer.BufferData data) {
            this.data = data;
        }

        @Override public byte[] getByteBuffer() {
            return data.mData;
        }

        @Override public int getOverlap() {
            return data.getFloatOverlapSize();
        }

        @Override public int getBufferSize() {
            return data.getFloatBufferSize();
        }
    }

    /**
     * Wall-clock milliseconds until which each kind of recognition is paused; 0 means no pause.
     */
    long signalContinueTime = 0L;
    long directiveContinueTime = 0L;

    public interface RecognitionListener {

        void onStartRecognition();

        void onStopRecognition(int minFreq, int[] hexCode, int frequenceUseIdx);
    }

    private volatile int mState;

    DataSource dataSource;
    BufferDataData audioData;

    SignalAnalyser signalAnalyser;

    FFT fft;
    float[] amplitudes;
    float[] transformbuffer;

    private VoiceRecognition.AnalyseType analyseType = VoiceRecognition.AnalyseType.Both; //默认识别信令和控制指令

    public FFTVoiceRecognition(DataSource dataSource,
                               AudioFormat audioFormat,
                               int fftSize,
                               int minMatchCount,
                               int maxMatchCount) {
        fft = new FFT(fftSize);
        // Holds magnitudes for half the FFT bins. Only the analyser's band is written for each
        // window, so the other entries stay 0.
        amplitudes = new float[fftSize / 2];
        mState = STATE_STOP;
        this.dataSource = dataSource;

        signalAnalyser = new SignalAnalyser(Constants.CODE_FREQUENCY, Constants.MIN_FREQUENCY, Constants.MAX_FREQUENCY, minMatchCount, maxMatchCount) {
            @Override protected void info(String info) {
                LogHelper.d("signalAnalyser", info);
            }
        };
        signalAnalyser.setLogErrorSignals(true);
        audioData = new BufferDataData();
        transformbuffer = new float[fftSize * 2];
    }

    public void setFreqs(int[] freqs) {
        signalAnalyser.setFreqs(freqs);
    }

    public VoiceRecognition.AnalyseType getAnalyseType() {
        return analyseType;
    }

    public void setAnalyseType(VoiceRecognition.AnalyseType analyseType) {
        this.analyseType = analyseType;
    }

    //阻塞型识别处理
    public void start() {
        // A call made while the loop is already running returns at once, and so does a call with
        // no data source.
        if (STATE_STOP != mState)
            return;
        if (dataSource == null)
            return;

        mState = STATE_START;

        // A buffer with null mData marks the end of input. It still goes through process so the
        // analyser sees it, and then the loop stops without freeing it.
        while (STATE_START == mState) {
            Buffer.BufferData buf = dataSource.getData();
            if (null == buf) {
                LogHelper.e(TAG, "get null recognition buffer");
                break;
            }

            process(buf);
            if (buf.mData == null) {
                LogHelper.d(TAG, "end input buffer, so stop");
                break;
            }
            dataSource.freeData(buf);
        }
        // Resetting the state here lets start be called again after the loop ends.
        mState = STATE_STOP;
    }

    public void stop() {
        if (STATE_START == mState) {
            mState = STATE_STOP;
        }
    }
    private void process(Buffer.BufferData data) {
        long currTime = System.currentTimeMillis();

        // Stays null for the end-of-input buffer, which is passed to the analyser without a
        // transform.
        float[] amplitudes = null;
        if (data.mData != null) {
            // 信令识别不可用时，只有控制指令识别可用才继续
            if ((analyseType != VoiceRecognition.AnalyseType.Both && analyseType != VoiceRecognition.AnalyseType.Signal) || currTime <= signalContinueTime) {
                if (analyseType != VoiceRecognition.AnalyseType.Both && analyseType != VoiceRecognition.AnalyseType.Directive)
                    return;
                if (currTime <= directiveContinueTime)
                    return;
            }
            amplitudes = this.amplitudes;
            // floatData must not be longer than transformbuffer, which is twice the FFT size.
            System.arraycopy(data.floatData, 0, transformbuffer, 0, data.floatData.length);
            fft.forwardTransform(transformbuffer);
            for (int i = signalAnalyser.getMinFreqIdx(); i < signalAnalyser.getMaxFreqIdx(); ++i)
                amplitudes[i] = fft.modulus(transformbuffer, i);
        }

        audioData.setData(data);
        // The analyser runs only when signal recognition is enabled and its pause has passed.
        if ((analyseType == VoiceRecognition.AnalyseType.Both || analyseType == VoiceRecognition.AnalyseType.Signal) && currTime > signalContinueTime)
            signalAnalyser.analyFFT(audioData, amplitudes, fft.getFFTSize());
    }

    public RecognitionListener getListener() {
        return signalAnalyser.getListener();
    }

    public void setListener(RecognitionListener listener) {
        signalAnalyser.setListener(listener);
    }

    /**
     * 设置识别控制音指令的暂停
     */
    public void pauseDirectiveRecognition(long time) {
        // A later call replaces the earlier deadline; the time is in milliseconds.
        this.directiveContinueTime = System.currentTimeMillis() + time;
    }

    /**
     * 设置识别信令的暂停
     */
    public void pauseSignalRecognition(long time) {
        this.signalContinueTime = System.currentTimeMillis() + time;
    }
}
