package voice.decoder;

/**
 * 一段待分析的音频
 */
public interface AudioData {

    byte[] getByteBuffer();

    /**
     * Samples shared with the previous window.
     */
    int getOverlap();

    /**
     * Samples in the window.
     */
    int getBufferSize();
}
