/*
 * Implements the manuscript editor's input toolbar. It inflates its layout, binds its buttons, and
 * turns each tap into a string action key passed to dispatchAction, while keeping each button's
 * selected state in line with the text. Decoration changes reported by a RichEditor flow into
 * onStateChangeListener, which selects or clears the bold, underline, italic, indent, bullet and
 * font-size buttons. The keyboard calls and the keyboard-change callback share the keyboardShown
 * flag that picks the keyboard icon. The font list's scroll-stop listener and the nav button share
 * canScrollRight. The bound views stay null until initView binds them.
 */
package com.renmevik.oswn_android.ui.activity.editor;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.CusHScrollViewWithStatus;
import com.renmevik.oswn_android.ui.widget.ToggleButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Implements RichEditor.OnDecorationStateListener so that setRichEditor can register this bar for
 * decoration updates.
 */
public class EditInputManuscriptBar extends InputBar implements RichEditor.OnDecorationStateListener {


    /*=====================字体大小 START=======================*/

    public static final String FONT_BIG = "big_font";
    /**
     * A size button sends its own size key when it was unselected, and FONT_RESET when it was
     * already selected.
     */
    public static final String FONT_MIDDLE = "middle_font";
    public static final String FONT_SMALL = "small_font";
    public static final String FONT_RESET = "reset_font_size";

    /*=====================字体大小 END=======================*/


    public static final String SPREAD_HINT = "spread_hint";

    /**
     * Sent with an extras map whose "is_spread" entry holds the toggle's new state.
     */
    public static final String SPREAD_SWITCH = "spread_switch";

    public static final String FONT = "font";

    public static final String IMAGE = "image";

    public static final String VIDEO = "video";

    public static final String VOICE = "voice";

    public static final String CAMERA = "camera";

    public static final String UNDO = "undo";

    public static final String NEXT = "next";

    public static final String BOLD = "bold";

    public static final String UNDERLINE = "underline";

    public static final String ITALIC = "italic";

    public static final String BULLETS = "bullets";

    /**
     * The single indent button sends INDENT when unselected and OUTDENT when selected, so it acts
     * as an on/off switch.
     */
    public static final String INDENT = "indent";

    public static final String OUTDENT = "outdent";

    public static final String SETTING = "setting";

    public static final String LINK = "link";

    public static final String CLOSE = "close";

    public static final String QUOTE = "quote";

    /**
     * The three alignment keys come from buttons that act as a radio group: a tap selects one and
     * clears the other two.
     */
    public static final String ALIGN_LEFT = "left";

    public static final String ALIGN_CENTER = "center";

    public static final String ALIGN_RIGHT = "right";

    @BindView(R.id.action_bold_)
    ImageView mIvActionBold;
    @BindView(R.id.action_underline)
    ImageView mIvActionUnderline;
    @BindView(R.id.action_italic)
    ImageView mIvActionItalic;
    @BindView(R.id.action_bullets)
    ImageView mIvActionBullets;
    @BindView(R.id.action_indent)
    ImageView mIvActionIndent;
    @BindView(R.id.action_outdent)
    ImageView mIvActionOutDent;
    /**
     * After any tap on one of the three size buttons, exactly one of them is left selected,
     * because onClick clears the other two and then calls ensureFontSelected.
     */
    @BindView(R.id.action_big_font)
    ImageView mIvBigFont;
    @BindView(R.id.action_middle_font)
    ImageView mIvMiddleFont;
    @BindView(R.id.action_small_font)
    ImageView mIvSmallFont;
    /*==================输入项===============*/
    @BindView(R.id.iv_edit_input_voice)
    ImageView mIvVoice;
    @BindView(R.id.iv_edit_input_image)
    ImageView mBtImage;
    @BindView(R.id.iv_edit_input_video)
    ImageView mIvVideo;
    @BindView(R.id.iv_edit_input_undo)
    ImageView mBtUndo;
    @BindView(R.id.iv_edit_input_next)
    ImageView mBtNext;
    @BindView(R.id.iv_edit_input_font)
    ImageView mBtFont;
    @BindView(R.id.iv_edit_input_keyboard)
    ImageView mBtKeyboard;
    @BindView(R.id.action_setting)
    ImageView mIvActionSetting;
    /*==================设置项===============*/
    @BindView(R.id.tb_spread_open)
    ToggleButton tbSpreadOpen;
    @BindView(R.id.action_left)
    ImageView mIvLeft;
    @BindView(R.id.action_center)
    ImageView mIvCenter;
    @BindView(R.id.action_right)
    ImageView mIvRight;
    @BindView(R.id.rl_spread)
    RelativeLayout rlSpread;
    /*=============字体====================*/
    @BindView(R.id.ll_font_list)
    LinearLayout mLlFontList;
    @BindView(R.id.hsv_font_type)
    CusHScrollViewWithStatus mHsFontType;
    /**
     * Its arrow icon is swapped by both the scroll-stop listener and the nav tap, always together
     * with canScrollRight.
     */
    @BindView(R.id.iv_hsv_nav)
    ImageView mIvHavNav;
    /**
     * Mirrors the spread toggle and is updated only in its toggle listener, before the
     * SPREAD_SWITCH dispatch.
     */
    private boolean spreadOpen = true;
    /**
     * Decides whether the keyboard button hides or shows the soft keyboard, and is set only
     * through showKeyboardIcon and resetKeyboardIcon.
     */
    private boolean keyboardShown;

