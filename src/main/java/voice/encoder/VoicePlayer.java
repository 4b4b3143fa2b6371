/*
 * Plays hex text from the code book as a sequence of sine tones through an AudioTrack. play stops
 * any earlier playback, builds the PCM once through encode, then streams it on a new thread for
 * the requested number of repeats. playThread and playTrack are shared between the caller and that
 * thread under the object lock. This lets a later call pause the current track, and lets each
 * thread release only its own track.
 */
package voice.encoder;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import voice.Constants;
import voice.LogHelper;

/**
 * 声波发送 <br/>
 * Description: 把码本文本编成一串音并用 AudioTrack 播放：起始音、每个字符一个音（码元为字符在码本中的位置加 1，与前一个码元相同时用
 * OVERLAP_TOKEN）、结束音；码元 i 的频率是 freqs[i]。<br/>
 */
public class VoicePlayer {

    private static final String TAG = "VoicePlayer";
    private static final int TONE_MS = 100;
    private static final float VOLUME = 0.5f;

    private int[] freqs = Constants.CODE_FREQUENCY;
    private Thread playThread;
    private AudioTrack playTrack;

    public void setFreqs(int[] freqs) {
        this.freqs = freqs;
    }

    /**
     * Plays text playCount times with muteInterval ms of silence after each time, on a thread of
     * its own; a new call stops the one before.
     */
    public synchronized void play(final String text, final int playCount, final int muteInterval) {
        // Interrupting only stops the old loop between writes; the track itself is halted just
        // below.
        if (playThread != null)
            playThread.interrupt();
        if (playTrack != null) {
            try {
                playTrack.pause();
                playTrack.flush();
            } catch (IllegalStateException e) {
                LogHelper.e(TAG, "stop failed: " + e);
            }
            // The old thread still holds its own reference and releases the track in its finally
            // block.
            playTrack = null;
        }
        final byte[] pcm = encode(text);
        // Two bytes per 16-bit mono sample: at a rate of 16000, 250 ms gives 16000 × 250 / 1000 ×
        // 2 = 8000 bytes, while 0 ms gives an empty array and no silence is written.
        final byte[] mute = new byte[Constants.DEFAULT_SAMPLE_RATE * muteInterval / 1000 * 2];
        playThread = new Thread("VoicePlayer") {
            @Override public void run() {
                int minSize = AudioTrack.getMinBufferSize(Constants.DEFAULT_SAMPLE_RATE,
                        AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
                // getMinBufferSize returns a negative error code when it fails, and Math.max keeps
                // the buffer at a usable 4096 bytes or more in that case.
                AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, Constants.DEFAULT_SAMPLE_RATE,
                        AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, 4096), AudioTrack.MODE_STREAM);
                synchronized (VoicePlayer.this) {
                    // If a newer play call has already replaced playThread, this thread must not
                    // publish its track over the newer one's.
                    if (playThread == this)
                        playTrack = track;
                }
                try {
                    track.play();
                    for (int i = 0; i < playCount && !isInterrupted(); ++i) {
                        track.write(pcm, 0, pcm.length);
                        if (mute.length > 0 && !isInterrupted())
                            track.write(mute, 0, mute.length);
                    }
                    track.stop();
                } catch (IllegalStateException e) {
                    LogHelper.e(TAG, "play failed: " + e);
                } finally {
                    synchronized (VoicePlayer.this) {
                        // The field is cleared only when it still points at this track; the track
                        // itself is released either way.
                        if (playTrack == track)
                            playTrack = null;
                        track.release();
                    }
                }
            }
        };
        playThread.start();
    }

    /**
     * 16-bit little-endian mono PCM of the tones for text; characters outside the code book are
     * skipped.
     */
    private byte[] encode(String text) {
        // This is an upper bound on the length; characters that are skipped leave n smaller, and
        // only n codes are used below.
        int[] codes = new int[text.length() + 2];
        int n = 0;
        codes[n++] = Constants.START_TOKEN;
        for (int i = 0; i < text.length(); ++i) {
            int code = Constants.DEFAULT_CODE_BOOK.indexOf(text.charAt(i)) + 1;
            if (code == 0) {
                LogHelper.e(TAG, "not in code book: " + text.charAt(i));
                continue;
            }
            // The comparison is against the code just written, so "AAA" becomes code,
            // OVERLAP_TOKEN, code, and the decoder expands each OVERLAP_TOKEN to the digit before
            // it.
            codes[n] = code == codes[n - 1] ? Constants.OVERLAP_TOKEN : code;
            ++n;
        }
        codes[n++] = Constants.STOP_TOKEN;

        // Each code lasts TONE_MS, so a rate of 16000 would give 1600 samples per tone.
        int toneSamples = Constants.DEFAULT_SAMPLE_RATE * TONE_MS / 1000;
        byte[] pcm = new byte[n * toneSamples * 2];
        double phase = 0;
        int p = 0;
        for (int i = 0; i < n; ++i) {
            // The phase runs on across tones, so a change of tone makes no click.
            double step = 2 * Math.PI * freqs[codes[i]] / Constants.DEFAULT_SAMPLE_RATE;
            for (int s = 0; s < toneSamples; ++s) {
                short v = (short) (Math.sin(phase) * VOLUME * Short.MAX_VALUE);
                // Written low byte first, giving the little-endian PCM that the track was opened
                // with.
                pcm[p++] = (byte) v;
                pcm[p++] = (byte) (v >> 8);
                phase += step;
            }
            // Wrapping at the end of each tone keeps the double small, so sin keeps its precision
            // over long texts.
            phase %= 2 * Math.PI;
        }
        return pcm;
    }
}
