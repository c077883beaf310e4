/*
 * Process-wide singleton that keeps, per group id, the upload managers started in this process.
 * addUploadFile queues a manager and starts it at once, while getFiles prunes uploads that have
 * ended before returning a copy. All methods lock the same instance, so pruning never overlaps an
 * add.
 */
package upload;

import com.renmevik.oswn_android.bean.response.group.GroupFileAndUpManager;
import com.renmevik.oswn_android.bean.response.group.GroupFileResponseData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The group files being uploaded in this process, per group: adding a file starts its upload, and
 * a file leaves the queue once its upload has ended (finished or failed).
 */
public class FileUploadCache {

    private static final FileUploadCache INSTANCE = new FileUploadCache();

    /**
     * A group's list is created on its first upload and stays in the map, so a group whose uploads
     * have all ended keeps an empty list.
     */
    private final Map<String, ArrayList<GroupFileAndUpManager>> uploads = new HashMap<>();

    public static FileUploadCache getInstance() {
        return INSTANCE;
    }

    public synchronized void addUploadFile(String itemId, GroupFileResponseData data) {
        GroupFileAndUpManager manager = new GroupFileAndUpManager(itemId, data);
        ArrayList<GroupFileAndUpManager> list = uploads.get(itemId);
        if (list == null) {
            list = new ArrayList<>();
            uploads.put(itemId, list);
        }
        list.add(manager);
        manager.execute();
    }

    /**
     * @return the uploads of the group still queued (waiting, uploading or stopped)
     */
    public synchronized ArrayList<GroupFileAndUpManager> getFiles(String itemId) {
        ArrayList<GroupFileAndUpManager> list = uploads.get(itemId);
        if (list == null) {
            // An unknown group yields a fresh empty list rather than null.
            return new ArrayList<>();
        }
        Iterator<GroupFileAndUpManager> iterator = list.iterator();
        while (iterator.hasNext()) {
            // Upload state 3 is finished and 4 failed; a file waiting for its token (0), uploading (1)
            // or stopped (2) stays queued.
            int upType = iterator.next().getLoadFileBean().getUpType();
            if (upType == 3 || upType == 4) {
                iterator.remove();
            }
        }
        // A copy is returned so callers can iterate it outside the lock while uploads are added or
        // pruned.
        return new ArrayList<>(list);
    }

    /**
     * @return the files of the group still queued for upload
     */
    public synchronized ArrayList<GroupFileResponseData> getUploadFiles(String itemId) {
        ArrayList<GroupFileResponseData> files = new ArrayList<>();
        // Going through getFiles prunes ended uploads first; the nested call re-enters the monitor
        // this thread already holds.
        for (GroupFileAndUpManager manager : getFiles(itemId)) {
            files.add(manager.getLoadFileBean());
        }
        return files;
    }
}
