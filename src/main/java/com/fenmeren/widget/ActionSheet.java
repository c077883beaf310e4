/*
 * Shows a full-width list dialog anchored to the bottom of the screen. Callers set the title, item
 * texts, optional per-item tags, cancel text and listeners through chained setters, then add the
 * sheet to the top activity with showInActivity. onCreateView inflates the layout and calls
 * bindViews, which reuses the layout's first and last item views and builds each middle row from
 * the attributes of its action_sheet_item_detail TextView. Each row is tagged with its position.
 * onClick dismisses the sheet and reports that position together with the matching entry of
 * itemTags. The cancel button, back press and outside touch report CANCEL_INDEX with a null tag.
 */
package com.fenmeren.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Xml;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.fenmeren.R;
import com.fenmeren.app.ActivityRouter;

import app.ContextHolder;

import org.xmlpull.v1.XmlPullParser;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Action Sheet 样式的弹出框。
 * <p/>
 * <strong>注意在 {@link #CANCEL_INDEX} == {@code [index]} 中是否回调结果的四种情况，如下：</strong>
 * <table border='1'>
 * <thead>
 * <tr>
 * <th colspan='2' rowspan='2'></th>
 * <th colspan='2' align='center'>{@link #setCancelEnabled(boolean) enabled}</th>
 * </tr>
 * <tr>
 * <td>{@code true}</td>
 * <td>{@code false}</td>
 * </tr>
 * </thead>
 * <tbody>
 * <tr>
 * <td rowspan='2' align='center'>{@link #setCancelText(CharSequence) text}</td>
 * <td>{@code not empty}</td>
 * <td>0.点击其它区域取消弹出框<br/>
 * 1.点击 text 取消弹出框<br/>
 * <u>2.{@code [index] == CANCEL_INDEX} 回调结果</u></td>
 * <td>0.点击其它区域不取消弹出框<br/>
 * 1.不添加 text<br/>
 * 2.{@code [index] == CANCEL_INDEX} 不会回调</td>
 * </tr>
 * <tr>
 * <td>{@code null}</td>
 * <td>0.点击其它区域取消弹出框<br/>
 * 1.添加默认 text="取消"<br/>
 * <u>2.{@code [index] == CANCEL_INDEX} 回调结果</u></td>
 * <td>0.点击其它区域不取消弹出框<br/>
 * 1.不添加默认 text="取消"<br/>
 * 2.{@code [index] == CANCEL_INDEX} 不会回调</td>
 * </tr>
 * </tbody>
 * </table>
 */
@SuppressLint("ValidFragment")
public class ActionSheet extends DialogFragment implements View.OnClickListener {
    /** 点击“取消”按钮的 {@link OnActionSheetListener#onItemClick(ActionSheet, int, Object) index} 值 */
    public static final int CANCEL_INDEX = -1;
    /** 布局id */
    private int layoutResId;
    /** 标题 */
    private CharSequence title;
    /** 条目文本 */
    private List<CharSequence> items;
    /** 条目标签 */
    private List<Object> itemTags;
    /** 取消按钮文本 */
    private CharSequence cancelText;
    /** 消失监听器 */
    private OnSheetDismissListener dismissListener;
    /** 条目点击监听器 */
    private OnActionSheetListener listener;

    /**
     * 默认的构造器
     */
    public ActionSheet() {
        // Zero for both ids makes initialize fall back to the default layout and the default
        // style.
        this(0, 0);
    }

    /**
     * 绑定视图
     */
    private void bindViews(ViewGroup contentView) {
        // 是否允许取消
        if (isCancelable()) { // yes
            // The layout must contain action_sheet_item_cancel, because this branch casts and uses
            // it without a null check.
            TextView tv = (TextView) contentView.findViewById(R.id.action_sheet_item_cancel);
            tv.setOnClickListener(this);
            tv.setClickable(true);

            // 给定文本
            if (!TextUtils.isEmpty(cancelText)) {
                // A null or empty cancelText keeps whatever text the layout already gives the
                // cancel view.
                tv.setText(cancelText);
            }
        } else { // no
            // A dialog that is not cancelable ignores back press and outside touch, so onCancel
            // never reports CANCEL_INDEX for such a sheet.
            getDialog().setCancelable(false);
            contentView.findViewById(R.id.action_sheet_item_cancel).setVisibility(View.GONE);
        }

        // 标题文本
        if (!TextUtils.isEmpty(title)) {
            // An empty title hides the title view instead of leaving a blank row.
            TextView tv = (TextView) contentView.findViewById(R.id.action_sheet_item_title);
            tv.setText(title);
        } else {
            contentView.findViewById(R.id.action_sheet_item_title).setVisibility(View.GONE);
        }

        // 获取第一项、中间项、最后项、唯一项文本
        TextView firstView = (TextView) contentView.findViewById(R.id.action_sheet_item_first);
        TextView lineView = (TextView) contentView.findViewById(R.id.action_sheet_item_detail);
        TextView lastView = (TextView) contentView.findViewById(R.id.action_sheet_item_last);
        TextView oneView = (TextView) contentView.findViewById(R.id.action_sheet_item_one);

        // 隐藏
        if (null != firstView) {
            // All four item slots start hidden so that only the ones filled below become visible;
            // a custom layout may lack any of them, hence the null checks.
            firstView.setVisibility(View.GONE);
        }

        if (null != lineView) {
            lineView.setVisibility(View.GONE);
        }

        if (null != lastView) {
            lastView.setVisibility(View.GONE);
        }

        if (null != oneView) {
            oneView.setVisibility(View.GONE);
        }

        // 获取数量
        final int itemCount = (null != items) ? items.size() : 0;

        // 校验
        if (0 == itemCount) { // 没有条目
            // With no items, only the title and cancel views remain.
            return;
        }

        // 只有一条 item
        if (1 == itemCount) { // 只有一项
            // 获取显示的视图
            TextView itemView = (null != oneView) ? oneView : lineView;

            // 异常
            if (null == itemView) {
                // A single item uses the one-item view if the layout has it, otherwise the detail
                // view; if neither exists, nothing is shown.
                Log.e("ActionSheet", "没有找到 ID 等于 action_sheet_item_detail 的 TextView");
                return;
            }

            // 显示一项
            itemView.setText(items.get(0));
            // Tag 0 is the position that onClick turns into the callback index.
            itemView.setTag(0);
            itemView.setOnClickListener(this);
            itemView.setClickable(true);
            itemView.setVisibility(View.VISIBLE);
            return;
        }

        // 获取默认的条目样式：在布局中找到 action_sheet_item_detail 的 TextView，以其属性作为条目模板
        XmlResourceParser parser = getResources().getLayout(layoutResId);
        boolean isValid = false;

        // Any parse error is swallowed and leaves isValid false, so no rows are shown for two or
        // more items.
        try {
            // Scans forward to the START_TAG of a TextView whose android:id equals
            // action_sheet_item_detail; breaking there leaves the parser on that tag, which
            // Xml.asAttributeSet below depends on.
            for (int eventType = XmlPullParser.START_DOCUMENT; XmlPullParser.END_DOCUMENT != eventType; ) {
                eventType = parser.next();

                if (XmlPullParser.START_TAG == eventType && parser.getName().equals("TextView")) {
                    int id = parser.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", 0);

                    if (id == R.id.action_sheet_item_detail) { // 找到
                        isValid = true;
                        break;
                    }
                }
            }
        } catch (Exception ignore) {
        }

        // Items
        if (isValid) {
            // 获取默认属性
            AttributeSet attrs = Xml.asAttributeSet(parser);

            // 条目位置
            int position = contentView.indexOfChild(lineView);

            // 遍历 Items
            for (int i = 0; i < itemCount; ++i) {
                // The first and last positions reuse the layout's own first and last views when
                // they exist; every other position gets a new TextView inserted at i + position,
                // where position is the detail view's child index. For example, three items with
                // the detail view at index 4 reuse firstView for i=0 and lastView for i=2, and
                // insert one new row at index 5.
                TextView itemView;

                // 选择合适的布局
                if (0 == i && firstView != null) {
                    itemView = firstView;
                } else if (itemCount - 1 == i && lastView != null) {
                    itemView = lastView;
                } else { // 创建新的布局然后添加
                    // The layout params are read from the same attributes, so margins and sizes
                    // match the template row.
                    itemView = new TextView(getContext(), attrs);

                    // 布局
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getContext(), attrs);

                    // 添加
                    contentView.addView(itemView, i + position, params);
                }

                // 初始条目
                itemView.setId(View.NO_ID);
                // The id is cleared just above, so onClick recognizes each row by its Integer tag
                // alone.
                itemView.setText(items.get(i));
                itemView.setTag(i);
                itemView.setOnClickListener(this);
                itemView.setClickable(true);
                itemView.setVisibility(View.VISIBLE);
            }
        }
        // Every path that creates the parser reaches this close, whether or not the template was
        // found; the earlier returns happen before the parser exists.
        parser.close();
    }

    /**
     * 复制 ActionSheet，复制项包括：{@link #setTitle(CharSequence) title}、{@link #setItems(List) items}、{@link #setOnActionListener(OnActionSheetListener) listener}
     */
    public ActionSheet copy() {
        // The copy shares the same items and itemTags lists instead of duplicating them. Its
        // cancel text and dismiss listener start unset, and it is cancelable again because its
        // constructor calls initialize.
        ActionSheet sheet = new ActionSheet();
        sheet.layoutResId = this.layoutResId;
        sheet.title = this.title;
        sheet.items = this.items;
        sheet.listener = this.listener;
        sheet.itemTags = this.itemTags;
        return sheet;
    }

    /**
     * 初始化布局和样式
     *
     * @param layoutResId 布局
     * @param styleResId 样式
     */
    protected void initialize(@LayoutRes int layoutResId, @StyleRes int styleResId) {
        // 布局
        if (0 == layoutResId) {
            // Zero selects the bundled default layout; the style falls back the same way below.
            this.layoutResId = R.layout.action_sheet_default;
        } else {
            this.layoutResId = layoutResId;
        }

        // 默认允许取消
        setCancelable(true);
        // Every sheet starts cancelable; setCancelEnabled can turn this off before the sheet is
        // shown.
        setStyle(STYLE_NORMAL, 0 == styleResId ? R.style.themeDefaultActionSheet : styleResId);
    }

    /**
     * 添加条目（具体条目可在回调函数的 index 很容易找到对应条目）
     *
     * @param items 需添加的条目
     */
    public ActionSheet setItems(@NonNull List<CharSequence> items) {
        // A null list is ignored. Otherwise the caller's list object itself is stored, so later
        // addItem calls append to it, and any earlier tags are dropped.
        if (null != items) {
            this.items = items;
            itemTags = null;
        }
        return this;
    }

    /**
     * 添加条目（具体条目可在回调函数的 index 很容易找到对应条目）。
     *
     * @param items 需添加的条目
     */
    public ActionSheet setItems(@NonNull CharSequence... items) {
        if (null != items) {
            // Copied into a growable list so a later addItem call can append.
            this.items = new LinkedList<>(Arrays.asList(items));
            itemTags = null;
        }
        return this;
    }

    /**
     * 设置取消按钮文本
     *
     * @param cancelText 取消按钮的资源id
     */
    public ActionSheet setCancelText(@StringRes int cancelText) {
        // The text is resolved at once through the context from ContextHolder. 0 clears it, which
        // brings back the layout's own cancel text.
        if (0 != cancelText) {
            this.cancelText = ContextHolder.getInstance().getContext().getText(cancelText);
        } else {
            this.cancelText = null;
        }
        return this;
    }

    /**
     * 设置标题文本
     *
     * @param title 标题的资源id
     */
    public ActionSheet setTitle(@StringRes int title) {
        // 0 clears the title, which makes bindViews hide the title view.
        if (0 != title) {
            this.title = ContextHolder.getInstance().getContext().getText(title);
        } else {
            this.title = null;
        }
        return this;
    }

    /**
     * 以指定标签显示在当前Activity中
     *
     * @param targetFragmentTag Fragment 的标签
     */
    public void showInActivity(String targetFragmentTag) {
        // Nothing happens when the top activity is null or is not a FragmentActivity.
        Activity activity = ActivityRouter.getInstance().getTopActivity();
        if (activity instanceof FragmentActivity) {
            FragmentTransaction transaction = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
            transaction.add(this, targetFragmentTag);
            // commitAllowingStateLoss lets the sheet be added even after the activity has saved
            // its state.
            transaction.commitAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any view with id action_sheet_container already inside container is removed before the
        // new content is inflated.
        if (null != container) { // 移除之前的布局
            View contentLayout = container.findViewById(R.id.action_sheet_container);
            if (null != contentLayout) {
                container.removeView(contentLayout);
            }
        }

        // 保存布局
        View contentView = inflater.inflate(layoutResId, container, false);

        // 设置条目以及事件
        bindViews((ViewGroup) contentView);
        return contentView;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Back press and outside touch, possible only while the sheet is cancelable, report
        // CANCEL_INDEX with no tag, just like the cancel button.
        if (null != listener) {
            listener.onItemClick(this, -1, null);
        }
    }

    @Override
    public void onClick(View v) {
        // 获取ID
        int id = v.getId();

        // 取消按钮
        if (id == R.id.action_sheet_item_cancel) {
            // The cancel button dismisses first and then reports CANCEL_INDEX. A dismissal does
            // not go through onCancel, so the listener is called once.
            dismissAllowingStateLoss();

            if (null != listener) {
                listener.onItemClick(this, -1, null);
            }
            return;
        }

        // 获取标签
        Object tag = v.getTag();

        // 校验
        if (null == tag || !(tag instanceof Number)) {
            // A click on a view without a numeric tag is ignored and leaves the sheet open.
            return;
        }
        dismissAllowingStateLoss();

        // 获取位置
        int index = ((Number)tag).intValue();
        // addItem pads itemTags with null tags so it stays index-aligned with items.
        Object obj = (null != itemTags) ? itemTags.get(index) : null;

        // 回调
        if (null != listener) {
            // Example: items [A, B] followed by addItem("C", t) give itemTags [null, null, t].
            // Clicking C reports index 2 with tag t; clicking A reports index 0 with a null tag.
            listener.onItemClick(this, index, obj);
        }
    }

    @Override public void onDismiss(DialogInterface dialog) {
        if (null != dismissListener) {
            // Runs for every dismissal, including those after an item click or a cancel, before
            // the superclass handling.
            dismissListener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    /**
     * 添加一个条目标签
     *
     * @param stringResId 条目名称资源id
     * @return this 自己
     */
    public ActionSheet addItem(@StringRes int stringResId, Object tag) {
        // 校验
        if (0 == stringResId) {
            // 0 counts as no string, so nothing is added and the tag is dropped.
            return this;
        }

        // 内存没有，则需申请一块内存
        if (null == items) {
            items = new LinkedList<>();
        }

        if (null == itemTags) {
            // With two items already set by setItems, this list starts as [null, null], so the new
            // tag lands at index 2 like its text.
            itemTags = new LinkedList<>(Collections.nCopies(items.size(), null));
        }

        // 赋值
        items.add(ContextHolder.getInstance().getContext().getString(stringResId));
        itemTags.add(tag);

        return this;
    }

    @Override public void onStart() {
        Dialog dialog = getDialog();
        if (null != dialog) {
            Window win = dialog.getWindow();

            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            WindowManager.LayoutParams lp = win.getAttributes();
            // The window spans the full width, sizes to its content and sits at the bottom. These
            // attributes are applied before super.onStart shows the dialog.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            // 将属性设置给窗体
            win.setAttributes(lp);
            win.setWindowAnimations(R.style.defaultActionSheetAnimation);
        }
        super.onStart();
    }

    /**
     * 添加一个条目标签
     *
     * @param item 条目名称
     * @return this 自己
     */
    public ActionSheet addItem(@NonNull String item, Object tag) {
        // 校验
        if (TextUtils.isEmpty(item)) {
            // Null or empty text is skipped along with its tag.
            return this;
        }

        // 内存没有，则需申请一块内存
        if (null == items) {
            items = new LinkedList<>();
        }

        if (null == itemTags) {
            itemTags = new LinkedList<>(Collections.nCopies(items.size(), null));
        }

        // 赋值
        items.add(item);
        itemTags.add(tag);

        return this;
    }

    /**
     * 设置布局文件和样式
     *
     * @param layoutResId 布局文件
     * @param styleResId 样式
     */
    public ActionSheet(@LayoutRes int layoutResId, @StyleRes int styleResId) {
        // Sets the layout, the style and cancelability before the fragment is used.
        initialize(layoutResId, styleResId);
    }

    /**
     * 设置是否允许取消
     *
     * @param cancelEnabled 是否允许取消
     */
    public ActionSheet setCancelEnabled(boolean cancelEnabled) {
        // bindViews reads this flag to wire or hide the cancel button, so it must be set before
        // the view is created.
        setCancelable(cancelEnabled);
        return this;
    }

    /**
     * 设置取消按钮文本
     *
     * @param cancelText 取消按钮的文本
     */
    public ActionSheet setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    /**
     * 设置 ActionSheet 监听者
     *
     * @param listener 监听者
     */
    public ActionSheet setOnActionListener(OnActionSheetListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 当 ActionSheet 消失时，通知监听器{@link OnSheetDismissListener}
     *
     * @param dismissListener 消失监听器
     */
    public ActionSheet setOnSheetDismissListener(OnSheetDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public ActionSheet setTitle(@Nullable CharSequence title) {
        this.title = title;
        return this;
    }

    /**
     * 显示在当前显示Activity中
     */
    public void showInActivity() {
        // Adds the sheet under an empty fragment tag.
        this.showInActivity("");
    }

    /**
     * 添加一个条目
     *
     * @param stringResId 条目名称资源id
     * @return this 自己
     */
    public ActionSheet addItem(@StringRes int stringResId) {
        return addItem(stringResId, null);
    }

    /**
     * 添加一个条目
     *
     * @param item 条目名称
     * @return this 自己
     */
    public ActionSheet addItem(@NonNull String item) {
        return addItem(item, null);
    }

    public interface OnActionSheetListener {
        /**
         * 当 ActionSheet 点击条目时的回调
         * <p/>
         * <strong>注意：如果返回 {@code [index] == CANCEL_INDEX} 表示点击取消按钮。是否回调由 {@link ActionSheet#setCancelEnabled(boolean)} 来决定</strong>
         *
         * @param actionSheet 回调的 ActionSheet
         * @param index 序列数
         * @param itemTag 条目标签
         */
        void onItemClick(ActionSheet actionSheet, int index, @Nullable Object itemTag);
    }

    public interface OnSheetDismissListener {
        /**
         * 当 ActionSheet 消失时回调的函数
         */
        void onDismiss();
    }
}
