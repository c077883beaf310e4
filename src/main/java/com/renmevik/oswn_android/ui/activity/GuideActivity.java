/*
 * Runs a three-page image ViewPager with a row of position dots and a separate marker view that
 * slides over them as the user swipes. initData builds one ImageView and one dot per picture, so
 * pageViews and the dot row always have the same count. It then attaches the adapter and the page
 * listener. The start button appears only on the last page, and tapping it clears the session's
 * new-guide flag, opens Main and closes the guide.
 */
package com.renmevik.oswn_android.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.utils.DensityUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.session.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseTitleActivity {
  @BindView(R.id.vp_guide_bg)
  ViewPager mVGuideBg;
  @BindView(R.id.bt_guide_start)
  Button mBtGuideStart;
  @BindView(R.id.ll_guide_points)
  LinearLayout mLlGuidePoints;
  @BindView(R.id.guide_redPoint)
  View mGuideRedPoint;
  /**
   * Built once in initData and reused by the adapter, which adds and removes these same instances
   * rather than creating new pages.
   */
  private List<ImageView> pageViews;

  @OnClick(R.id.bt_guide_start)
  void click() {
    // The flag is cleared before navigating, whatever the login state, and either branch opens
    // Main and finishes.
    SessionManager.getInstance().setNewGuide(false);
    if (!SessionManager.getInstance().isLoggedIn()){
      ActivityRouter.getInstance().startActivity(".ui.activity.Main");
      finish();
    }else {
      ActivityRouter.getInstance().startActivity(".ui.activity.Main");
      finish();
    }
  }

  @Override
  protected int getTitleRes() {
    return 0;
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
  protected void initData() {
    hideTitleBar();
    pageViews = new ArrayList<>();
    // 引导图片资源
    int[] pics = {R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3};

    for (int i = 0; i < pics.length; i++) {
      ImageView imageView = new ImageView(this);
      imageView.setScaleType(ImageView.ScaleType.CENTER);
      imageView.setImageResource(pics[i]);
      pageViews.add(imageView);

      // 每加一个页面就添加一个小点
      View point = new View(this);
      point.setBackgroundResource(R.drawable.guide_point_normal);
      // Each dot is 10dp wide and every dot after the first gets a 10dp left margin, so dot starts
      // sit 20dp apart. onPageScrolled uses that step for the marker.
      int space  = DensityUtils.dpToPx(10.0F);
      LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(
              DensityUtils.dpToPx(10.0F),
              DensityUtils.dpToPx(10.0F)
      );
      if (i != 0) {
        pointParams.leftMargin = space;// 从第2个点开始设置左边距
      }
      point.setLayoutParams(pointParams);

      // 添加到线性布局中
      mLlGuidePoints.addView(point);
    }
    // 2.设置适配器
    mVGuideBg.setAdapter(new GuidePagerAdapter());
    // 3.设置ViewPager
    mVGuideBg.addOnPageChangeListener(new PageChangeListener());

    super.initData();
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_guide;
  }

  private class GuidePagerAdapter extends PagerAdapter {

    /**
     * 返回整个ViewPager的页面数量
     */
    @Override
    public int getCount() {
      return pageViews.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    /**
     * 如果我们自己来控制ViewPager的展示过程 必须要完成的任务：
     * <p>
     * * 1.去将View加入到ViewPager中
     * * 2.返回给ViewPager一个与View具备映射关系的值
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // 1.从pageViews中取出当前position位置的View对象
      // 2.将取出要展示的View设置到container中
      // 3.返回当前展示的view对象作为它的key
      ImageView imageView = pageViews.get(position);
      imageView.setScaleType(ImageView.ScaleType.CENTER);
      // Adding a view that still has a parent fails, so this relies on destroyItem having removed
      // the same ImageView before it is requested again.
      container.addView(imageView);
      return imageView;
    }

    /**
     * 移除不需要展示的item
     *
     * @param container 当前ViewPager
     * @param position  即将要移除的位置
     * @param object    instantiateItem方法的返回数据，即为当前要移除的view
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }
  }

  /**
   * 配合ViewPager展示的过程，随时记录并且更新滑动过程中的状态
   */
  private class PageChangeListener implements ViewPager.OnPageChangeListener {

    // 滚动过程中的回调
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      // The marker's offset is the fractional page position times the 20dp dot pitch. Halfway from
      // index 1 to index 2, 1.5 × 20dp gives 30dp, between the second and third dots.
      int d = (int) ((position + positionOffset) * DensityUtils.dpToPx(20.0F));
      // Assumes the marker sits in a RelativeLayout; another parent type would fail this cast.
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mGuideRedPoint
              .getLayoutParams();
      layoutParams.leftMargin = d;// 随时修改红点的位置
      mGuideRedPoint.setLayoutParams(layoutParams);
    }

    // 页面选中以后的回调
    @Override
    public void onPageSelected(int position) {
      // Only the last index, 2 for three pictures, shows the start button. INVISIBLE elsewhere
      // keeps its space.
      if (position == pageViews.size() - 1) {
        mBtGuideStart.setVisibility(View.VISIBLE);
      } else {
        mBtGuideStart.setVisibility(View.INVISIBLE);
      }
    }

    // 页面滚动方式改变
    @Override
    public void onPageScrollStateChanged(int state) {
    }


  }
}
