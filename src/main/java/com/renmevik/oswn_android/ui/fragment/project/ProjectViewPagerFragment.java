/*
 * Shows a top-level pager with two ProjectListFragment tabs for one user, managed projects and
 * joined projects, each given its catalog and the user id. When the catalog argument equals
 * CATALOG_SECOND_TAB, the pager opens on the second tab. The tab strip and back button are sized
 * to sit below the status bar. The list icon opens a popup with create-project and write-article
 * items. Choosing an item first checks real-name authentication through a request, then either
 * opens the editor or shows a dialog that leads to phone binding.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.utils.DensityUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.fragment.BaseViewPagerFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.OptionPopupWindow;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import callback.Refreshable;

import org.json.JSONObject;

public class ProjectViewPagerFragment
        extends BaseViewPagerFragment

        implements Refreshable {

    /**
     * Public, static and non-final; CATALOG_DEFAULT is left at 0, the same value getInt returns
     * for a missing key.
     */
    public static int CATALOG_FIRST_TAB = 1;
    public static int CATALOG_SECOND_TAB = 2;
    public static int CATALOG_DEFAULT;


    private int catalog;
    private String userId;

    @BindView(R.id.tab_nav)
    protected TabLayout mTabNav;

    @BindView(R.id.iv_operate_list)
    ImageView mIvOperate;
    @BindView(R.id.base_viewPager)
    protected ViewPager mBaseViewPager;

    @OnClick(R.id.iv_operate_back)
    void click(){
        getActivity().finish();
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // A missing key yields 0, which is not CATALOG_SECOND_TAB, so the first tab stays
        // selected.
        catalog = bundle.getInt("bundle_key_request_catalog");
        userId = bundle.getString("intent_key_user_id");
        super.readArguments(bundle);
    }

    @Override
    protected void initView(View fragment) {
        super.initView(fragment);

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // The strip is the status bar height plus 48dp, with top padding equal to the status bar,
        // and its right 48dp are kept free by the margin.
        params.height = StatusBarUtils.getStatusBarHeight(getContext()) +
                com.fenmeren.utils.DensityUtils.dpToPx(48);
        params.rightMargin = DensityUtils.dpToPx(48);
        mTabNav.setLayoutParams(params);
        mTabNav.setPadding(0, StatusBarUtils.getStatusBarHeight(getContext()), 0, 0);

        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // The back button is 48 by 48dp and pushed down by the status bar height so it lines up
        // with the tab row.
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(getContext());
        layoutParams.height = DensityUtils.dpToPx(48);
        layoutParams.width = DensityUtils.dpToPx(48);
        mIvBack.setLayoutParams(layoutParams);
        mIvBack.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the icon's space in the layout while hiding it.
        mIvOperate.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void showInitialPage() {
        // Only the second-tab catalog moves the pager; every other value keeps page 0.
        if (catalog == CATALOG_SECOND_TAB) {
            mBaseViewPager.setCurrentItem(1);
        }
    }

    @Override
    public void refresh() {
    }

    @Override
    protected TabInfo[] createTabs() {
        // Tab catalogs 1 and 3 select ProjectListFragment's managed and involved project sources.
        return new TabInfo[]{
                new TabInfo(getString(R.string.me_155), ProjectListFragment.class, createArgs(ProjectListFragment.CATALOG_NEW_MANAGE)),
                new TabInfo(getString(R.string.me_156), ProjectListFragment.class, createArgs(ProjectListFragment.CATALOG_HOT_JOIN))
        };
    }

    /**
     * Uses the userId read in readArguments, so arguments must be read before the tabs are
     * created.
     */
    private Bundle createArgs(int catalog) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_key_request_catalog", catalog);
        bundle.putString("intent_key_user_id", userId);
        return bundle;
    }

    private OptionPopupWindow createMenu;

    @OnClick(R.id.iv_operate_list)
    void click(View view){
        // A new popup is built on each click and replaces the one held in createMenu.
        createMenu = OptionPopupWindow.create(getActivity());
        createMenu.addItem(new OptionPopupWindow.OptionItem(getString(R.string.main_create_project),
                "", 0, R.mipmap.create_project));
        createMenu.addItem(new OptionPopupWindow.OptionItem(getString(R.string.article_002),
                "", 0, R.mipmap.create_article));
        createMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // A one-element array lets the inner callback assign the tip text from inside the
                // anonymous class.
                final String[] tip = {""};
                ApiRequests2.checkRealnameAuth()
                        .setShowLoading(true)
                        .setListener(
                        new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object response) {
                                // Casts the response to JSONObject and reads datas.result; only
                                // the success callback is overridden here.
                                JSONObject obj = (JSONObject) response;
                                JSONObject object = obj.optJSONObject("datas");
                                boolean result = object.optBoolean("result");
                                if (result) {
                                    // Position 0 is the create-project item and position 1 the
                                    // write-article item, in the order they were added.
                                    if (position == 0) {
                                        ActivityRouter.getInstance().startActivity(".ui.activity.project.CreateProject");
                                    } else if (position == 1) {
                                        ActivityRouter.getInstance().startActivity(".ui.activity.article.WriteArticle");
                                    }
                                } else {
                                    if (position == 0) {
                                        tip[0] = getString(R.string.user_009);
                                    } else if (position == 1) {
                                        tip[0] = getString(R.string.article_006);
                                    }
                                    // The dialog uses the item-specific tip among its labels, and
                                    // its listener opens the phone-binding screen.
                                    DialogUtils.buildAlertDialog(getActivity(), getString(R.string.user_010), getString(R.string.user_011),
                                            getString(R.string.common_cancel), tip[0],
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    AppRouter.openBindPhone();
                                                }
                                            }).show();
                                }
                            }
                        }
                ).execute();
                // Dismisses the popup right after starting the request, without waiting for the
                // response; the request shows its own loading indicator.
                createMenu.dismiss();
            }
        });
        createMenu.setAnchorView(view);
        // Shifts the popup 5dp to the left of its anchor.
        createMenu.setHorizontalOffset(-DensityUtils.dpToPx(5));
        createMenu.show();
    }
}
