/*
 * Lists document files found on external storage and returns the one the user picks. requestData
 * starts a thread that walks the storage root once for each of seven extensions and appends the
 * paths to fileList, then sends a message to fileHandler. On the main thread the handler fills the
 * adapter, turns off pull-to-refresh and sets the adapter state. A tap runs onClick, which
 * measures the file and either rejects it with a toast above the size limit or posts the path,
 * title and footer on EventBus and closes.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.adapter.FileListAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

public class FileListActivity extends BaseRecyclerViewActivity<String> implements FileListAdapter.OnFileClickListener {
  /**
   * Shared by the scanning thread, which appends to it, and fileHandler, which gives it to the
   * list once the scan's message arrives.
   */
  private ArrayList<String> fileList = new ArrayList<>();

  /**
   * Only the back icon has a case, so a click on the other bound id passes through the switch with
   * no effect.
   */
  @OnClick({R.id.iv_left_icon, 2131298780})
  void click(View v) {
    switch (v.getId()) {
      case R.id.iv_left_icon:
        finish();
        break;
    }
  }

  @Override
  protected int getTitleRes() {
    return R.string.huodong_title;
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
  protected int getLeftIconRes() {
    return R.mipmap.fanhui;
  }

  @Override
  protected void initData() {
    super.initData();
  }

  @SuppressLint("HandlerLeak")
  Handler fileHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      //文件扫描完成后刷新列表
      if (msg.what == 0) {
        BaseResponseListEntity<String> st = new BaseResponseListEntity<>();
        st.setDatas(fileList);
        setListData(st);
        onLoadingSuccess();
        mRefreshLayout.setEnabled(false);
        mAdapter.setState(1, true);
      }
    }
  };

  /**
   * 获取目录下所有指定后缀的文件
   */
  public static ArrayList<String> getFiles(File file, String format, boolean bSubdirectory) {
    ArrayList<String> files = new ArrayList<>();
    // A format without a dot gets one, so "doc" matches "a.doc" but not "a.docx". Files directly
    // in the given directory are added here, and deeper levels are left to collectFiles.
    final String ext = format.contains(".") ? format : "." + format;
    // listFiles returns null for a path that is unreadable or not a directory, which leaves the
    // result empty.
    File[] top = file.listFiles();
    if (top != null) {
      for (File t : top) {
        if (t.isFile() && t.getName().endsWith(ext)) {
          files.add(t.getAbsolutePath());
        }
      }
    }
    collectFiles(top, files, ext, bSubdirectory);
    return files;
  }

  /**
   * Descends only when bSubdirectory is true. For each subdirectory it adds the matching names
   * joined to the directory path with "/" and then recurses into its children. Plain files at this
   * level are skipped because the caller has already handled them.
   */
  private static void collectFiles(File[] fs, List<String> fileList, final String format, boolean bSubdirectory) {
    if (fs == null) {
      return;
    }
    for (File f : fs) {
      if (f.isDirectory() && bSubdirectory) {
        final String[] fileNames = f.list(new FilenameFilter() {
          @Override
          public boolean accept(File dir, String filename) {
            return filename.endsWith(format);
          }
        });
        if (fileNames != null) {
          for (int i = 0; i < fileNames.length; i++) {
            fileList.add(f.getAbsolutePath().toString() + "/" + fileNames[i]);
          }
        }

        collectFiles(f.listFiles(), fileList, format, bSubdirectory);
      }
    }
  }

  @Override
  protected LoadMoreRecyclerAdapter<String> getRecyclerAdapter() {
    FileListAdapter adapter = new FileListAdapter(this);
    adapter.setListener(this);
    return adapter;
  }

  @Override
  protected java.lang.reflect.Type getType() {
    return new TypeToken<BaseResponseListEntity<String>>() {
    }.getType();
  }

  @Override
  protected void requestData(int page) {
    super.requestData(page);

    // The scan walks the whole storage tree, so it runs off the main thread and publishes its
    // result only through fileHandler.
    Thread t = new Thread() {
      public void run() {
        File f = Environment.getExternalStorageDirectory();
        ArrayList<String> fileList1;
        // Each extension is a separate full walk, and the dot rule keeps "docx" and "doc", or
        // "xlsx" and "xls", from matching the same files.
        fileList1 = getFiles(f, "docx", true);
        fileList.addAll(fileList1);
        fileList1 = getFiles(f, "doc", true);
        fileList.addAll(fileList1);
        fileList1 = getFiles(f, "ppt", true);
        fileList.addAll(fileList1);
        fileList1 = getFiles(f, "pptx", true);
        fileList.addAll(fileList1);
        fileList1 = getFiles(f, "xlsx", true);
        fileList.addAll(fileList1);
        fileList1 = getFiles(f, "xls", true);
        fileList.addAll(fileList1);
        fileList1 = getFiles(f, "pdf", true);
        fileList.addAll(fileList1);
        // 所有信息加载完毕以后通过handler发送消息通知主线程
        Message msg = new Message();
        msg.obj = "完成";
        fileHandler.sendMessage(msg);
      }
    };
    t.start();
  }

  public static void startLookAnswerApplyInfo() {
    Intent intent = new Intent();
    // Starts this screen by route name through ActivityRouter.
    ActivityRouter.getInstance().startActivity(".ui.activity.event.FileList", intent);
  }

  @Override
  public void onClick(String data, String title, String footer) {
    // 选择结果，退出
    long availableSpare = 0;
    try {
      availableSpare = getFileSizes(new File(data));
    } catch (Exception e) {
      e.printStackTrace();
    }


    // The size is compared in KiB: 20,480,000 bytes gives 20000 and is accepted, and 20,481,024
    // bytes gives 20001 and is rejected. If reading the size throws, the size stays 0 and the file
    // is accepted.
    if (availableSpare / 1024 > 20000) {
      ToastUtils.showToast("不能大于20M");
    } else {
      // Event CODE_EVENT_ATTACHMENT_PICKED hands the chosen path, title and footer to subscribers.
      EventBus.getDefault().post(new RequestCodes.TitledContentEvent(RequestCodes.CODE_EVENT_ATTACHMENT_PICKED, data, title, footer));
      finish();
    }

  }

  @Override
  public RequestManager getImgLoader() {
    return null;
  }

  /**
   * 取得指定文件大小
   *
   *
   * @throws Exception
   */
  public long getFileSizes(File f) throws Exception {
    // Returns 0 when the file does not exist.
    long size = 0;
    if (f.exists()) {
      FileInputStream fis = null;
      fis = new FileInputStream(f);
      // The size is the byte count that available() reports for the newly opened stream, read once
      // before the stream is closed.
      size = fis.available();
      fis.close();

    } else {

      System.out.println("文件夹不存在");
    }
    return size;
  }
}
