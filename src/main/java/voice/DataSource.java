package voice;

/**
 * 识别用的音频数据源
 */
public interface DataSource {

    /**
     * @return the next window of audio; a buffer whose mData is null marks the end of input
     */
    Buffer.BufferData getData();

    void freeData(Buffer.BufferData data);
}