    /**
     * True means the next nav tap scrolls the font list to its right end; it starts true because
     * the list starts at its left edge.
     */
    private boolean canScrollRight = true;

    public EditInputManuscriptBar(Context context) {
        super(context);
    }

    public EditInputManuscriptBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditInputManuscriptBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EditInputManuscriptBar(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Only the font button's highlight is cleared when the bar is hidden; mLlFontList keeps its
     * visibility, so the next font tap sets it to VISIBLE because the button reads as unselected.
     */
    @Override
    public void onStateChanged(boolean visible) {
        if (!visible) {
            mBtFont.setSelected(false);
        }
    }

    /**
     * The bottom offset is ignored; only the shown flag picks the icon, keeping keyboardShown in
     * step with the real keyboard.
     */
    @Override
    public void onKeyboardChanged(boolean shown, int bottom) {
        if (shown) {
            showKeyboardIcon();
        } else {
            resetKeyboardIcon();
        }
    }

    /**
     * The icon and flag are updated before the request to the input method, so keyboardShown is
     * already true even if the keyboard does not open.
     */
    @Override
    protected void showKeyboard() {
        showKeyboardIcon();
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        manager.showSoftInput(editText, 0);
    }

    private void resetKeyboardIcon() {
        keyboardShown = false;
        mBtKeyboard.setImageDrawable(getResources().getDrawable(R.mipmap.edit_jianpan));
    }

    private void showKeyboardIcon() {
        keyboardShown = true;
        mBtKeyboard.setImageDrawable(getResources().getDrawable(R.mipmap.edit_jianpan_up));
    }

    /**
     * After this call, each decoration change in the editor calls onStateChangeListener on this
     * bar.
     */
    public void setRichEditor(RichEditor richEditor) {
        richEditor.setOnDecorationChangeListener(this);
    }

    /**
     * Returning false leaves the touch to the scroll view's own handling; on a finger lift,
     * startScrollCheck is called so the stop listener can report when the list rests at an end.
     */
    private boolean onFontListTouch(View view, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP) {
            mHsFontType.startScrollCheck();
        }
        return false;
    }

    /**
     * The stop listener fixes the arrow and flag after a manual fling, so the next nav tap scrolls
     * the opposite way.
     */
    private void initScrollListeners() {
        mHsFontType.setOnTouchListener((v, event) -> onFontListTouch(v, event));
        mHsFontType.setOnScrollStopListener(new CusHScrollViewWithStatus.OnScrollStopListener() {
            @Override
            public void onScrollToEnd() {
                mIvHavNav.setImageDrawable(getResources().getDrawable(R.mipmap.edit_to_left));
                canScrollRight = false;
            }

            @Override
            public void onScrollToStart() {
                mIvHavNav.setImageDrawable(getResources().getDrawable(R.mipmap.edit_to_right));
                canScrollRight = true;
            }
        });
    }

    /**
     * If no size is highlighted, big is selected. For example, deselecting the selected middle
     * button leaves all three clear, and this turns big on.
     */
    private void ensureFontSelected() {
        if (!mIvBigFont.isSelected() && !mIvMiddleFont.isSelected() && !mIvSmallFont.isSelected
                ()) {
            mIvBigFont.setSelected(true);
        }
    }

