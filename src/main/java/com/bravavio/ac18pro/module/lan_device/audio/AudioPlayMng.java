/*
 * Plays queued PCM AudioBuffers on a background thread through a StreamAudioPlayer. StartPlay
 * clears the queue, initialises the player and replaces any previous play thread. AddPcmDataToPlay
 * appends buffers up to a cap. StopPlay clears the queue and releases the player but leaves the
 * thread polling. release does the same and also interrupts the thread. mAudioVectorLock guards
 * every access to the queue.
 */
package com.bravavio.ac18pro.module.lan_device.audio;

import android.media.AudioFormat;
import android.util.Log;

import java.util.Vector;

public class AudioPlayMng {
	StreamAudioPlayer streamAudioPlayer = new StreamAudioPlayer();
	Thread playThread;
	final Object mAudioVectorLock = new Object();
	private Vector<AudioBuffer> mAudioVector = new Vector<AudioBuffer>();

	private static final String TAG = "AudioPlayMng";

	/**
	 * The three-argument constructor falls back for unsupported values. For example, (96000, 1,
	 * 16) becomes 8000 Hz, mono, 16-bit, since the rate is outside 4000–48000, only 2 selects
	 * stereo and only 8 selects 8-bit.
	 */
	public static class MyAudioParameter {
		public int sampleRate, channelConfig, audioFormat;

		public MyAudioParameter() {
			this(8000);
		}

		public MyAudioParameter(int sampleRate) {
			this.sampleRate = sampleRate;
			this.channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
			this.audioFormat = AudioFormat.ENCODING_PCM_16BIT;
		}

		public MyAudioParameter(int sampleRate, int channelConfig, int audioFormat) {
			this.sampleRate = sampleRate >= 4000 && sampleRate <= 48000 ? sampleRate : 8000;
			this.channelConfig = channelConfig == 2 ? AudioFormat.CHANNEL_CONFIGURATION_STEREO : AudioFormat.CHANNEL_CONFIGURATION_MONO;
			this.audioFormat = audioFormat == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
		}
	}

	public static AudioPlayMng newInstance() {
		return new AudioPlayMng();
	}

	private AudioPlayMng() {
	}

	public void StartPlay(int sampleRate, int channelConfig, int audioFormat) {
		synchronized (mAudioVectorLock) {
			mAudioVector.clear();
		}

		Log.w(TAG, "StartPlay pcm -sampleRate:" + sampleRate + " -channelConfig:" + channelConfig);
		// The player is initialised before the new thread starts, so the thread never plays into
		// an uninitialised player.
		streamAudioPlayer.init(sampleRate, channelConfig, audioFormat, 2048);

		// Interrupting the old thread while it sleeps throws InterruptedException, which the catch
		// below absorbs, ending that thread's loop.
		if (playThread != null) {
			playThread.interrupt();
			playThread = null;
		}
		playThread = new Thread(new Runnable() {
			@Override
			public void run() {

				try {

					AudioBuffer audioBuffer = null;
					// Takes the oldest buffer under the lock and plays it outside the lock, so
					// producers are not blocked during playback. A buffer whose play returns false
					// is already dequeued and is dropped. The thread waits 5 ms after a successful
					// play, 10 ms after a failed one and 20 ms when the queue is empty.
					while (true) {
						audioBuffer = null;
						synchronized (mAudioVectorLock) {
							if (mAudioVector.size() > 0) {
								audioBuffer = mAudioVector.remove(0);
							}
						}

						if (audioBuffer != null) {
							if (streamAudioPlayer.play(audioBuffer.mAudioBuf.array(), audioBuffer.mDataLen)) {
								Thread.sleep(5);
							} else {
								Thread.sleep(10);
							}

						} else {
							Thread.sleep(20);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		playThread.start();
	}

	/**
	 * The buffer is queued by reference and its bytes are read later on the play thread. Because
	 * the check is size > 50, up to 51 buffers can be queued. Returns false when the queue is
	 * full, and the buffer is not queued.
	 */
	public boolean AddPcmDataToPlay(AudioBuffer pcmBuf) {
		boolean sucflg = false;
		synchronized (mAudioVectorLock) {
			if (mAudioVector.size() > 50) {
				Log.w(TAG, "pcm queue waitting play is full.");
				sucflg = false;
			} else {
				mAudioVector.add(pcmBuf);
				sucflg = true;
			}
		}
		return sucflg;
	}

	public void StopPlay() {
		synchronized (mAudioVectorLock) {
			mAudioVector.clear();
		}
		streamAudioPlayer.release();
	}

	public void release() {
		synchronized (mAudioVectorLock) {
			mAudioVector.clear();
		}
		streamAudioPlayer.release();
		if (playThread != null) {
			playThread.interrupt();
			playThread = null;
		}
	}
}
