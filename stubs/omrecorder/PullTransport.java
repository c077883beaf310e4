// Stand-in for OmRecorder (omrecorder, not served here): pulls buffers from a source and hands each to a listener.
package omrecorder;

public interface PullTransport {

    PullableSource source();

    void chunkPulled(AudioChunk chunk);

    interface OnAudioChunkPulledListener {
        void onAudioChunkPulled(AudioChunk audioChunk);
    }

    class Default implements PullTransport {

        private final PullableSource source;
        private final OnAudioChunkPulledListener listener;

        public Default(PullableSource source, OnAudioChunkPulledListener listener) {
            this.source = source;
            this.listener = listener;
        }

        @Override
        public PullableSource source() {
            return source;
        }

        @Override
        public void chunkPulled(AudioChunk chunk) {
            if (listener != null) {
                // OmRecorder calls this listener on the main thread; here it runs on the recording
                // thread.
                listener.onAudioChunkPulled(chunk);
            }
        }
    }
}
