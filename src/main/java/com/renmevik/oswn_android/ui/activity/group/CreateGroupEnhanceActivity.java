/*
 * Lets the user pick one of three group patterns, or none, and returns that choice to the caller.
 * selectedPattern is the shared state: initData reads it from the launching intent, taps on the
 * rows or radio buttons toggle it, and a tap on the right title writes it into the result. After
 * each change, updatePatternViews syncs the checked and selected flags and fills imageResIds with
 * that pattern's preview images. setupPager must run after it, because it builds one page and one
 * indicator dot per image from that list. A page listener slides a marker across the dots while
 * the pager scrolls.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.utils.DensityUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class CreateGroupEnhanceActivity extends BaseTitleFinishActivity {

    /**
     * Intent extra key for both the incoming and the returned pattern. 0 means no pattern, and 1
     * to 3 pick a row.
     */
    public static final String KEY_SELECT_PATTERN = "key_select_pattern";
    @BindView(R.id.rb_1)
    RadioButton mRadioButton1;
    @BindView(R.id.rb_2)
    RadioButton mRadioButton2;
    @BindView(R.id.rb_3)
    RadioButton mRadioButton3;
    @BindView(R.id.rl_item_1)
    RelativeLayout mRelativeLayout1;
    @BindView(R.id.rl_item_2)
    RelativeLayout mRelativeLayout2;
    @BindView(R.id.rl_item_3)
    RelativeLayout mRelativeLayout3;
    @BindView(R.id.ll_multiply_create)
    LinearLayout mLinearLayout;
    @BindView(R.id.tv_right_title_create)
    TextView mSub;

    @BindView(R.id.vp_img)
    ViewPager mViewPager;
    @BindView(R.id.ll_create_points)
    LinearLayout mPoints;
    @BindView(R.id.guide_redPoint)
    View mGuideRedPoint;
    /**
     * Ranges 0 to 3, with 0 meaning nothing selected. updatePatternViews treats any value other
     * than 1, 2 or 3 the same as 0.
     */
    private int selectedPattern;

    /**
     * 轮播图 图片列表
     */
    private ArrayList<Integer> imageResIds = new ArrayList<>();
    /**
     * 轮播图
     */
    private List<ImageView> pageViews = new ArrayList<>();

    @Override
    protected void initData() {
        super.initData();
        hideTitleBar();
        // The title bar is hidden, so top padding equal to the status bar height keeps the content
        // from drawing under it.
        mLinearLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        // Defaults to 0 when the caller passes no pattern, which shows no preview.
        selectedPattern = getIntent().getIntExtra(KEY_SELECT_PATTERN, 0);
        // Order matters: updatePatternViews fills imageResIds, which setupPager then reads.
        updatePatternViews();
        setupPager();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_create_group_enhance;
    }

    @OnClick({R.id.iv_left_icon_create, R.id.rl_item_1, R.id.rl_item_2, R.id.rl_item_3, R.id.tv_right_title_create, R.id.rb_1, R.id.rb_2, R.id.rb_3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon_create:
                finish();
                break;
            case R.id.rl_item_1:
            case R.id.rb_1:
                // Tapping the chosen pattern again clears it, so two taps on row 1 go 0, 1, 0.
                // Tapping a different row switches straight to that row.
                if (selectedPattern == 1) {
                    selectedPattern = 0;
                } else {
                    selectedPattern = 1;
                }
                updatePatternViews();
                setupPager();
                break;
            case R.id.rl_item_2:
            case R.id.rb_2:
                if (selectedPattern == 2) {
                    selectedPattern = 0;
                } else {
                    selectedPattern = 2;
                }
                updatePatternViews();
                setupPager();
                break;
            case R.id.rl_item_3:
            case R.id.rb_3:
                if (selectedPattern == 3) {
                    selectedPattern = 0;
                } else {
                    selectedPattern = 3;
                }
                updatePatternViews();
                setupPager();
                break;
            case R.id.tv_right_title_create:
                // The returned value may be 0 if the user cleared the choice before confirming.
                Intent intent = new Intent();
                intent.putExtra(KEY_SELECT_PATTERN, selectedPattern);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    private void updatePatternViews() {
        // Shows the preview views first; only the no-pattern branch hides them again.
        mViewPager.setVisibility(View.VISIBLE);
        mGuideRedPoint.setVisibility(View.VISIBLE);
        mPoints.setVisibility(View.VISIBLE);
        // Cleared on every call so the previous pattern's images never carry over.
        imageResIds.clear();
        if (selectedPattern == 1) {
            // Each branch sets all three buttons and rows explicitly, so the previous choice is
            // undone and only the chosen pair stays checked and selected.
            mRadioButton1.setChecked(true);
            mRelativeLayout1.setSelected(true);
            mRadioButton2.setChecked(false);
            mRelativeLayout2.setSelected(false);
            mRadioButton3.setChecked(false);
            mRelativeLayout3.setSelected(false);
            imageResIds.add(R.drawable.create_group_1_1);
            imageResIds.add(R.drawable.create_group_1_2);
        } else if (selectedPattern == 2) {
            mRadioButton1.setChecked(false);
            mRelativeLayout1.setSelected(false);
            mRadioButton2.setChecked(true);
            mRelativeLayout2.setSelected(true);
            mRadioButton3.setChecked(false);
            mRelativeLayout3.setSelected(false);
            imageResIds.add(R.drawable.create_group_2_1);
            imageResIds.add(R.drawable.create_group_2_2);
            imageResIds.add(R.drawable.create_group_2_3);
        } else if(selectedPattern == 3){
            mRadioButton1.setChecked(false);
            mRelativeLayout1.setSelected(false);
            mRadioButton2.setChecked(false);
            mRelativeLayout2.setSelected(false);
            mRadioButton3.setChecked(true);
            mRelativeLayout3.setSelected(true);
            imageResIds.add(R.drawable.create_group_3_1);
        }else{
            //点数
            mPoints.setVisibility(View.GONE);
            // The pager has to be hidden here because setupPager skips an empty list and leaves
            // the previous adapter's pages in place.
            mGuideRedPoint.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mRadioButton1.setChecked(false);
            mRelativeLayout1.setSelected(false);
            mRadioButton2.setChecked(false);
            mRelativeLayout2.setSelected(false);
            mRadioButton3.setChecked(false);
            mRelativeLayout3.setSelected(false);
        }
    }

    private void setupPager() {
        // With no images (pattern 0) nothing is rebuilt; the stale pages stay but are hidden.
        if (imageResIds.size() > 0) {
            // Both lists are rebuilt from scratch so the page count and dot count always equal
            // imageResIds.size().
            pageViews.clear();
            mPoints.removeAllViews();
            for (int i = 0; i < imageResIds.size(); i++) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setImageResource(imageResIds.get(i));
                pageViews.add(imageView);

                View view = new View(this);
                view.setBackgroundResource(R.drawable.guide_point_normal);
                // Each dot is a 10dp square, and every dot after the first has a 10dp left gap.
                // Their left edges therefore sit 20dp apart: 0, 20 and 40dp for three images.
                int padding = DensityUtils.dpToPx(10f);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(10f), DensityUtils.dpToPx(10f));

                // 每个点之间的间隔
                if (i == 0) {
                    layoutParams.leftMargin = 0;
                } else {
                    layoutParams.leftMargin = padding;
                }
                view.setLayoutParams(layoutParams);
                mPoints.addView(view);
            }

            // A fresh adapter makes the pager reload from the rebuilt pageViews list.
            mViewPager.setAdapter(new ImagePagerAdapter());
            mViewPager.addOnPageChangeListener(new PageChangeListener());
        }
    }

    /**
     * 图片滚动的监听器
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        public void onPageSelected(int position) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // 页面滚动的过程
            int leftMarginP = (int) ((position + positionOffset) * DensityUtils.dpToPx(20f));

            // The cast requires the marker's parent to be a RelativeLayout; any other parent
            // throws ClassCastException on the first scroll.
            RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout
                    .LayoutParams) mGuideRedPoint
                    .getLayoutParams();
            layoutParams.leftMargin = leftMarginP;
            mGuideRedPoint.setLayoutParams(layoutParams);
        }

        /**
         *监听页面是空闲态、拖动或滚动完毕
         */
        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * 图片滚动的Adapter
     */
    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Reuses the prebuilt ImageView for this position. destroyItem detaches it, so it can
            // be added to the container again later.
            ImageView imageView = pageViews.get(position);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so an identity check is enough.
            return view == object;
        }
    }

    /**
     * Starts this screen by route name through the router, for a result delivered with the given
     * requestCode.
     */
    public static void startCreateGroupEnhance(int patten,int requestCode) {
        Intent intent = new Intent();
        intent.putExtra(KEY_SELECT_PATTERN, patten);
        ActivityRouter.getInstance().startActivityForResult(".ui.activity.group.CreateGroupEnhance", intent,requestCode);
    }
}
