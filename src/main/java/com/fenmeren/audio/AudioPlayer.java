/*
 * Plays one audio file at a time through a single shared instance that wraps a MediaPlayer. play
 * releases any current player before building a new one for the given path. The released flag and
 * path field are shared with the completion and error callbacks, which release the player and
 * clear path. The registered listener gets 0 when playback ends or is stopped or replaced, and -1
 * on a playback error.
 */
package com.fenmeren.audio;

import android.media.MediaPlayer;

import com.orhanobut.logger.Logger;

public class AudioPlayer {

	private static AudioPlayer instance;
	private MediaPlayer player;
	private String path;
	private PlaybackListener listener;
	public boolean released = false;

	public static AudioPlayer getInstance() {
		// Locks on the class so concurrent first callers get one instance; the read after the
		// block is unguarded.
		synchronized (AudioPlayer.class) {
			if (instance == null) {
				instance = new AudioPlayer();
			}
		}
		return instance;
	}

	public void play(final String filePath)  {
		try {
			// Starting a new file interrupts the current one, and the listener hears 0 for it
			// before the new file starts.
			if (player != null && !released) {
				player.stop();
				player.release();
				if (listener != null) {
					listener.onResult(0);
				}
				released = true;
			}
			path = filePath;
			player = new MediaPlayer();
			player.setDataSource(filePath);
			player.prepare();
			player.start();

			// Reset only after start succeeds; if setDataSource or prepare throws, released keeps
			// its earlier value.
			released = false;

			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mediaPlayer) {
					if (!released) {
						player.release();
					}
					released = true;
					if (listener != null){
						listener.onResult(0);
					}
					path = null;
				}
			});
			

			player.setOnErrorListener(new MediaPlayer.OnErrorListener() {

				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					// Returning false below makes MediaPlayer also call the completion listener,
					// so the listener gets -1 then 0; the released check keeps release from
					// running twice.
					if (!released) {
						player.release();
					}
					released = true;
					if (listener != null){
						listener.onResult(-1);
					}
					path = null;
					return false;
				}
			});

			
		}catch (Exception e){
			// Failures are only logged, so a caller cannot tell from play itself that nothing is
			// playing.
			Logger.d("播放声音异常:"+e.getMessage());
		}
	}

	public void stop() {
		path = null;
		// The listener is told 0 even when nothing was playing.
		if (listener != null) {
			listener.onResult(0);
		}
		if (player != null && !released) {
			player.stop();
			player.release();
			released = true;
		}
	}

	public String getPath() {
		return path;
	}

	public void setListener(PlaybackListener listener) {
		this.listener = listener;
	}

	public static interface PlaybackListener {
		void onResult(int code);
	}
}
