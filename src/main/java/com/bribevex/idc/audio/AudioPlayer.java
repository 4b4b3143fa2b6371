/*
 * Plays 16-bit mono PCM at 8000 Hz by draining a CustomBuffer into a streaming AudioTrack on a
 * worker thread. AudioPlayStart sets the playing flag and starts the thread. The thread opens the
 * device, then loops: it takes a chunk, sleeps 10 ms when none is ready, and writes each chunk it
 * gets. AudioPlayStop clears the flag and waits for the thread to end. The flag is the only signal
 * between caller and worker, and the worker clears it itself when the device fails to open.
 */
package com.bribevex.idc.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class AudioPlayer {
   
	CustomBuffer audioBuffer = null;    //Audio User Buffer
    /**
     * Volatile so the worker loop sees a stop written from another thread.
     */
    private volatile boolean bAudioPlaying = false;   //Audio play flag 
    private Thread audioThread = null;
	private AudioTrack m_AudioTrack=null;

	public AudioPlayer(CustomBuffer audioBuffer){
		this.audioBuffer = audioBuffer;
	}
	
	public boolean isAudioPlaying( ) {
		return bAudioPlaying;
	}
	
	public boolean AudioPlayStart(){
		synchronized(this) {
			// If is audio playing, Return now.  
			if( bAudioPlaying == true) return true;
			
			//Start audio play thread
			bAudioPlaying = true;
			audioThread = new Thread(new AudioPlayThread());
			audioThread.start();
			return true;
		}
	}
	
	public void AudioPlayStop( ) {
		synchronized(this) {
			// If is a not audio playing, Return now 
			if( (bAudioPlaying == false ) || (audioThread == null ))
			return ;
			
			//Stop audio play thread
			bAudioPlaying = false;
			try {
				// Blocks while holding this object's lock until the worker leaves its loop, so a
				// start called meanwhile waits.
				audioThread.join();
			}catch(Exception e){
			}
			audioThread = null;
		}
	}	
	
	class AudioPlayThread implements Runnable{
		@Override
		public void run() {
			if(!initAudioDev()) {
				bAudioPlaying = false;
				return ;
			}
			
			while(bAudioPlaying == true){

				CustomBufferData oneData = audioBuffer.RemoveData();
				if(oneData == null){
					try {
						Thread.sleep(10);
					}
					catch (Exception e) {
						m_AudioTrack.stop();
						return ;
					}
					continue;
				}
				// Only the first head.length bytes of data are played.
				m_AudioTrack.write(oneData.data, 0, oneData.head.length);
			}
			m_AudioTrack.stop();
			m_AudioTrack.release();
			m_AudioTrack = null;
		}
	}
	
	public boolean initAudioDev(){
		int m_nSampleRate=8000;
		int audio_format=AudioFormat.ENCODING_PCM_16BIT;
		int mMinBufSize = AudioTrack.getMinBufferSize(m_nSampleRate, AudioFormat.CHANNEL_OUT_MONO, audio_format);
		System.out.println("--audio, mMinBufSize="+mMinBufSize);
		if (mMinBufSize == AudioTrack.ERROR_BAD_VALUE || mMinBufSize == AudioTrack.ERROR) {
			System.out.println("\u521d\u59cb\u5316\u5931\u8d25");
			return false;
		}
		try{
			m_AudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
				 m_nSampleRate,
				 AudioFormat.CHANNEL_OUT_MONO,
				 audio_format,
				 2 * mMinBufSize,
				 AudioTrack.MODE_STREAM);
		}catch (IllegalArgumentException e) {

			e.printStackTrace();
			return false;
		}
		m_AudioTrack.play();
		return true;
	}
}