    /**
     * Mirrors the editor's active decorations onto the buttons. The first loop selects each
     * reported style, and the second clears each style that was not reported. Types are matched by
     * name, which for one enum gives the same result as matching the constants.
     */
    @Override
    public void onStateChangeListener(String text, List<RichEditor.Type> types) {
        // Starts with every Type value, so each value removed by the loop below counts as present.
        List<RichEditor.Type> unUsedTypes = new ArrayList<RichEditor.Type>();
        Collections.addAll(unUsedTypes, RichEditor.Type.values());
        for (RichEditor.Type type : types) {
            if (type.name().equals(RichEditor.Type.BOLD.name())) {
                mIvActionBold.setSelected(true);
            } else if (type.name().equals(RichEditor.Type.UNDERLINE.name())) {
                mIvActionUnderline.setSelected(true);
            } else if (type.name().equals(RichEditor.Type.ITALIC.name())) {
                mIvActionItalic.setSelected(true);
            } else if (type.name().equals(RichEditor.Type.BLOCKQUOTE.name())) {
                // BLOCKQUOTE and INDENT share the indent button, so the second loop clears it only
                // when both styles are missing from types.
                mIvActionIndent.setSelected(true);
            } else if (type.name().equals(RichEditor.Type.INDENT.name())) {
                mIvActionIndent.setSelected(true);
            } else if (type.name().equals(RichEditor.Type.UNORDEREDLIST.name())) {
                mIvActionBullets.setSelected(true);
            } else if (type.name().equals(RichEditor.Type.F2.name())) {
                // 小字体
                mIvSmallFont.setSelected(true);
            } else if (type.name().equals(RichEditor.Type.F3.name())) {
                // 中等字体
                mIvMiddleFont.setSelected(true);
            } else if (type.name().equals(RichEditor.Type.F4.name())) {
                // 大字体
                mIvBigFont.setSelected(true);
            }
            // The contains check keeps a type that appears twice in the list from causing trouble,
            // since the second removal finds nothing.
            if (unUsedTypes.contains(type)) {
                unUsedTypes.remove(type);
            }
        }
        // Example: if types holds only BOLD and F3, this loop clears underline, italic, bullets,
        // indent, small and big, leaving bold and middle selected.
        for (RichEditor.Type type : unUsedTypes) {
            if (type.name().equals(RichEditor.Type.BOLD.name())) {
                mIvActionBold.setSelected(false);
            } else if (type.name().equals(RichEditor.Type.UNDERLINE.name())) {
                mIvActionUnderline.setSelected(false);
            } else if (type.name().equals(RichEditor.Type.ITALIC.name())) {
                mIvActionItalic.setSelected(false);
            } else if (type.name().equals(RichEditor.Type.BLOCKQUOTE.name())) {
                mIvActionIndent.setSelected(!unUsedTypes.contains(RichEditor.Type.INDENT));
            } else if (type.name().equals(RichEditor.Type.INDENT.name())) {
                mIvActionIndent.setSelected(!unUsedTypes.contains(RichEditor.Type.BLOCKQUOTE));
            } else if (type.name().equals(RichEditor.Type.UNORDEREDLIST.name())) {
                mIvActionBullets.setSelected(false);
            } else if (type.name().equals(RichEditor.Type.F2.name())) {
                // 小字体
                mIvSmallFont.setSelected(false);
            } else if (type.name().equals(RichEditor.Type.F3.name())) {
                // 中等字体
                mIvMiddleFont.setSelected(false);
            } else if (type.name().equals(RichEditor.Type.F4.name())) {
                // 大字体
                mIvBigFont.setSelected(false);
            }
        }
        //设置字体显示的默认值
        ensureFontSelected();
    }

