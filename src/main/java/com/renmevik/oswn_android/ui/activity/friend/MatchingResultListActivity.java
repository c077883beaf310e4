/*
 * Shows an event's matching results as cards whose labels read vertically. initData reads eventId
 * and creatorId from the launching Intent and decides whether the start-matching controls are
 * visible. loadMatchingResults then requests the list and turns each response row into a
 * MatchingResultListEntity kept in matchingResults. A single result is drawn in a static card
 * whose label is built inline. Two or more results go into the banner view, where BannerViewHolder
 * builds the same label for each page and cycles three colour styles. Tapping a card or page opens
 * MatchingResultDetailActivity with that entity, and the title bar opens the start-matching screen
 * or, through an action sheet, the information editor.
 */
package com.renmevik.oswn_android.ui.activity.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.MatchingResultListEntity;
import com.renmevik.oswn_android.bean.response.MatchingResultListResponseEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.widget.CustomMZBannerView;
import com.renmevik.oswn_android.utils.StatusBarUtils;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import json.GsonHelper;

/**
 * initData reads the bound view fields below directly, so they must be bound before it runs.
 */
public class MatchingResultListActivity extends BaseActivity {


    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(R.id.iv_left_icon)
    public ImageView ivLeftIcon;
    @BindView(R.id.img_right)
    public ImageView imgRight;                             //更多
    @BindView(R.id.banner_normal)
    public CustomMZBannerView bannerView;                          //轮播控件
    @BindView(R.id.tv_position)
    public TextView tvPosition;                            //轮播控件中初始位置
    @BindView(R.id.tv_single_position)
    public TextView tvSinglePosition;                         //只有一个item的时候，初始位置
    @BindView(R.id.rl_no_data)
    public RelativeLayout rlNoData;                        //无数据
    @BindView(R.id.rl_list)
    public RelativeLayout rlList;                          //整个列表
    @BindView(R.id.tv_title_match)
    public TextView tvTitleMatch;
    @BindView(R.id.tv_content)
    public TextView tvContent;                             //只有一个item的时候，显示的列表
    @BindView(R.id.rl_banner)
    public RelativeLayout rlBanner;                        //只有一个item的时候，整个item
    @BindView(R.id.bt_start_matching)
    public Button btStartMatching;
    /**
     * Holds one entity per response row, in response order, so a list index equals the card or
     * page position that the click and page listeners pass in; it is cleared and refilled on each
     * successful load.
     */
    private List<MatchingResultListEntity> matchingResults;
    /**
     * Static reference to the most recently initialised instance; it is set in initData, and
     * nothing in this class clears it.
     */
    public static MatchingResultListActivity instance = null;
    /**
     * Sent with the list request and passed on to every screen opened from here.
     */
    private String eventId;
    private String tag = "MatchingResultListActivity";
    /**
     * Compared with the logged-in user's id to decide whether the start-matching controls are
     * shown, and passed on to the start-matching and edit screens.
     */
    private String creatorId;

    @Override
    protected int getContentView() {
        return R.layout.activity_matching_result_list;
    }

    @Override
    protected void initData() {
        super.initData();
        instance = this;
        // Pads the title bar's top by the status bar height so its contents start below the status
        // bar.
        rlTitle.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        eventId = getIntent().getStringExtra("eventId");
        creatorId = getIntent().getStringExtra("creatorId");
        // Only a logged-in user whose id equals creatorId sees the title match entry and the start
        // button; everyone else gets GONE, so those views take no space in the layout.
        if (SessionManager.getInstance().isLoggedIn() && creatorId.equals(SessionManager.getInstance().getUserId())) {
            tvTitleMatch.setVisibility(View.VISIBLE);
            btStartMatching.setVisibility(View.VISIBLE);
        } else {
            tvTitleMatch.setVisibility(View.GONE);
            btStartMatching.setVisibility(View.GONE);
        }
        // The list must exist before the request starts, because the success callback clears it
        // and fills it.
        matchingResults = new ArrayList<>();
        loadMatchingResults();

    }

