/*
 * Lets the user pick files from a list passed in the intent and returns them to the caller if they
 * fit in the remaining attachment space. startMyLoadSelectFile launches this screen for a result,
 * passing the item id and the file list. initData shows the list in a GroupFileAdapter.
 * loadSizeInfo then fetches used and total space for the item, fills sizeData and sets two labels.
 * The submit button runs onBackClick, which collects the selected rows and checks usage plus their
 * sizes against the total. If they fit, it returns them under "key_up_file_data" with RESULT_OK.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.utils.FileUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.response.group.GroupFileResponseData;
import com.renmevik.oswn_android.bean.response.group.GroupFileSizeData;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.fragment.group.GroupFileAdapter;
import com.renmevik.oswn_android.ui.widget.OffsetLinearLayoutManager;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;

import com.google.gson.reflect.TypeToken;

import json.GsonHelper;

import java.util.ArrayList;

public class MyLoadSelectFileActivity extends BaseTitleFinishActivity implements LoadMoreRecyclerAdapter.OnItemClickListener{

    @BindView(R.id.rl_base)
    RecyclerView mRecyclerView;

    @BindView(R.id.el_empty)
    EmptyLayout mEmptyLayout;

    @BindView(R.id.tv_already_size)
    TextView mAlreadySize;

    @BindView(R.id.tv_all_size)
    TextView mAllSize;

    @BindView(R.id.but_ok_sub)
    Button mSub;

    private ArrayList<GroupFileResponseData> fileList = null;
    private GroupFileAdapter adapter;
    /**
     * Null until loadSizeInfo succeeds; onBackClick refuses to submit while it is null.
     */
    private GroupFileSizeData sizeData;

    public static void startMyLoadSelectFile(String itemId,ArrayList<GroupFileResponseData> filesList_){
        Intent intent = new Intent();
        intent.putExtra("intent_key_item_id", itemId);
        intent.putExtra("key_data", filesList_);
        // The caller receives the picked files in its result handler under request code 99.
        ActivityRouter.getInstance().startActivityForResult(".ui.activity.group.MyLoadSelectFile", intent, 99);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_my_load_file;
    }

    @Override
    protected void initData() {
        super.initData();
        mRecyclerView.setPadding(0,0,0,0);
        mRecyclerView.requestLayout();
        fileList = getIntent().getParcelableArrayListExtra("key_data");
        if(fileList!= null && fileList.size() > 0){
            setupRecycler();
            loadSizeInfo();
            // The submit listener is only attached when there are files; in the empty state the
            // button does nothing.
            mSub.setOnClickListener(this::onBackClick);
        }else {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setErrorType(3);
        }
    }

    private void onBackClick(View v){

        // With no adapter or no rows, the only result is the no-selection toast.
        if(adapter!=null && adapter.getItems().size()>0){
            ArrayList<GroupFileResponseData> files = new ArrayList<>();
            for (GroupFileResponseData groupFileResponseData:adapter.getItems()){
                if(groupFileResponseData.isSelect()){
                    // setUpType(1) is applied to each selected item before the checks below, so
                    // the mark stays on the adapter's items even when the submit is then rejected.
                    groupFileResponseData.setUpType(1);
                    files.add(groupFileResponseData);
                }
            }
            // sizeData is null until loadSizeInfo succeeds, so a submit before that is ignored.
            if(sizeData == null){
                return;
            }
            // Example: usage 300 plus selected sizes 120 and 50 gives 470; with a total of 500
            // this passes. One more selected file of 100 gives 570, which fails with the space
            // toast.
            long size = sizeData.getUsageSize();
            for (GroupFileResponseData groupFileResponseData:files){
                size = size + groupFileResponseData.getAttachSize();
            }
            // Only a sum strictly greater than the total is rejected; a sum equal to the total is
            // accepted.
            if(size >sizeData.getTotalSize()){
                ToastUtils.showToast("\u5df2\u8d85\u51fa\u6700\u5927\u4e0a\u4f20\u7a7a\u95f4");
                return;
            }
            // Zero selected files after a passing space check still ends with the no-selection
            // toast, not a result.
            if(files.size() > 0){
                Intent intent = new Intent();
                intent.putExtra("key_up_file_data", files);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }else {
                ToastUtils.showToast("\u6682\u672a\u9009\u62e9\u6587\u4ef6");
            }
        }else {
            ToastUtils.showToast("\u6682\u672a\u9009\u62e9\u6587\u4ef6");
        }

    }

    private void setupRecycler() {
        // Unlike MyLoadFileActivity, this adapter is built with a true second argument, and no row
        // click listener is set on it.
        adapter = new GroupFileAdapter(this, true);
        mRecyclerView.setAdapter(adapter);
        RecyclerView.LayoutManager layoutManager = new OffsetLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter.appendItems(fileList);
        mRecyclerView.setVisibility(View.VISIBLE);
        mEmptyLayout.setVisibility(View.GONE);
    }

    @Override
    protected int getTitleRes() {
        return R.string.wallet_084;
    }


    /**
     * Left empty: selection is read from each item's isSelect() at submit time.
     */
    @Override
    public void onItemClick(int position, long itemId) {

    }

    private void loadSizeInfo(){
        // Shows a loading indicator while the request runs; the item id comes from the extra set
        // in startMyLoadSelectFile.
        ProjectApi.getAttachmentUsageAmount(getIntent().getStringExtra("intent_key_item_id")).setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest httpReq, Object result) {
                        super.onSuccess(httpReq, result);
                        // The raw result string is parsed into the envelope; sizeData is assigned
                        // before the labels, so a submit from this point on can run the space
                        // check.
                        BaseResponseEntity<GroupFileSizeData> responseListEntity1 = GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseEntity<GroupFileSizeData>>(){}.getType());

                        sizeData = responseListEntity1.getDatas();
                        mAllSize.setText("\u5168\u90e8\u7a7a\u95f4 " +FileUtils.formatFileSize(sizeData.getTotalSize(),"500M"));
                        mAlreadySize.setText("\u5df2\u4f7f\u7528 " + FileUtils.formatFileSize(sizeData.getUsageSize(),"0"));
                    }
                }).execute();
    }

}
