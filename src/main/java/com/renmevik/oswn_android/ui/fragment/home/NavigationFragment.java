/*
 * Bottom navigation bar of the main screen, with four tabs and a create button. initView gives
 * each NavigationButton an icon, a label and a fragment class, then fetches content counts. init
 * stores the FragmentManager and container id, clears that manager's other fragments and selects
 * Discover; it must run after initView, because selecting a tab creates its fragment from the
 * class that setup assigned. selectButton keeps mCurrentButton as the single current tab. The
 * create button opens a full-screen popup, and each of its actions checks real-name status on the
 * server before it opens a screen or a bind-phone prompt.
 */
package com.renmevik.oswn_android.ui.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.response.group.HomeCountBean;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.group.CreateStandardGroupActivity;
import com.renmevik.oswn_android.ui.fragment.BaseFragment;
import com.renmevik.oswn_android.ui.fragment.me.MeFragment;
import com.renmevik.oswn_android.ui.fragment.message.HomeMsgFragment;
import com.renmevik.oswn_android.ui.widget.BorderInsetShape;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.NavigationButton;

import androidx.annotation.ColorInt;

import json.GsonHelper;

import java.util.List;

import org.json.JSONObject;

/**
 * 应用主界面底部导航栏
 */
public class NavigationFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.nav_item_proj)
    NavigationButton mNavProj;
    @BindView(R.id.nav_item_discover)
    NavigationButton mNavDiscover;
    @BindView(R.id.nav_item_msg)
    NavigationButton mNavMsg;
    @BindView(R.id.nav_item_me_new)
    NavigationButton mNavMe;
    /**
     * Tab whose fragment is attached; null until the first selection, which selectButton then
     * treats as having no old tab to deselect or detach.
     */
    private NavigationButton mCurrentButton;

    @BindView(R.id.ll_navigation_bg)
    LinearLayout mLinearLayout;

    private ReselectListener mReselectListener;
    private Context mContext;
    /**
     * Set only by init; switchFragment and hideOtherFragments use this manager and mContainerId,
     * so selecting a tab before init has run would use a null manager.
     */
    private FragmentManager mFragmentManager;
    private int mContainerId;

    /**
     * Order matters: hideOtherFragments needs the manager stored just above. Because
     * mCurrentButton is still null here, Discover is selected as a switch that creates its
     * fragment, not as a reselect.
     */
    public void init(Context context, FragmentManager fragmentManager, int contentId,
                     ReselectListener listener) {
        this.mContext = context;
        this.mFragmentManager = fragmentManager;
        this.mContainerId = contentId;
        this.mReselectListener = listener;
        hideOtherFragments();
        selectButton(mNavDiscover);
    }

    @OnClick({R.id.rl_create,
            R.id.nav_item_proj,
            R.id.nav_item_discover,
            R.id.nav_item_msg,
            R.id.nav_item_me_new
    })
    @Override
    public void onClick(View v) {
        // Only NavigationButton views change the selected tab; rl_create is handled by the
        // separate check below.
        if (v instanceof NavigationButton) {
            NavigationButton nav = (NavigationButton) v;
            selectButton(nav);
        }
        if (v.getId() == R.id.rl_create) {
            showCreateMenu(v);
        }
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        // 白色背景上叠加一条顶部分割线
        ShapeDrawable topLine = new ShapeDrawable(new BorderInsetShape(
                new RectF(0, 1, 0, 0)));
        // The shape paints only the top divider line; the white layer under it fills the rest of
        // the background.
        topLine.getPaint().setColor(getResources().getColor(R.color.list_divider_color));
        // LayerDrawable draws its layers in array order, so the divider shape is painted over the
        // white fill.
        root.setBackgroundDrawable(new LayerDrawable(new Drawable[]{
                new ColorDrawable(getResources().getColor(R.color.white)), topLine
        }));

        // Each setup pairs a tab with its icon, its label and the fragment class that
        // switchFragment instantiates the first time the tab is selected; the Discover tab uses
        // HomeFragment.
        mNavProj.setup(R.drawable.tab_home_content, R.string.main_tab_home_content,
                HomeMyContentFragment.class);
        mNavDiscover.setup(R.drawable.tab_icon_discover, R.string.main_tab_name_discover,
                HomeFragment.class);
        mNavMsg.setup(R.drawable.tab_icon_message, R.string.main_tab_name_message,
                HomeMsgFragment.class);
        mNavMe.setup(R.drawable.tab_icon_me, R.string.main_tab_name_my,
                MeFragment.class);
        // The response may arrive before or after init has chosen a tab; if it comes first,
        // mCurrentButton is still null and the callback changes nothing.
        loadHomeCount();
    }

    private void loadHomeCount() {
        // With no session token no request is sent.
        if (!TextUtils.isEmpty(SessionManager.getInstance().getToken())) {
            ProjectApi.getContentCounts().setShowLoading(false)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object response) {
                            super.onSuccess(request, response);
                            // The anonymous TypeToken subclass keeps the HomeCountBean type
                            // argument at runtime, so Gson fills datas with a HomeCountBean
                            // instead of a generic map.
                            BaseResponseEntity<HomeCountBean> responseEntity =
                                    GsonHelper.getGson().fromJson(response.toString(),
                                            new TypeToken<BaseResponseEntity<HomeCountBean>>() {}.getType());
                            HomeCountBean homeCountBean = responseEntity.getDatas();
                            // For example, counts of 2, 0 and 1 give a total of 3, which triggers
                            // the selection below. A total of 0, or a tab the user chose meanwhile,
                            // leaves the current tab alone.
                            int total = homeCountBean.getArticleCount() + homeCountBean.getActivityCount()
                                    + homeCountBean.getProjectCount();
                            if (total > 0 && mCurrentButton == mNavDiscover) {
                                // Discover is already current, so this counts as a reselect and
                                // only notifies the listener.
                                selectButton(mNavDiscover);
                            }
                        }
                    }).execute();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nav;
    }

    /**
     * Three cases. On the first call there is no current tab, so nav is selected and its fragment
     * added with nothing detached. When nav is already current, only dispatchReselect runs and the
     * fragments stay as they are. Otherwise the old button is deselected, nav is selected, the
     * fragments are swapped and mCurrentButton moves to nav.
     */
    private void selectButton(NavigationButton nav) {
        boolean isReselect = false;
        NavigationButton oldFromNav = null;
        if (mCurrentButton != null) {
            oldFromNav = mCurrentButton;
            if (oldFromNav == nav) {
                isReselect = true;
            } else {
                oldFromNav.setSelected(false);
            }
        }

        if (isReselect) {
            dispatchReselect(oldFromNav);
        } else {
            nav.setSelected(true);
            switchFragment(oldFromNav, nav);
            mCurrentButton = nav;
        }
    }

    /**
     * Detach, rather than remove, keeps each tab's fragment in the manager, so going back to a tab
     * reattaches the same instance cached on its button.
     */
    private void switchFragment(NavigationButton oldFromNav, NavigationButton newNav) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // 首先判断老的Fragment是否真的存在
        if (oldFromNav != null) {
            Fragment oldFragment = oldFromNav.getFragment();
            if (oldFragment != null) {
                ft.detach(oldFragment);
            }
        }
        // 判断新的Fragment否是真的存在
        if (newNav != null) {
            Fragment newFragment = newNav.getFragment();
            if (newFragment == null) {
                // First visit to a tab: the fragment is built with no arguments from the class
                // given to setup, added under the button's tag and cached on the button, so later
                // switches take the attach branch.
                newFragment = Fragment.instantiate(mContext, newNav.getClx().getName(), null);
                ft.add(mContainerId, newFragment, newNav.getTag());
                newNav.setFragment(newFragment);
            } else {
                ft.attach(newFragment);
            }
        }
        // commit is asynchronous; the manager applies the detach and attach when it next runs its
        // pending transactions.
        ft.commit();
    }

    private void dispatchReselect(NavigationButton oldFromNav) {
        // The listener is optional; without one, a reselect does nothing.
        if (mReselectListener != null) {
            mReselectListener.onReselect(oldFromNav);
        }
    }

    public void setMsgBadge(int number) {
        // Forwards the count to the message tab's badge; NavigationButton decides how each number
        // is shown.
        mNavMsg.showBadge(number);
    }

    private void showCreateMenu(View v) {
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.lay_home_create, null);
        // -1 is MATCH_PARENT for both sizes, so the popup covers the whole window; the last
        // argument makes it focusable.
        PopupWindow popWindow = new PopupWindow(popView, -1, -1, true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);
        popWindow.setTouchable(true);
        popWindow.setAnimationStyle(R.style.pop_anim);
        setupCreateMenu(popView, popWindow);
        // Shown at the bottom of the window that holds the create button; the view v is used only
        // to find that window.
        popWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Three areas only dismiss the popup: ll_home_bg, rl_bg_close and the close icon. Each create
     * entry runs the same real-name check before it opens its screen.
     */
    private void setupCreateMenu(View popView, PopupWindow popWindow) {
        ImageView ivClose = (ImageView) popView.findViewById(R.id.iv_close);
        TextView tvCreateArticle = (TextView) popView.findViewById(R.id.tv_create_article);
        TextView tvCreateProject = (TextView) popView.findViewById(R.id.tv_create_project);
        TextView tvCreateEvent = (TextView) popView.findViewById(R.id.tv_create_event);

        popView.findViewById(R.id.ll_home_bg).setOnClickListener(v -> popWindow.dismiss());

        popView.findViewById(R.id.rl_bg_close).setOnClickListener(v -> popWindow.dismiss());

        ivClose.setOnClickListener(v -> popWindow.dismiss());
        tvCreateArticle.setOnClickListener(v -> openWriteArticle(popWindow, v));

        tvCreateProject.setOnClickListener(v -> openCreateProject(popWindow, v));

        tvCreateEvent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ApiRequests2.checkRealnameAuth().setShowLoading(true)
                        .setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object response) {
                                JSONObject jsonObject = (JSONObject) response;
                                JSONObject jsonObject1 = jsonObject.optJSONObject("datas");
                                // optBoolean returns false when result is missing, so a reply
                                // without that flag is handled the same as an unverified user.
                                boolean realnameAuth = jsonObject1.optBoolean("result");
                                if(!realnameAuth) {
                                    // Unverified users get a dialog. Only its confirm button has a
                                    // callback here, and it opens the bind-phone screen; the
                                    // confirm label differs per entry.
                                    DialogUtils.buildAlertDialog(mContext,
                                            getString(R.string.user_010),
                                            getString(R.string.user_011),
                                            getString(R.string.common_cancel),
                                            getString(R.string.user_051),
                                            (dialog1, which1) -> {
                                                AppRouter.openBindPhone();
                                            }).show();
                                } else {
                                    // The create-event screen is opened by route string through
                                    // ActivityRouter rather than by class.
                                    ActivityRouter.getInstance().startActivity(".ui.activity.home.CreateEventTip");
                                }
                            }
                        }).execute();
                // The popup is dismissed right after the request starts, without waiting for the
                // answer, so the dialog or the next screen appears once the popup is gone.
                popWindow.dismiss();
            }
        });
    }

    /**
     * Same check as the event entry; only the dialog's confirm label and the screen opened for
     * verified users differ.
     */
    private void openCreateProject(PopupWindow popWindow, View v) {
        ApiRequests2.checkRealnameAuth().setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        JSONObject jsonObject = (JSONObject) response;
                        JSONObject jsonObject1 = jsonObject.optJSONObject("datas");
                        boolean realnameAuth = jsonObject1.optBoolean("result");
                        if(!realnameAuth) {
                            DialogUtils.buildAlertDialog(mContext,
                                    getString(R.string.user_010),
                                    getString(R.string.user_011),
                                    getString(R.string.common_cancel),
                                    getString(R.string.user_009),
                                    (dialog1, which1) -> {
                                        AppRouter.openBindPhone();
                                    }).show();
                        } else {
                            // Verified users go straight to group creation.
                            CreateStandardGroupActivity.startActivity();
                        }
                    }
                }).execute();
        popWindow.dismiss();
    }

    private void openWriteArticle(PopupWindow popWindow, View v) {
        ApiRequests2.checkRealnameAuth().setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        JSONObject jsonObject = (JSONObject) response;
                        JSONObject jsonObject1 = jsonObject.optJSONObject("datas");
                        boolean realnameAuth = jsonObject1.optBoolean("result");
                        if(!realnameAuth) {
                            DialogUtils.buildAlertDialog(mContext,
                                    getString(R.string.user_010),
                                    getString(R.string.user_011),
                                    getString(R.string.common_cancel),
                                    getString(R.string.article_006),
                                    (dialog1, which1) -> {
                                        AppRouter.openBindPhone();
                                    }).show();
                        } else {
                            // Verified users open the article editor route with isFromEdit set to
                            // true in the intent extras.
                            Intent intent = new Intent();
                            intent.putExtra("isFromEdit", true);
                            ActivityRouter.getInstance().startActivity(".ui.activity.article.WriteArticle", intent);
                        }
                    }
                }).execute();
        popWindow.dismiss();
    }

    public void setBgColor(@ColorInt int color) {
        // The null check makes calls before binding, or after unbind has cleared the field, do
        // nothing.
        if(mLinearLayout != null)
            mLinearLayout.setBackgroundColor(color);
    }

    /**
     * Receives the tab that was already current when it is selected again, whether by a tap,
     * selectMeTab or the home-count response.
     */
    public interface ReselectListener {
        void onReselect(NavigationButton oldFromNav);
    }

    /**
     * Goes through selectButton like a tap, so it switches to the Me tab or, if Me is already
     * current, only reports a reselect. The null check skips calls made before the view is bound.
     */
    public void selectMeTab(int type) {
        if(mNavMe != null)
            selectButton(mNavMe);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Removes every fragment the manager already holds except this one. commitNow applies the
     * removal at once, before init goes on to add the Discover fragment.
     */
    private void hideOtherFragments() {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        List<Fragment> fragments = mFragmentManager.getFragments();

        // With no fragments in the manager there is nothing to remove, so the method returns
        // without committing.
        if(ft == null || fragments == null || fragments.size() == 0) {
            return;
        }

        // Stays false when this fragment is the only one in the list, so an empty transaction is
        // never committed.
        boolean canCommit = false;
        for(Fragment fragment : fragments) {
            if(fragment != NavigationFragment.this) {
                ft.remove(fragment);
                canCommit = true;
            }
        }

        if(canCommit) {
            ft.commitNow();
        }

    }
}
