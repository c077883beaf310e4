/*
 * Turns a URL into its MD5 digest, so equal URLs always yield the same file name.
 */
package filename;

import com.fenmeren.crypto.Digest;

/**
 * Names the local copy of a downloaded file after its URL, so the same URL always maps to the
 * same file in the cache folder.
 */
public final class FileNameGenerator {

    private FileNameGenerator() {
    }

    public static String generate(String url) {
        return Digest.md5(url);
    }
}