    /**
     * Binding has to come before initScrollListeners and the toggle setup, because until
     * ButterKnife.bind runs, mHsFontType, tbSpreadOpen and the other bound fields are null.
     */
    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super.initView(context, attrs, defStyleAttr, defStyleRes);
        ButterKnife.bind(this, View.inflate(context, R.layout
                .layout_edit_input_bar_manuscript, this));
        initScrollListeners();
        // The same map is reused for every toggle, and each dispatch overwrites the "is_spread"
        // entry.
        final Map<String, Object> extras = new HashMap<String, Object>();
        tbSpreadOpen.setChecked();
        // A click only toggles the button. The state change itself is handled in the
        // OnToggleChangedListener below.
        tbSpreadOpen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tbSpreadOpen.toggle();
            }
        });
        tbSpreadOpen.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                spreadOpen = on;
                extras.put("is_spread", spreadOpen);
                dispatchAction(null, SPREAD_SWITCH, extras);
            }
        });
    }

    /**
     * Each bound id is handled below by its own case, which updates the local selection and
     * dispatches the matching action key. The local state may later be overwritten by
     * onStateChangeListener.
     */
    @OnClick({R.id.iv_edit_input_voice, R.id.iv_edit_input_image, R.id.iv_edit_input_keyboard,
            R.id.iv_edit_input_video, R.id.iv_edit_input_undo, R.id.iv_edit_input_next, R.id
            .iv_edit_input_font, R.id.iv_edit_input_quote, R.id.action_bold_, R.id
            .action_underline, R.id.action_italic, R.id.action_indent, R.id.action_bullets, R.id
            .iv_edit_input_link, R.id.action_setting, R.id.action_left, R.id.action_center, R.id
            .action_right, R.id.action_big_font, R.id.action_middle_font, R.id.action_small_font,
            R.id.img_spread_hint, R.id.iv_hsv_nav})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_big_font:
                // The key is chosen from the state before the toggle. With big selected, a tap
                // sends FONT_RESET and clears big, and ensureFontSelected then selects big again,
                // so the highlight stays on big.
                if (mIvBigFont.isSelected()) {
                    dispatchAction(null, FONT_RESET, null);
                } else {
                    dispatchAction(null, FONT_BIG, null);
                }
                mIvBigFont.setSelected(!mIvBigFont.isSelected());
                mIvMiddleFont.setSelected(false);
                mIvSmallFont.setSelected(false);
                ensureFontSelected();
                break;
            case R.id.action_middle_font:
                if (mIvMiddleFont.isSelected()) {
                    dispatchAction(null, FONT_RESET, null);
                } else {
                    dispatchAction(null, FONT_MIDDLE, null);
                }
                mIvMiddleFont.setSelected(!mIvMiddleFont.isSelected());
                mIvBigFont.setSelected(false);
                mIvSmallFont.setSelected(false);
                ensureFontSelected();
                break;
            case R.id.action_small_font:
                if (mIvSmallFont.isSelected()) {
                    dispatchAction(null, FONT_RESET, null);
                } else {
                    dispatchAction(null, FONT_SMALL, null);
                }
                mIvSmallFont.setSelected(!mIvSmallFont.isSelected());
                mIvMiddleFont.setSelected(false);
                mIvBigFont.setSelected(false);
                ensureFontSelected();
                break;
            // Voice, image and video call notifyShown before dispatching their keys; undo and next
            // only dispatch.
            case R.id.iv_edit_input_voice:
                notifyShown();
                dispatchAction(null, VOICE, null);
                break;
            case R.id.iv_edit_input_image:
                notifyShown();
                dispatchAction(null, IMAGE, null);
                break;
            case R.id.iv_edit_input_video:
                notifyShown();
                dispatchAction(null, VIDEO, null);
                break;
            case R.id.iv_edit_input_undo:
                dispatchAction(null, UNDO, null);
                break;
            case R.id.iv_edit_input_next:
                dispatchAction(null, NEXT, null);
                break;
            case R.id.iv_edit_input_font:
                // 切换显示字体列表
                mLlFontList.setVisibility(mBtFont.isSelected() ? View.GONE : View.VISIBLE);
                // The list visibility was chosen from the old selected state: with the button
                // unselected, the list becomes VISIBLE and the button selected; on the next tap,
                // both revert.
                mBtFont.setSelected(!mBtFont.isSelected());
                if (mBtFont.isSelected()) {
                    // 打开字体选择的时候,确定一个大小写
                    ensureFontSelected();
                }
                break;
            // The keyboardShown flag, not the real keyboard state, decides the branch, so it
            // depends on onKeyboardChanged to keep it accurate.
            case R.id.iv_edit_input_keyboard:
                // 显示隐藏键盘
                if (keyboardShown) {
                    hideKeyboard();
                } else {
                    showKeyboard();
                }
                break;
            // Link and quote both close the settings panel after dispatching, through
            // setSetting(false).
            case R.id.iv_edit_input_link:
                dispatchAction(null, LINK, null);
                setSetting(false);
                break;
            case R.id.iv_edit_input_quote:
                dispatchAction(null, QUOTE, null);
                setSetting(false);
                break;
            // Bold, underline, italic and bullets change their highlight before dispatching, to
            // show the change at once; the editor's next state callback then confirms or corrects
            // it.
            case R.id.action_bold_:
                mIvActionBold.setSelected(!mIvActionBold.isSelected());
                dispatchAction(null, BOLD, null);
                break;
            case R.id.action_underline:
                mIvActionUnderline.setSelected(!mIvActionUnderline.isSelected());
                dispatchAction(null, UNDERLINE, null);
                break;
            case R.id.action_italic:
                mIvActionItalic.setSelected(!mIvActionItalic.isSelected());
                dispatchAction(null, ITALIC, null);
                break;
            // The indent button's highlight decides the direction: selected sends OUTDENT,
            // unselected sends INDENT, and the highlight is toggled afterwards.
            case R.id.action_indent:
                if (mIvActionIndent.isSelected()) {
                    dispatchAction(null, OUTDENT, null);
                } else {
                    dispatchAction(null, INDENT, null);
                }
                mIvActionIndent.setSelected(!mIvActionIndent.isSelected());
                break;
            case R.id.action_bullets:
                mIvActionBullets.setSelected(!mIvActionBullets.isSelected());
                dispatchAction(null, BULLETS, null);
                break;
            // The setting button's selection and the panel's visibility are toggled separately, so
            // they stay paired only if they start paired, as setSetting and setSettingImg leave
            // them.
            case R.id.action_setting:
                mIvActionSetting.setSelected(!mIvActionSetting.isSelected());
                rlSpread.setVisibility(rlSpread.getVisibility() == View.VISIBLE ? View.GONE :
                        View.VISIBLE);

                break;
            case R.id.action_left:
                mIvLeft.setSelected(true);
                mIvCenter.setSelected(false);
                mIvRight.setSelected(false);
                dispatchAction(null, ALIGN_LEFT, null);
                break;
            case R.id.action_center:
                mIvCenter.setSelected(true);
                mIvLeft.setSelected(false);
                mIvRight.setSelected(false);
                dispatchAction(null, ALIGN_CENTER, null);
                break;
            case R.id.action_right:
                mIvRight.setSelected(true);
                mIvCenter.setSelected(false);
                mIvLeft.setSelected(false);
                dispatchAction(null, ALIGN_RIGHT, null);
                break;
            case R.id.img_spread_hint:
                // 稿纸说明
                dispatchAction(null, SPREAD_HINT, null);
                break;
            case R.id.iv_hsv_nav:
                // 字体列表左右移动
                if (canScrollRight) {
                    // The scroll, the icon swap and the flag change all run 200 ms later on a
                    // Handler made here; a second tap within that delay still reads the old flag
                    // and posts the same direction again.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mHsFontType.fullScroll(View.FOCUS_RIGHT);
                            mIvHavNav.setImageDrawable(getResources().getDrawable(R.mipmap
                                    .edit_to_left));
                            canScrollRight = false;
                        }
                    }, 200);

                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mHsFontType.fullScroll(View.FOCUS_LEFT);
                            mIvHavNav.setImageDrawable(getResources().getDrawable(R.mipmap
                                    .edit_to_right));
                            canScrollRight = true;
                        }
                    }, 200);
                }

                break;

        }
    }


    /**
     * Unlike showKeyboard, this checks the InputMethodManager for null. The icon and flag are
     * reset first, even when no hide request is made.
     */
    public void hideKeyboard() {
        resetKeyboardIcon();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * true shows the spread panel and selects the setting button; false hides the panel and
     * deselects the button.
     */
    public void setSetting(boolean flag) {
        mIvActionSetting.setSelected(flag);
        rlSpread.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * Inverse of setSetting: true hides the panel and deselects the button, and false shows the
     * panel and selects it.
     */
    public void setSettingImg(boolean flag) {
        mIvActionSetting.setSelected(!flag);
        rlSpread.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    /**
     * Changes only the setting button's visibility; the panel and the button's selection are left
     * as they are.
     */
    public void setSettingShow(boolean is_in_show) {
        mIvActionSetting.setVisibility(is_in_show ? View.VISIBLE : View.GONE);
    }

    public void setCloseHint(boolean show) {

    }

    public void setSettingClose(boolean closable) {

    }

    /**
     * The null check lets this run before initView has bound mIvVoice; setVideoGone guards
     * mIvVideo the same way.
     */
    public void setVoiceGone(boolean gone) {
        if (null != mIvVoice) {
            mIvVoice.setVisibility(gone ? View.GONE : View.VISIBLE);
        }
    }

    public void setVideoGone(boolean gone) {
        if (null != mIvVideo) {
            mIvVideo.setVisibility(gone ? View.GONE : View.VISIBLE);
        }
    }
}
