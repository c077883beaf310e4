/*
 * Loads the list of project categories from the server and lets the user pick one. The pick is
 * returned as a one-element parcelable list under "intent_key_profession_type" with RESULT_OK.
 * initData reads "firstId", the id to preselect, and "isNeedRightBar". Without the bar, the
 * confirm text is invisible and tapping a row returns the pick at once. With the bar, a tap only
 * records the pick and confirm returns it. The adapter is built inside the response callback after
 * preselection, so the preselected index is known before the list is shown.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProfessionTypeEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.adapter.ProfessionTypeAdapter;

import json.GsonHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;

public class SelectProfessionActivity extends BaseTitleActivity {
    @BindView(R.id.rv_profession_type)
    RecyclerView mRvProfessionType;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    private ArrayList<ProfessionTypeEntity> selectedProfessions;
    /**
     * Gates confirm. It becomes true on preselection or on a tap, and the confirm text turns green
     * at the same moment.
     */
    private boolean hasSelection;
    private String firstId;
    private boolean needRightBar;
    private ProfessionTypeAdapter adapter;
    private List<ProfessionTypeEntity> professionList = new ArrayList<>();

    /**
     * -1 means nothing is selected. The value is handed to the adapter as its selected position.
     */
    private int selectedIndex = -1;

    /**
     * The anonymous TypeToken subclass keeps the generic argument, so Gson builds a
     * BaseResponseListEntity of ProfessionTypeEntity items instead of raw maps.
     */
    private Type getType() {
        return new TypeToken<BaseResponseListEntity<ProfessionTypeEntity>>() {
        }.getType();
    }

    private void loadProfessions() {
        ApiRequests2.getProjectCategories().setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                // The response is turned into JSON text with toString and parsed against getType.
                BaseResponseListEntity<ProfessionTypeEntity> responseEntity = GsonHelper.getGson().fromJson(response.toString(), getType());
                // Clearing before adding makes a reload replace the list rather than append to it.
                professionList.clear();
                professionList.addAll(responseEntity.getDatas());

                if (!TextUtils.isEmpty(firstId)) {
                    selectInitialProfession();
                }

                // Every successful load creates a new adapter and layout manager over the shared
                // professionList.
                adapter = new ProfessionTypeAdapter(SelectProfessionActivity.this, professionList);
                mRvProfessionType.setLayoutManager(new LinearLayoutManager(SelectProfessionActivity.this));
                adapter.setSelectedPosition(selectedIndex);
                mRvProfessionType.setAdapter(adapter);
                adapter.setListener(new ProfessionTypeAdapter.OnProfessionSelectListener() {
                    @Override
                    public void onSelected(int position) {
                        selectedIndex = position;
                        // The position indexes professionList, the same list the adapter shows.
                        // The chosen item is wrapped in a new one-element list.
                        ProfessionTypeEntity professionType = professionList.get(selectedIndex);
                        selectedProfessions = new ArrayList<ProfessionTypeEntity>();
                        selectedProfessions.clear();
                        selectedProfessions.add(professionType);
                        mTvRightTitle.setTextColor(getResources().getColor(R.color.main_green));
                        hasSelection = true;

                        // With the right bar hidden, a tap is final and the activity returns the
                        // pick immediately.
                        if (!needRightBar) {
                            Intent intent = new Intent();
                            intent.putParcelableArrayListExtra("intent_key_profession_type", selectedProfessions);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
            }
        }).execute();
    }

    /**
     * A linear scan for the first item whose tid equals firstId. The match is marked selected, its
     * index is recorded and confirm turns green. With no match, selectedIndex stays -1 and confirm
     * stays grey.
     */
    private void selectInitialProfession() {
        for (int i = 0; i < professionList.size(); i++) {
            if (!TextUtils.isEmpty(firstId) && professionList.get(i).getTid().equals(firstId)) {
                selectedIndex = i;
                selectedProfessions = new ArrayList<>();
                selectedProfessions.add(professionList.get(i));
                professionList.get(i).setSelected(true);
                hasSelection = true;
                mTvRightTitle.setTextColor(getResources().getColor(R.color.main_green));
                break;
            }
        }
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
    void click(View view) {
        int id = view.getId();

        switch (id) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_right_title:
                // Confirm does nothing until a preselection or a tap has set hasSelection.
                if (!hasSelection) {
                    return;
                }

                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("intent_key_profession_type", selectedProfessions);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // Resets to the grey, nothing-chosen state before the load. loadProfessions may turn it
        // green again through preselection.
        mTvRightTitle.setTextColor(getResources().getColor(R.color.color_ccc));
        hasSelection = false;
        firstId = getIntent().getStringExtra("firstId");
        needRightBar = getIntent().getBooleanExtra("isNeedRightBar", false);
        mTvRightTitle.setVisibility(needRightBar ? View.VISIBLE : View.INVISIBLE);
        loadProfessions();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_profession;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getTitleRes() {
        return R.string.label_project_category;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.common_confirm;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }
}
