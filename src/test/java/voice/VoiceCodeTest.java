/*
 * Tests encoding and decoding end to end. ShadowAudioTrack captures the PCM that VoicePlayer
 * writes, and the test wraps it in a hand-built 44-byte WAV header in a temporary file.
 * FFTVoiceRecognition then reads that file through a WavFileDataSource, and its stop callback must
 * report a fixed ten-digit code.
 */
package voice;

import static org.junit.Assert.assertArrayEquals;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import voice.decoder.FFTVoiceRecognition;
import voice.decoder.fft.AudioFormat;
import voice.encoder.VoicePlayer;

/** A code played by the encoder, saved as a WAV, is read back by the decoder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceCodeTest {

    @Rule public TemporaryFolder dir = new TemporaryFolder();

    @Test public void playedCodeIsRecognisedFromWav() throws Exception {
        final ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        // Audio can arrive on the player's own thread. Locking on pcm, the same monitor that
        // ByteArrayOutputStream's own methods use, keeps these writes consistent with the size
        // checks below.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> { synchronized (pcm) { pcm.write(data, 0, data.length); } });
        new VoicePlayer().play(Constants.TestSignal, 1, 200);
        // Reads the size at most 50 times, 300 ms apart, and stops once it is nonzero and
        // unchanged since the last read. For example, readings of 0, 8820, 17640 and 17640 stop
        // the loop at the fourth.
        for (int i = 0, size = -1; i < 50 && (size != pcm.size() || size == 0); ++i, Thread.sleep(300))
            size = pcm.size();

        byte[] data = pcm.toByteArray();
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // This is a little-endian PCM WAV header. The RIFF size is 36 plus the data length,
        // followed by a 16-byte fmt chunk declaring format 1, one channel and 16 bits per sample,
        // then the data chunk length.
        header.put("RIFF".getBytes()).putInt(36 + data.length).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(Constants.DEFAULT_SAMPLE_RATE).putInt(88200).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(data.length);
        File wav = dir.newFile("code.wav");
        try (FileOutputStream out = new FileOutputStream(wav)) {
            out.write(header.array());
            out.write(data);
        }

        AudioFormat format = new AudioFormat(Constants.DEFAULT_SAMPLE_RATE, 16, 1);
        FFTVoiceRecognition recognition = new FFTVoiceRecognition(new WavFileDataSource(wav.getPath(),
                Constants.DEFAULT_BUFFER_SIZE, Constants.DEFAULT_OVERLAP_SIZE, format), format, Constants.DEFAULT_BUFFER_SIZE, 2, 30);
        // A one-element array lets the anonymous listener store its result, since captured locals
        // must be effectively final.
        final int[][] found = new int[1][];
        recognition.setListener(new FFTVoiceRecognition.RecognitionListener() {
            @Override public void onStartRecognition() {}
            @Override public void onStopRecognition(int minFreq, int[] hexCode, int idx) { found[0] = hexCode; }
        });
        // found is read as soon as start returns. If onStopRecognition has not been called by
        // then, found[0] is still null and the assertion fails.
        recognition.start();

        assertArrayEquals(new int[]{0, 0xc, 0xe, 0, 0xa, 6, 0xa, 0, 8, 8}, found[0]);
    }
}
