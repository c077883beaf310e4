// Stand-in for OmRecorder (omrecorder, not served here): records through Android's AudioRecord into a WAV file.
package omrecorder;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class OmRecorder {

    private OmRecorder() {
    }

    public static Recorder wav(PullTransport transport, File file) {
        return new WavRecorder(transport, file);
    }

    private static final class WavRecorder implements Recorder {

        private final PullTransport transport;
        private final File file;
        private RandomAccessFile out;
        private AudioRecord audioRecord;
        private Thread thread;
        private volatile boolean pulling;
        private long dataBytes;

        WavRecorder(PullTransport transport, File file) {
            this.transport = transport;
            this.file = file;
        }

        @Override
        public synchronized void startRecording() {
            if (out != null) {
                return;
            }
            try {
                out = new RandomAccessFile(file, "rw");
                out.setLength(0);
                out.write(new byte[44]);
            } catch (IOException e) {
                Log.e("OmRecorder", "cannot write " + file, e);
                out = null;
                return;
            }
            resumeRecording();
        }

        @SuppressLint("MissingPermission")
        @Override
        public synchronized void resumeRecording() {
            if (out == null) {
                startRecording();
                return;
            }
            if (pulling) {
                return;
            }
            PullableSource source = transport.source();
            int size = Math.max(AudioRecord.getMinBufferSize(source.sampleRate, source.channelConfig, AudioFormat.ENCODING_PCM_16BIT), 4096);
            // AudioRecord takes only whole frames: 2 bytes a sample times the channels
            int frame = 2 * Integer.bitCount(source.channelConfig);
            size = (size + frame - 1) / frame * frame;
            audioRecord = new AudioRecord(source.audioSource, source.sampleRate, source.channelConfig, AudioFormat.ENCODING_PCM_16BIT, size);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                Log.e("OmRecorder", "no microphone");
                audioRecord.release();
                audioRecord = null;
                return;
            }
            audioRecord.startRecording();
            pulling = true;
            final AudioRecord record = audioRecord;
            final short[] buffer = new short[size / 2];
            thread = new Thread(() -> {
                byte[] bytes = new byte[buffer.length * 2];
                while (pulling) {
                    int read = record.read(buffer, 0, buffer.length);
                    if (read <= 0) {
                        continue;
                    }
                    for (int i = 0; i < read; i++) {
                        bytes[2 * i] = (byte) buffer[i];
                        bytes[2 * i + 1] = (byte) (buffer[i] >> 8);
                    }
                    synchronized (WavRecorder.this) {
                        try {
                            out.write(bytes, 0, read * 2);
                            dataBytes += read * 2L;
                        } catch (IOException e) {
                            Log.e("OmRecorder", "write failed", e);
                            pulling = false;
                        }
                    }
                    transport.chunkPulled(new AudioChunk(buffer.clone(), read));
                }
            });
            thread.start();
        }

        @Override
        public void pauseRecording() {
            Thread running;
            synchronized (this) {
                pulling = false;
                running = thread;
                thread = null;
            }
            if (running != null) {
                try {
                    running.join(1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            synchronized (this) {
                if (audioRecord != null) {
                    audioRecord.stop();
                    audioRecord.release();
                    audioRecord = null;
                }
            }
        }

        @Override
        public void stopRecording() {
            pauseRecording();
            synchronized (this) {
                if (out == null) {
                    return;
                }
                try {
                    writeHeader();
                    out.close();
                } catch (IOException e) {
                    Log.e("OmRecorder", "cannot finish " + file, e);
                }
                out = null;
            }
        }

        private void writeHeader() throws IOException {
            PullableSource source = transport.source();
            int channels = source.channels();
            int byteRate = source.sampleRate * channels * 2;
            byte[] header = new byte[44];
            put(header, 0, "RIFF");
            putInt(header, 4, (int) (36 + dataBytes));
            put(header, 8, "WAVEfmt ");
            putInt(header, 16, 16);
            putShort(header, 20, 1);
            putShort(header, 22, channels);
            putInt(header, 24, source.sampleRate);
            putInt(header, 28, byteRate);
            putShort(header, 32, channels * 2);
            putShort(header, 34, 16);
            put(header, 36, "data");
            putInt(header, 40, (int) dataBytes);
            out.seek(0);
            out.write(header);
        }

        private static void put(byte[] b, int at, String s) {
            for (int i = 0; i < s.length(); i++) {
                b[at + i] = (byte) s.charAt(i);
            }
        }

        private static void putInt(byte[] b, int at, int v) {
            for (int i = 0; i < 4; i++) {
                b[at + i] = (byte) (v >> (8 * i));
            }
        }

        private static void putShort(byte[] b, int at, int v) {
            b[at] = (byte) v;
            b[at + 1] = (byte) (v >> 8);
        }
    }
}
