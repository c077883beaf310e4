/*
 * Records microphone audio to an AMR-NB file with a random UUID name in a chosen directory,
 * falling back to the app's private storage root when none is given. start discards any earlier
 * recorder together with its file before creating a new one, and stop records the end time used by
 * getDuration. Calling cancel or reset, or starting again, deletes the last file, so callers must
 * take the file from getFilePath before doing so. getVolumeLevel polls the recorder's amplitude
 * while recording.
 */
package com.fenmeren.audio;

import android.media.MediaRecorder;
import android.text.TextUtils;

import java.io.File;
import java.util.UUID;

import com.fenmeren.io.Path;

public class AudioRecorder {
	private MediaRecorder recorder ;
	private String filePath;
	private String directory;
	private long startTime;
	private long endTime;
	/**
	 * Set only once start has completed, and read by getVolumeLevel.
	 */
	private boolean recording;
	
	public AudioRecorder(String directory) {
		this.setDirectory(directory);
	}

	public void setDirectory(String directory) {
		if (TextUtils.isEmpty(directory)) {
			this.directory =  Path.getPrivateStorageRootPath();
		} else {
			this.directory = directory;
		}
	}

	/**
	 * 开始录音
	 */
	public synchronized boolean start(){
		try {
			if(recorder != null){
				// Restarting throws away the previous recording: cancel releases the recorder and
				// deletes its file.
				cancel();
			}
			this.startTime = System.currentTimeMillis();
			this.endTime = 0;
			this.recording = false;
			String fileName = generateFileName();
			// Avoids a doubled separator: "/a/" gives "/a/x.amr", and "/a" gives "/a/x.amr" too.
			if(directory.endsWith(File.separator)) {
				this.filePath = directory.concat(fileName);
			}else {
				this.filePath = String.format("%s/%s",directory, fileName);
			}
			File file = new File(filePath);
			if(!file.exists()){
				file.createNewFile();
			}
			recorder = new MediaRecorder();
			recorder.setOutputFile(filePath);
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

			// prepare must succeed before start; any failure here is caught and start returns
			// false.
			recorder.prepare();
			recorder.start();
			this.recording = true;
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public synchronized void stop() {
		endTime = System.currentTimeMillis();
		if (recorder != null) {
			try {
				// MediaRecorder.stop throws RuntimeException when no valid audio was captured, for
				// example after a very short recording; it is swallowed here.
				recorder.stop();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取录音相对时长，单位s
	 */
	public long getDuration() {
		// Whole seconds, truncated: start at 1000 ms and end at 4500 ms gives 3. While endTime is
		// still 0 the count runs against the current time.
		return this.endTime == 0 ?
				(System.currentTimeMillis() - this.startTime) / 1000 : (this.endTime - this.startTime) / 1000;
	}

	/**
	 * 获取录音音量大小
	 */
	public int getVolumeLevel(int maxLevel) {
		if(recording){
			try {
				// Scales amplitude 0..32767 to 1..maxLevel with integer division: with maxLevel 7,
				// amplitude 16384 gives 1+3=4 and 32767 gives 7.
				return 1 + maxLevel * recorder.getMaxAmplitude() / 32768;
			} catch (Exception e) {
				return 1;
			}
		}
		return 1;
	}

	public String getFilePath() {
		return filePath;
	}

	public synchronized void cancel() {
		reset();
	}
	
	public synchronized void reset() {
		if (recorder != null) {
			recorder.release();
			recorder = null;
		}
		// Deletes the recorded file, so reset also discards a finished recording.
		if (filePath != null) {
			new File(filePath).delete();
			filePath = null;
		}
	}
	
	private String generateFileName() {
		return UUID.randomUUID().toString() + ".amr";
	}
}
