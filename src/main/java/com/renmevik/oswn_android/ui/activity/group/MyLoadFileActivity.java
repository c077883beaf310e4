/*
 * Lists group files passed in the launching intent and lets the user view or delete the local copy
 * of each. startLoadFileActivity puts the list under "key_data", and initData reads it back. It
 * then shows the list through setupRecycler, or an empty state when the list is null or empty.
 * Tapping a row opens an action sheet: the first action opens the file screen. The second asks for
 * confirmation, deletes the file's folder from a download directory, removes the entry from
 * fileList, rebuilds the list and posts an event.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.response.group.GroupFileResponseData;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.fragment.group.GroupFileAdapter;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.OffsetLinearLayoutManager;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;
import com.renmevik.oswn_android.utils.FileUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

public class MyLoadFileActivity extends BaseTitleFinishActivity implements LoadMoreRecyclerAdapter.OnItemClickListener{

    @BindView(R.id.rl_base)
    RecyclerView mRecyclerView;

    @BindView(R.id.el_empty)
    EmptyLayout mEmptyLayout;

    @BindView(R.id.tv_title)
    TextView mTextView;

    /**
     * The adapter's backing list; rows are looked up by position in it, so a removal is made here
     * first and then setupRecycler is called.
     */
    private ArrayList<GroupFileResponseData> fileList = null;
    private GroupFileAdapter adapter;

    public static void startLoadFileActivity(ArrayList<GroupFileResponseData> filesList_){
        Intent intent = new Intent();
        // Stored under "key_data", the key initData reads back.
        intent.putExtra("key_data", filesList_);
        ActivityRouter.getInstance().startActivity(".ui.activity.group.MyLoadFile", intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_recycler_base;
    }

    @Override
    protected void initData() {
        super.initData();
        // Clears the layout's padding; requestLayout makes the change take effect.
        mRecyclerView.setPadding(0,0,0,0);
        mRecyclerView.requestLayout();
        fileList = getIntent().getParcelableArrayListExtra("key_data");
        // A null or empty list hides the recycler and shows the empty layout instead; the title
        // count is then never set.
        if(fileList!= null && fileList.size() > 0){
            setupRecycler();
        }else {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setErrorType(3);
        }
    }

    private void setupRecycler() {
        // A new adapter is built on each call, so calling this again after a removal replaces the
        // old rows instead of appending to them.
        adapter = new GroupFileAdapter(this);
        mRecyclerView.setAdapter(adapter);
        RecyclerView.LayoutManager layoutManager = new OffsetLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter.appendItems(fileList);
        mRecyclerView.setVisibility(View.VISIBLE);
        mEmptyLayout.setVisibility(View.GONE);
        adapter.setOnItemClickListener(this);
        // The title shows the wallet_084 text followed by the current count between bracket
        // characters; for example, after deleting one of 3 files, the rebuilt title shows 2.
        mTextView.setText(getString(R.string.wallet_084)+"\uff08"+fileList.size()+"\uff09");
    }

    @Override
    protected int getTitleRes() {
        return R.string.wallet_084;
    }

    @Override
    public void onItemClick(int position, long itemId) {
        // The sheet's items are index 0 and index 1, in the order added; the cancel option is
        // enabled.
        new ActionSheet()
                .addItem("\u67e5\u770b")
                .addItem("\u5220\u9664")
                .setCancelEnabled(true)
                .setOnActionListener((sheet, which, object)-> onFileAction(position, sheet, which, object))
                .showInActivity();
    }

    private void onFileAction(int position, ActionSheet sheet, int which, Object object) {
        // Index 0 opens the file screen with this row's data; index 1 asks for confirmation before
        // deleting.
        if (which == 0) {
            GroupFileOpenActivity.startOpenFileActivity(fileList.get(position));
        }else if(which == 1){

            DialogUtils.buildConfirmCancelDialog(this, "\u786e\u8ba4\u5220\u9664\u672c\u5730\u6587\u4ef6\uff1f", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The local copy is a folder named by the file id, looked up first under the
                    // "groupFile" download directory.
                    String path =FileUtils.getDownloadDir(MyLoadFileActivity.this.getBaseContext(), "groupFile") + File.separator + fileList.get(position).getId();
                    File file = new File(path);
                    if(!file.exists()){
                        // If that is missing, the file's folder in the per-user download directory
                        // is used instead.
                        path =FileUtils.getDownloadDir(MyLoadFileActivity.this.getBaseContext(), SessionManager.getInstance().getUserId()) + File.separator + fileList.get(position).getId();
                        file = new File(path);
                    }
                    // If neither folder exists, nothing happens and no message is shown. Otherwise
                    // the folder's direct children are deleted first, because File.delete fails on
                    // a non-empty directory, and then the folder itself.
                    if( file.exists()){
                        File[] files = new File(path).listFiles();
                        for (File file_:files) {
                            file_.delete();
                        }
                        new File(path).delete();
                        ToastUtils.showToast("\u5220\u9664\u6210\u529f");
                        // The entry is removed at the tapped position, and setupRecycler rebuilds
                        // both the rows and the title count.
                        fileList.remove(position);
                        setupRecycler();
                        // Event code CODE_GROUP_FILES_CHANGED tells other screens that a local file was removed.
                        EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_GROUP_FILES_CHANGED));
                    }
                }
            }, null).show();
        }
    }
}
