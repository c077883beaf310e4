// Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served here): hands the choice to the system's document picker, copies the picked files into the cache and returns them as LocalMedia; also holds the picker's video events.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PictureSelectorActivity extends Activity {

    static final String EXTRA_RESULT = "extra_result_media";
    static final String EXTRA_MIME_TYPE = "mimeType";
    static final String EXTRA_SELECTION_MODE = "selectionMode";
    static final String EXTRA_MAX_NUM = "maxSelectNum";
    static final String EXTRA_VIDEO_MAX_SECOND = "videoMaxSecond";
    private static final int REQUEST_PICK = 1;

    /** A recorded video's file, posted on EventBus. */
    public static class RecordedVideoEvent {
        public final int what;
        private final String path;

        public RecordedVideoEvent(int what, String path) {
            this.what = what;
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }

    /** A video to open in the editor, posted on EventBus. */
    public static class EditVideoEvent {
        public final int what;
        private final String path;

        public EditVideoEvent(int what, String path) {
            this.what = what;
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }

    private int mimeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mimeType = getIntent().getIntExtra(EXTRA_MIME_TYPE, PictureMimeType.ofImage());
        if (savedInstanceState != null) {
            return;
        }
        boolean multiple = getIntent().getIntExtra(EXTRA_SELECTION_MODE, 2) == 2 && getIntent().getIntExtra(EXTRA_MAX_NUM, 9) > 1;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(mimeType == PictureMimeType.ofVideo() ? "video/*" : "image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (android.content.ActivityNotFoundException e) {
            Toast.makeText(this, "No picker on this device", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        final int maxNum = getIntent().getIntExtra(EXTRA_MAX_NUM, 9);
        final int videoMaxSecond = getIntent().getIntExtra(EXTRA_VIDEO_MAX_SECOND, 0);
        new Thread(() -> {
            final ArrayList<LocalMedia> picked = new ArrayList<>();
            int tooLong = 0;
            for (Uri uri : uris) {
                if (picked.size() >= maxNum) {
                    break;
                }
                File file = copyToCache(uri);
                if (file == null) {
                    continue;
                }
                long duration = mimeType == PictureMimeType.ofImage() ? 0 : readDuration(file);
                if (videoMaxSecond > 0 && duration > videoMaxSecond * 1000L) {
                    tooLong++;
                    file.delete();
                    continue;
                }
                picked.add(new LocalMedia(file.getAbsolutePath(), mimeType));
            }
            final int rejected = tooLong;
            runOnUiThread(() -> {
                if (rejected > 0) {
                    Toast.makeText(this, "Longer than " + videoMaxSecond + " s: " + rejected + " left out", Toast.LENGTH_SHORT).show();
                }
                setResult(picked.isEmpty() ? RESULT_CANCELED : RESULT_OK, new Intent().putExtra(EXTRA_RESULT, picked));
                finish();
            });
        }).start();
    }

    private File copyToCache(Uri uri) {
        String type = getContentResolver().getType(uri);
        String extension = type == null || !type.contains("/") ? "" : "." + type.substring(type.indexOf('/') + 1);
        File dir = new File(getCacheDir(), "picked");
        dir.mkdirs();
        File file = new File(dir, UUID.randomUUID() + extension);
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file;
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }

    private static long readDuration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
