/*
 * Reads a whole RIFF/WAVE file into memory, checks its header, then walks the chunks to pick up
 * the channel count, sample rate and sample size from "fmt " and the PCM bytes from "data". The
 * getters only report what the constructor found; a file lacking either chunk throws instead of
 * yielding a half-filled object.
 */
package voice;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 读取 RIFF/WAVE 文件的格式和 PCM 数据
 */
public class WaveFile {

    private int numChannels;
    private int bitPerSample;
    private long sampleRate;
    private byte[] data;

    public WaveFile(String fileName) throws IOException {
        File file = new File(fileName);
        byte[] bytes = new byte[(int) file.length()];
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
            in.readFully(bytes);
        } finally {
            in.close();
        }
        // Bytes 0 to 3 must read RIFF and bytes 8 to 11 must read WAVE; anything shorter than 12
        // bytes is refused before either check.
        if (bytes.length < 12 || !"RIFF".equals(new String(bytes, 0, 4, "US-ASCII")) || !"WAVE".equals(new String(bytes, 8, 4, "US-ASCII")))
            throw new IOException("not a wav file: " + fileName);
        boolean hasFormat = false;
        int pos = 12;
        // Chunks are walked in order; odd-sized chunks are padded to an even length.
        while (pos + 8 <= bytes.length && data == null) {
            String id = new String(bytes, pos, 4, "US-ASCII");
            int size = readInt(bytes, pos + 4, 4);
            pos += 8;
            if ("fmt ".equals(id)) {
                numChannels = readInt(bytes, pos + 2, 2);
                // The mask widens the four bytes as unsigned, so a rate with the top bit set stays
                // positive.
                sampleRate = readInt(bytes, pos + 4, 4) & 0xffffffffL;
                bitPerSample = readInt(bytes, pos + 14, 2);
                hasFormat = true;
            } else if ("data".equals(id)) {
                // A data chunk whose declared size runs past the end of the file is cut to the
                // bytes actually present.
                data = new byte[Math.min(size, bytes.length - pos)];
                System.arraycopy(bytes, pos, data, 0, data.length);
            }
            // Pad byte: a chunk of size 7 moves pos on by 8, keeping the next header on an even
            // offset.
            pos += size + (size & 1);
        }
        if (!hasFormat || data == null)
            throw new IOException("wav file without fmt or data chunk: " + fileName);
    }

    private static int readInt(byte[] b, int off, int len) {
        int v = 0;
        // Little-endian: the last byte is shifted in first, so bytes 0x44 0xAC 0x00 0x00 give
        // 0xAC44, which is 44100.
        for (int i = len - 1; i >= 0; --i)
            v = (v << 8) | (b[off + i] & 0xff);
        return v;
    }

    public int getNumChannels() {
        return numChannels;
    }

    public int getBitPerSample() {
        return bitPerSample;
    }

    public long getSampleRate() {
        return sampleRate;
    }

    public byte[] getData() {
        return data;
    }

    public int getDataLen() {
        return data.length;
    }
}
