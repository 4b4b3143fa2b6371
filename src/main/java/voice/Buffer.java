package voice;

/**
 * 音频缓冲 <br/>
 * Description: 数据源交给识别的一段音频，字节形式和浮点形式各一份<br/>
 */
public class Buffer {

    public static class BufferData {

        private static final BufferData EMPTY = new BufferData(0);

        /**
         * null marks the end of input.
         */
        public byte[] mData;
        public float[] floatData;
        public int floatOverlapSize = Constants.DEFAULT_OVERLAP_SIZE;

        public BufferData(int byteSize) {
            mData = byteSize > 0 ? new byte[byteSize] : null;
        }

        /**
         * The end-of-input buffer: it holds no data.
         */
        public static BufferData getEmptyBuffer() {
            return EMPTY;
        }

        public int getFloatOverlapSize() {
            return floatOverlapSize;
        }

        public int getFloatBufferSize() {
            return floatData == null ? 0 : floatData.length;
        }
    }
}
