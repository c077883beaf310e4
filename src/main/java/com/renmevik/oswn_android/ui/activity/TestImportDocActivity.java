/*
 * Browses local folders in a ListView and uploads a tapped file through
 * ApiRequests2.uploadReviseFile, logging success or failure. Pressing btn_load lists the
 * FileBrowser base path, and tapping a folder lists that folder in place of the current rows. Each
 * FileBrowser entry becomes a display map in fileList, which the SimpleAdapter built in initData
 * shows. fileList is cleared and refilled rather than replaced, so notifyDataSetChanged is enough
 * to redraw.
 */
package com.renmevik.oswn_android.ui.activity;

import android.util.Log;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.utils.FileBrowser;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TestImportDocActivity extends BaseTitleActivity {
    @BindView(R.id.lv_doc_list)
    ListView folderLv;

    private SimpleAdapter adapter;
    /**
     * Rows for the adapter: each map has fImg, fName and fInfo for display, plus fIsDir and fPath
     * for the click handler.
     */
    private static List<Map<String, Object>> fileList;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_test_import_doc;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    /***
     * 获取根目录
     */
    private void loadRootFolder() {
        //读取默认目录文件夹
        String path = FileBrowser.getInstance().getBasePath();
        //根据默认文件夹获取父级文件夹
        String folder = FileBrowser.getInstance().getParentDir(path);
        Log.e("basePath", path);
        Log.e("folder", folder);
        // The base path itself is listed only when it has a parent directory; otherwise a toast
        // reports that there is none.
        if (folder == null) {
            Toast.makeText(this, "无父目录", Toast.LENGTH_SHORT).show();
        } else {
            loadFolder(path);
        }
    }

    /***
     * @param folder 要读取的路径
     */
    private void loadFolder(String folder) {
        List<Map<String, Object>> items = FileBrowser.getInstance().listFiles(folder);

        // A null result from listFiles empties the list instead of keeping the previous folder's
        // rows.
        if (items != null) {
            //排序
            Collections.sort(items, FileBrowser.getInstance().getSortComparator());

            fileList.clear();

            Iterator<Map<String, Object>> iterator = items.iterator();
            while (iterator.hasNext()) {
                Map<String, Object> item = iterator.next();
                //获取文件实际类型
                String type = (String) item.get("fFileType");

                Map<String, Object> m = new HashMap<>();

                // equals(true) is called on the stored value, so every entry must carry fIsDir or
                // this throws NullPointerException.
                if (item.get("fIsDir").equals(true)) {
                    m.put("fIsDir", true);
                    m.put("fImg", R.mipmap.filetype_folder);
                    // Folders show their counts; 2 subfolders and 5 files give "2个文件夹和5个文件".
                    m.put("fInfo", item.get("fSonDirs") + "个文件夹和" +
                            item.get("fSonFiles") + "个文件");
                } else {
                    m.put("fIsDir", false);
                    // Files must carry a non-null fFileType; only txt, text and csv get the text
                    // icon, and every other type gets the unknown icon.
                    if (type.equals("txt") || type.equals("text") || type.equals("csv")) {
                        m.put("fImg", R.mipmap.filetype_text);
                    } else {
                        m.put("fImg", R.mipmap.filetype_unknow);
                    }
                    m.put("fInfo", "文件大小:" + FileBrowser.getInstance().getFileSize(item.get("fPath").toString()));
                }

                m.put("fName", item.get("fName"));
                m.put("fPath", item.get("fPath"));

                fileList.add(m);
            }
        } else {
            fileList.clear();
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        super.initData();

        // SimpleAdapter keeps a reference to this list, so later loads must clear and refill it
        // rather than assign a new one.
        fileList = new ArrayList<>();

        // The from keys and to ids pair by position: fImg goes to folder_img, fName to folder_name
        // and fInfo to folder_info.
        adapter = new SimpleAdapter(
                this,
                fileList,
                R.layout.listitem_folder,
                new String[]{"fImg", "fName", "fInfo"},
                new int[]{R.id.folder_img, R.id.folder_name, R.id.folder_info}
        );

        folderLv.setAdapter(adapter);
        // A folder row descends into that folder; a file row starts an upload of that file, and
        // the result is only logged.
        folderLv.setOnItemClickListener((parent, view, position, id) -> {
            if (fileList.get(position).get("fIsDir").equals(true)) {
                loadFolder(fileList.get(position).get("fPath").toString());
            } else {
                HttpRequest httpRequest = ApiRequests2.uploadReviseFile(new File(fileList.get(position).get("fPath").toString()));
                httpRequest.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object data) {
                        Log.e("tag", "success");
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object data) {
                        Log.e("tag", "fail");
                    }
                });
                httpRequest.execute();
            }
        });
    }

    @OnClick(R.id.btn_load)
    void click() {
        loadRootFolder();
    }
}
