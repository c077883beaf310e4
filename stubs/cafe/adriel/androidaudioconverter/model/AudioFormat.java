// Stand-in for AndroidAudioConverter (cafe.adriel.androidaudioconverter, not served here): the format asked for.
package cafe.adriel.androidaudioconverter.model;

public enum AudioFormat {
    /**
     * Only two formats here; the library's enum also offers AAC, WMA, WAV and FLAC.
     */
    MP3, M4A;

    public String getFormat() {
        return name().toLowerCase();
    }
}
