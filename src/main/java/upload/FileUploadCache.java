package upload;

import com.renmevik.oswn_android.bean.response.group.GroupFileAndUpManager;
import com.renmevik.oswn_android.bean.response.group.GroupFileResponseData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The group file uploads of this run, per group: adding a file starts its upload, and the lists
 * give the files still in the upload queue (uploading or stopped).
 */
public final class FileUploadCache {

    private static final FileUploadCache INSTANCE = new FileUploadCache();

    private final Map<String, ArrayList<GroupFileAndUpManager>> uploads = new HashMap<>();

    private FileUploadCache() {
    }

    public static FileUploadCache getInstance() {
        return INSTANCE;
    }

    public synchronized void addUploadFile(String groupId, GroupFileResponseData data) {
        GroupFileAndUpManager manager = new GroupFileAndUpManager(groupId, data);
        ArrayList<GroupFileAndUpManager> list = uploads.get(groupId);
        if (list == null) {
            list = new ArrayList<>();
            uploads.put(groupId, list);
        }
        list.add(manager);
        manager.execute();
    }

    public synchronized ArrayList<GroupFileAndUpManager> getFiles(String groupId) {
        ArrayList<GroupFileAndUpManager> queued = new ArrayList<>();
        ArrayList<GroupFileAndUpManager> list = uploads.get(groupId);
        if (list != null) {
            for (GroupFileAndUpManager manager : list) {
                if (manager.isInvalid()) {
                    queued.add(manager);
                }
            }
        }
        return queued;
    }

    public synchronized ArrayList<GroupFileResponseData> getUploadFiles(String groupId) {
        ArrayList<GroupFileResponseData> files = new ArrayList<>();
        for (GroupFileAndUpManager manager : getFiles(groupId)) {
            files.add(manager.getLoadFileBean());
        }
        return files;
    }
}
