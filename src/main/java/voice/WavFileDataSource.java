/*
 * Serves a whole wav file as a run of overlapping sample windows for the recogniser. Each getData
 * call reuses one BufferData: it moves the overlap part of the previous window to the front,
 * appends the next step of bytes and converts only that new part to floats. waveDataPos holds the
 * byte offset of the next unread data. A window is overwritten by the next call, so callers must
 * finish with it first.
 */
package voice;

import java.io.IOException;

import voice.decoder.fft.AudioFloatConverter;
import voice.decoder.fft.AudioFormat;

/**
 * 用于处理wav文件的数据源 <br/>
 * Description: 用于处理wav文件的数据源<br/>
 */
public class WavFileDataSource implements DataSource {
    private WaveFile waveFile;
    int floatStepSize, floatOverlapSize, byteStepSize, byteOverlapSize, waveDataPos;
    Buffer.BufferData bufferData;
    AudioFloatConverter converter;

    public WavFileDataSource(String fileName, int floatBufferSize,
                             int floatOverlapSize, AudioFormat format) throws IOException {
        waveFile = new WaveFile(fileName);
        // Only mono, 16-bit, 44100 Hz files are accepted; any other file makes the constructor
        // throw an IOException.
        if (waveFile.getNumChannels() != 1 || waveFile.getBitPerSample() != 16 || waveFile.getSampleRate() != Constants.DEFAULT_SAMPLE_RATE)
            throw new IOException("\u53ea\u652f\u6301wav\u683c\u5f0f\u4e3a44100\u91c7\u6837\u7387\uff0c\u5355\u58f0\u9053\uff0c16\u4f4d\u7cbe\u5ea6");
        // Sample counts become byte counts through the frame size. For example, 1024 and 512 give
        // a step of 512 samples, and 2-byte frames give 1024 bytes each for the step and the
        // overlap.
        floatStepSize = floatBufferSize - floatOverlapSize;
        this.floatOverlapSize = floatOverlapSize;
        byteStepSize = floatStepSize * format.getFrameSize();
        byteOverlapSize = this.floatOverlapSize * format.getFrameSize();
        waveDataPos = 0;
        bufferData = new Buffer.BufferData(byteStepSize + byteOverlapSize);
        bufferData.floatData = new float[floatStepSize + this.floatOverlapSize];
        converter = AudioFloatConverter.getConverter(format);
    }

    @Override public Buffer.BufferData getData() {
        int n1, n2;
        // The first call copies a full window from offset 0, so the file must hold at least that
        // many bytes.
        if (waveDataPos == 0) {
            System.arraycopy(waveFile.getData(), 0, bufferData.mData, waveDataPos, byteStepSize + byteOverlapSize);
            converter.toFloatArray(bufferData.mData, 0, bufferData.floatData, 0, floatStepSize + floatOverlapSize);
            n1 = byteStepSize;
            n2 = byteOverlapSize;
        } else {
            // Once less than one step of bytes remains, the empty buffer is returned and those
            // trailing bytes are never delivered.
            if (waveDataPos + byteStepSize > waveFile.getDataLen())
                return Buffer.BufferData.getEmptyBuffer();
            System.arraycopy(bufferData.mData, byteStepSize, bufferData.mData, 0, byteOverlapSize);
            System.arraycopy(waveFile.getData(), waveDataPos, bufferData.mData, byteOverlapSize, byteStepSize);
            System.arraycopy(bufferData.floatData, floatStepSize, bufferData.floatData, 0, floatOverlapSize);
            converter.toFloatArray(bufferData.mData, byteOverlapSize, bufferData.floatData, floatOverlapSize, floatStepSize);
            n1 = waveDataPos;
            n2 = byteStepSize;
        }
        // With the sizes above, the first call leaves waveDataPos at 2048 and each later call adds
        // 1024.
        waveDataPos = n1 + n2;
        return bufferData;
    }

    /**
     * Nothing is released because the same buffer is reused for every window.
     */
    @Override public void freeData(Buffer.BufferData data) {}
}