    /**
     * Both back controls close the screen, both match controls open StartMatchingActivity with the
     * same two extras, and the more icon opens a one-item action sheet.
     */
    @OnClick({R.id.iv_left_icon, R.id.img_right, R.id.tv_title_match, R.id.btn_back, R.id.bt_start_matching})
    public void onClick(View v) {
        // Created for every click but used only by the match branch.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_back:
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.bt_start_matching://开始匹配
            case R.id.tv_title_match:
                intent.setClass(this, StartMatchingActivity.class);
                intent.putExtra("eventId", eventId);
                intent.putExtra("creatorId", creatorId);

                startActivity(intent);
                break;
            case R.id.img_right://更多
                ActionSheet actionSheet = new ActionSheet()
                        .addItem("交友信息")

                        .setCancelEnabled(true)

                        .setOnActionListener(new MoreMenuListener());

                actionSheet.showInActivity();
                break;
        }
    }

    /**
     * Position 0 is the single item added in onClick and opens the edit screen with eventId and
     * creatorId; any other position does nothing.
     */
    private class MoreMenuListener implements ActionSheet.OnActionSheetListener {
        @Override
        public void onItemClick(ActionSheet actionSheet, int position, @Nullable Object tag) {
            switch (position) {
                case 0:
                    Intent intent = new Intent(MatchingResultListActivity.this, FriendInformationEditActivity.class);
                    intent.putExtra("eventId", eventId);
                    intent.putExtra("creatorId", creatorId);
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Requests the list with a loading indicator shown; on success the response is converted into
     * entities and one of three layouts is chosen: no data, a single static card, or the paged
     * banner.
     */
    private void loadMatchingResults() {
        ApiRequests2.getCpTaList(eventId, 3)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        super.onSuccess(request, response);
                        // The response object is turned into a string with toString and then
                        // parsed by Gson into the response entity type.
                        MatchingResultListResponseEntity responseEntity = (MatchingResultListResponseEntity) GsonHelper.getGson().fromJson(response.toString(), new TypeToken<MatchingResultListResponseEntity>() {
                        }.getType());
                        List<MatchingResultListResponseEntity.DatasBean> datas = responseEntity.getDatas();
                        // These defaults hold when extendMap is absent: template type 0 and an
                        // empty nickname, which later falls back to the session nickname.
                        String nickName = "";
                        int resultTemplateType = 0;
                        MatchingResultListResponseEntity.ExtendMapBean extendMap = responseEntity.getExtendMap();
                        if (extendMap != null) {
                            resultTemplateType = extendMap.getResultTemplateType();
                            nickName = extendMap.getNickname();
                        }
                        // Clearing first keeps a reload from appending duplicate entries.
                        matchingResults.clear();
                        if (datas != null && datas.size() > 0) {
                            for (int i = 0; i < datas.size(); i++) {
                                MatchingResultListEntity matchingResultListEntity = new MatchingResultListEntity();
                                MatchingResultListResponseEntity.DatasBean datasBean = datas.get(i);
                                String id = datasBean.getId();
                                String cpId = datasBean.getCpId();
                                String roundId = datasBean.getRoundId();
                                String userId = datasBean.getUserId();
                                String taId = datasBean.getTaId();
                                String taEnterJson = datasBean.getTaEnterJson();
                                String title = datasBean.getTitle();
                                String content = datasBean.getContent();
                                long createTime = datasBean.getCreateTime();
                                int degree = datasBean.getDegree();
                                String taAvatar = datasBean.getTaAvatar();
                                String taNickname = datasBean.getTaNickname();
                                List<MatchingResultListEntity.TaEnterJson> taEnterJsonList = new ArrayList<>();
                                // taEnterJson is parsed as a JSON array of objects with name, type
                                // and value keys; optString yields an empty string for a missing
                                // key, and a null or empty taEnterJson leaves the list empty.
                                if (taEnterJson != null && taEnterJson.length() > 0) {
                                    try {
                                        JSONArray array = new JSONArray(taEnterJson);
                                        for (int j = 0; j < array.length(); j++) {
                                            JSONObject jsonObject = (JSONObject) array.get(j);
                                            String name = jsonObject.optString("name");
                                            String type = jsonObject.optString("type");
                                            String value = jsonObject.optString("value");
                                            MatchingResultListEntity.TaEnterJson taenterJson = new MatchingResultListEntity.TaEnterJson();
                                            taenterJson.setName(name);
                                            taenterJson.setType(type);
                                            taenterJson.setValue(value);
                                            taEnterJsonList.add(taenterJson);

                                        }
                                    } catch (JSONException e) {
                                        // A malformed string only logs the trace; entries parsed
                                        // before the error stay in the list, and the row is still
                                        // added.
                                        e.printStackTrace();
                                    }
                                }
                                matchingResultListEntity.setId(id);
                                matchingResultListEntity.setCpId(cpId);
                                matchingResultListEntity.setRoundId(roundId);
                                matchingResultListEntity.setUserId(userId);
                                matchingResultListEntity.setTaId(taId);
                                matchingResultListEntity.setTaEnterJson(taEnterJsonList);
                                matchingResultListEntity.setTitle(title);
                                matchingResultListEntity.setContent(content);
                                matchingResultListEntity.setCreateTime(createTime);
                                matchingResultListEntity.setDegree(degree);
                                // The template type and nickname come from extendMap rather than
                                // the row, so every entity gets the same two values.
                                matchingResultListEntity.setResultTemplateType(resultTemplateType);
                                matchingResultListEntity.setNickName(nickName);
                                matchingResultListEntity.setTaAvatar(taAvatar);
                                matchingResultListEntity.setTaNickname(taNickname);
                                matchingResults.add(matchingResultListEntity);

                            }
                            // This point is reached only with at least one row, so this branch
                            // means exactly one result.
                            if (matchingResults.size() <= 1) {
                                rlBanner.setVisibility(View.VISIBLE);
                                tvSinglePosition.setVisibility(View.VISIBLE);
                                bannerView.setVisibility(View.GONE);
                                tvPosition.setVisibility(View.GONE);
                                if (TextUtils.isEmpty(nickName)) {
                                    nickName = SessionManager.getInstance().getNickname();

                                }
                                // Keeps the first six characters; for example, an eight-character
                                // nickname loses its last two.
                                if (nickName.length() > 6) {
                                    nickName = nickName.substring(0, 6);
                                }
                                // The single card is always numbered 1, so the suffix is "001".
                                String listName = nickName + "亲启" + "·" + padToThreeDigits(String.valueOf(1));
                                //逐字换行，竖排显示
                                StringBuffer listNameResult = new StringBuffer();
                                // Each character is followed by a newline; for example, "AB"
                                // becomes "A\nB\n", so the text stacks one character per line.
                                for (int i = 0; i < listName.length(); i++) {
                                    String item = listName.charAt(i) + "\n";
                                    listNameResult.append(item);
                                }
                                tvContent.setText(listNameResult.toString());
                                // The single card always opens entity 0 with position 0.
                                rlBanner.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MatchingResultListEntity entity = matchingResults.get(0);

                                        Intent intent = new Intent(MatchingResultListActivity.this, MatchingResultDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("seri", entity);
                                        intent.putExtra("bundle", bundle);
                                        intent.putExtra("position", 0);
                                        intent.putExtra("eventId", eventId);
                                        startActivity(intent);

                                    }
                                });
                                // With one result, this always reads "1/1".
                                tvSinglePosition.setText("1/" + matchingResults.size());
                            } else {
                                rlBanner.setVisibility(View.GONE);
                                tvSinglePosition.setVisibility(View.GONE);
                                bannerView.setVisibility(View.VISIBLE);
                                tvPosition.setVisibility(View.VISIBLE);
                                // The page position indexes matchingResults directly, which holds
                                // only because the pages are set from this same list.
                                bannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                                    @Override
                                    public void onPageClick(View view, int position) {

                                        MatchingResultListEntity entity = matchingResults.get(position);

                                        Intent intent = new Intent(MatchingResultListActivity.this, MatchingResultDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("seri", entity);
                                        intent.putExtra("bundle", bundle);
                                        intent.putExtra("position", position);
                                        intent.putExtra("eventId", eventId);

                                        startActivity(intent);


                                    }
                                });
                                bannerView.addPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        // Pages are numbered from 0 but shown from 1; for example,
                                        // page index 2 of 5 shows "3/5".
                                        tvPosition.setText((position + 1) + "/" + matchingResults.size());

                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });

                                bannerView.setIndicatorVisible(false);//设置指示器是否可见
                                // Each page gets a new BannerViewHolder backed by the entity at
                                // the same index in matchingResults.
                                bannerView.setPages(matchingResults, () -> new BannerViewHolder());


                                // A 24-hour delay (86,400,000 ms) effectively stops automatic
                                // paging, while start() still starts the banner.
                                bannerView.setDelayedTime(24 * 60 * 60 * 1000);//设置轮播时间  24小时
                                bannerView.start();
                            }

                            // Sets the starting counter, since onPageSelected runs only when the
                            // page changes; in the single-result branch tvPosition is already
                            // hidden.
                            tvPosition.setText("1/" + matchingResults.size());
                        } else {
                            // With no rows, the no-data view replaces the whole list area.
                            rlNoData.setVisibility(View.VISIBLE);
                            rlList.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest httpRequest, MSHttpException e, @Nullable Object o) {
                        // Failure only defers to the base callback; the views keep their current
                        // state.
                        super.onFailure(httpRequest, e, o);
                    }


                }).execute();
    }

    /**
     * Left-pads to three characters: "1" becomes "001", "12" becomes "012", and "123" or anything
     * longer is returned unchanged, as is an empty string.
     */
    private String padToThreeDigits(String str) {
        if (str.length() == 1) {
            return "00" + str;
        } else if (str.length() == 2) {
            return "0" + str;
        } else {
            return str;
        }
    }

    /**
     * createView inflates the page layout and caches its child views in the fields below, and
     * onBind fills those same fields, so onBind relies on createView having run on the same
     * holder.
     */
    public static class BannerViewHolder implements MZViewHolder<MatchingResultListEntity> {

        private TextView contentView;
        private ImageView bgIcon;
        private ImageView resultImage;
        private RelativeLayout bgLayout;

        /**
         * Pads the page number the same way as the activity's method of the same name: "7" becomes
         * "007".
         */
        private String padToThreeDigits(String str) {
            if (str.length() == 1) {
                return "00" + str;
            } else if (str.length() == 2) {
                return "0" + str;
            } else {
                return str;
            }
        }

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.item_matching_banner, null);

            bgLayout = (RelativeLayout) view.findViewById(R.id.rl_bg);
            bgIcon = (ImageView) view.findViewById(R.id.img_icon);
            resultImage = (ImageView) view.findViewById(R.id.img_result);
            contentView = (TextView) view.findViewById(R.id.tv_content);

            return view;
        }

        @Override
        public void onBind(Context context, int position, MatchingResultListEntity entity) {
            // 数据绑定
            String nickName = entity.getNickName();
            // Falls back to the session nickname when the entity has none; the null check then
            // stops the truncation from failing if that is missing too.
            if (TextUtils.isEmpty(nickName)) {
                nickName = SessionManager.getInstance().getNickname();

            }
            if (nickName != null && nickName.length() > 6) {
                nickName = nickName.substring(0, 6);
            }

            // position + 1 numbers the pages from 001, so the third page ends in "003".
            String listName = nickName + "亲启" + "·" + padToThreeDigits(String.valueOf(position + 1));//取位置数拼接
            //逐字换行，竖排显示
            StringBuffer listNameResult = new StringBuffer();
            for (int i = 0; i < listName.length(); i++) {
                String item = listName.charAt(i) + "\n";
                listNameResult.append(item);
            }
            contentView.setText(listNameResult.toString());
            // For a non-negative position this equals position % 3, so the three styles repeat
            // every three pages; for example, position 4 gives 1 and the second style.
            int mod = (position + 3) % 3;
            if (mod == 0) {
                bgLayout.setBackgroundResource(R.mipmap.img_friend_match_list_bg1);
                bgIcon.setImageResource(R.mipmap.img_friend_match_list_icon1);
                resultImage.setImageResource(R.mipmap.img_friend_match_list_result1);
                contentView.setTextColor(context.getResources().getColor(R.color.color_matching_result_list1));
            } else if (mod == 1) {
                bgLayout.setBackgroundResource(R.mipmap.img_friend_match_list_bg2);
                bgIcon.setImageResource(R.mipmap.img_friend_match_list_icon2);
                resultImage.setImageResource(R.mipmap.img_friend_match_list_result2);
                contentView.setTextColor(context.getResources().getColor(R.color.color_matching_result_list2));
            } else if (mod == 2) {
                bgLayout.setBackgroundResource(R.mipmap.img_friend_match_list_bg3);
                bgIcon.setImageResource(R.mipmap.img_friend_match_list_icon3);
                resultImage.setImageResource(R.mipmap.img_friend_match_list_result3);
                contentView.setTextColor(context.getResources().getColor(R.color.color_matching_result_list3));
            }


        }

    }


}
