/*
 * A formatting toolbar for a RichEditor. It inflates its own layout, binds the buttons with
 * ButterKnife and turns each click into a string action key passed to dispatchAction, which comes
 * from InputBar. The editor reports back through onStateChangeListener, and that corrects which
 * buttons look selected. A click toggles its button first, and the next editor report then brings
 * it back in line with the text. Keyboard visibility is tracked in keyboardVisible, which
 * onKeyboardChanged and the keyboard button both update. setRichEditor must be called before any
 * editor state reaches the bar.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.CusHScrollViewWithStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

public class EditInputBar extends InputBar implements RichEditor.OnDecorationStateListener {


    @BindView(R.id.action_big_font)
    ImageView mIvBigFont;
    @BindView(R.id.action_middle_font)
    ImageView mIvMiddleFont;
    @BindView(R.id.action_small_font)
    ImageView mIvSmallFont;
    @BindView(R.id.action_bold_)
    ImageView mIvActionBold;
    @BindView(R.id.action_underline)
    ImageView mIvActionUnderline;
    @BindView(R.id.action_italic)
    ImageView mIvActionItalic;
    @BindView(R.id.action_center)
    ImageView mIvCenter;
    @BindView(R.id.action_left)
    ImageView mIvLeft;
    @BindView(R.id.action_right)
    ImageView mIvRight;
    @BindView(R.id.action_bullets)
    ImageView mIvActionBullets;
    @BindView(R.id.action_indent)
    ImageView mIvActionIndent;
    @BindView(R.id.action_outdent)
    ImageView mIvActionOutDent;
    @BindView(R.id.tv_close_tag)
    TextView mIvColse;


    @BindView(R.id.iv_hsv_nav)
    ImageView mIvHavNav;

    @BindView(R.id.action_setting)
    ImageView mIvActionSetting;
    @BindView(R.id.ll_keyboard_setting)
    LinearLayout mLlSetting;
    @BindView(R.id.view_line_setting)
    View mSettingLine;
    @BindView(R.id.ll_closed_sub)
    LinearLayout mllClosed;
    @BindView(R.id.ll_link)
    LinearLayout mllLink;


    @BindView(R.id.hsv_font_type)
    CusHScrollViewWithStatus mHsFontType;

    @BindView(R.id.iv_edit_input_keyboard)
    ImageView mBtKeyboard;
    @BindView(R.id.iv_edit_input_font)
    ImageView mBtFont;
    @BindView(R.id.iv_edit_input_image)
    ImageView mBtImage;

    @BindView(R.id.iv_edit_input_video)
    ImageView mIvVideo;

    @BindView(R.id.iv_edit_input_voice)
    ImageView mIvVoice;

    @BindView(R.id.iv_edit_input_undo)
    ImageView mBtUndo;
    @BindView(R.id.iv_edit_input_next)
    ImageView mBtNext;
    @BindView(R.id.ll_font_list)
    LinearLayout mLlFontList;

    /**
     * Set only by markKeyboardShown and resetKeyboardIcon. The keyboard button reads it to decide
     * whether a click hides or shows the soft keyboard.
     */
    private boolean keyboardVisible;
    /**
     * True while the scroll-nav arrow shows the "to right" icon. The nav button reads it to pick
     * the scroll direction, and both the scroll-stop callbacks and the delayed nav runnables flip
     * it.
     */
    private boolean navPointsRight = true;
    private int mode = 1;
    String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * Font-size action keys. RESET_FONT_SIZE is sent when the size button that is already selected
     * is pressed again.
     */
    public static final String BIG_FONT = "big_font";
    public static final String MIDDLE_FONT = "middle_font";
    public static final String SMALL_FONT = "small_font";
    public static final String RESET_FONT_SIZE = "reset_font_size";

    /**
     * Keys passed as the second argument of dispatchAction from onClick. Not every key here is
     * sent from this class.
     */
    public static final String ALIGN_LEFT = "left";
    public static final String ALIGN_RIGHT = "right";
    public static final String ALIGN_CENTER = "center";
    public static final String INDENT = "indent";
    public static final String OUTDENT = "outdent";
    public static final String BULLETS = "bullets";
    public static final String BOLD = "bold";
    public static final String ITALIC = "italic";
    public static final String UNDERLINE = "underline";
    public static final String QUOTE = "quote";
    public static final String SPREAD_SWITCH= "spread_switch";
    public static final String SPREAD_HINT = "spread_hint";
    public static final String CLOSE = "close";
    public static final String LINK = "link";

    public static final String SETTING = "setting";
    public static final String FONT = "font";
    public static final String IMAGE = "image";
    public static final String VIDEO = "video";
    public static final String VOICE = "voice";
    public static final String CAMERA = "camera";
    public static final String NEXT = "next";
    public static final String UNDO = "undo";

    @Override
    public void onStateChangeListener(String text, List<RichEditor.Type> types) {
        // Starts as every Type. Each Type that is active in the selection is removed below, so the
        // second loop deselects only the buttons whose Type is not active.
        List<RichEditor.Type> selectTypes = new ArrayList<>(); //全部类型
        Collections.addAll(selectTypes, RichEditor.Type.values());

        for (RichEditor.Type type : types ) {
            if (type.name().equals(RichEditor.Type.BOLD.name())) { //粗体
                mIvActionBold.setSelected(true);
            } else if (type.name().equals(RichEditor.Type.UNDERLINE.name())) {//下划线
                mIvActionUnderline.setSelected(true);
            } else if (type.name().equals(RichEditor.Type.ITALIC.name())) {//斜体
                mIvActionItalic.setSelected(true);
            } else if (type.name().equals(RichEditor.Type.BLOCKQUOTE.name())) {
                mIvActionIndent.setSelected(true);
            } else if (type.name().equals(RichEditor.Type.INDENT.name())) {
                mIvActionIndent.setSelected(true);
            } else if (type.name().equals(RichEditor.Type.UNORDEREDLIST.name())) {
                mIvActionBullets.setSelected(true);
            } else if (type.name().equals(RichEditor.Type.F2.name())) {
                mIvSmallFont.setSelected(true);
            } else if (type.name().equals(RichEditor.Type.F3.name())) {
                mIvMiddleFont.setSelected(true);
            } else if (type.name().equals(RichEditor.Type.F4.name())) {
                mIvBigFont.setSelected(true);
            }
            // The contains check keeps a Type that is repeated in types from causing a second
            // removal. With no match, remove would simply return false.
            if (selectTypes.contains(type)) {
                selectTypes.remove(type);
            }
        }
        // If types is empty, every Type stays in selectTypes, so all mapped buttons are cleared.
        // The font-size check that follows then selects the big font.
        for (RichEditor.Type type : selectTypes) {
            if (type.name().equals(RichEditor.Type.BOLD.name())) { //未选中粗体
                mIvActionBold.setSelected(false);
            } else if (type.name().equals(RichEditor.Type.UNDERLINE.name())) {//下划线
                mIvActionUnderline.setSelected(false);
            } else if (type.name().equals(RichEditor.Type.ITALIC.name())) {//斜体
                mIvActionItalic.setSelected(false);
            } else if (type.name().equals(RichEditor.Type.BLOCKQUOTE.name())) {
                // The indent button stays lit if the other member of the BLOCKQUOTE/INDENT pair is
                // active. Example: types = [BLOCKQUOTE] leaves INDENT in selectTypes, and the
                // INDENT branch sets the button to types.contains(BLOCKQUOTE), which is true.
                mIvActionIndent.setSelected(types.contains(RichEditor.Type.INDENT));
            } else if (type.name().equals(RichEditor.Type.INDENT.name())) {
                mIvActionIndent.setSelected(types.contains(RichEditor.Type.BLOCKQUOTE));
            } else if (type.name().equals(RichEditor.Type.UNORDEREDLIST.name())) {
                mIvActionBullets.setSelected(false);
            } else if (type.name().equals(RichEditor.Type.F2.name())) {
                mIvSmallFont.setSelected(false);
            } else if (type.name().equals(RichEditor.Type.F3.name())) {
                mIvMiddleFont.setSelected(false);
            } else if (type.name().equals(RichEditor.Type.F4.name())) {
                mIvBigFont.setSelected(false);
            }
        }

        // Runs after both loops so that a selection with no F2, F3 or F4 still shows one size as
        // chosen.
        selectDefaultFontSize();
    }

    /**
     * 未选中任何字号时选中默认字号
     */
    private void selectDefaultFontSize() {
        // Keeps the three size buttons from all showing unselected at once. The big font is the
        // fallback.
        if (!this.mIvBigFont.isSelected()
                && !this.mIvMiddleFont.isSelected()
                && !this.mIvSmallFont.isSelected()) {
            //默认选择大号字体
            this.mIvBigFont.setSelected(true);
        }
    }

    public EditInputBar(Context context) {
        super(context);
    }

    public EditInputBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditInputBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EditInputBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super.initView(context, attrs, defStyleAttr, defStyleRes);
        // Inflating with this as the root attaches the layout to the bar. Binding must follow, or
        // every @BindView field stays null.
        View view = View.inflate(context, R.layout.layout_edit_input_bar, this);
        ButterKnife.bind(this, view);

        // Returning false leaves the touch to the scroll view itself. When the finger lifts,
        // startScrollCheck is called so the scroll-stop callbacks below can fire.
        mHsFontType.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mHsFontType.startScrollCheck();
            }
            return false;
        });

        //滑动状态变化监听回调
        mHsFontType.setOnScrollStopListener(new CusHScrollViewWithStatus.OnScrollStopListener() {
            @Override
            public void onScrollToEnd() {
                mIvHavNav.setImageDrawable(getResources().getDrawable(R.mipmap.edit_to_left));
                navPointsRight = false;
            }

            @Override
            public void onScrollToStart() {
                mIvHavNav.setImageDrawable(getResources().getDrawable(R.mipmap.edit_to_right));
                navPointsRight = true;
            }
        });
    }

    @Override
    public void onStateChanged(boolean visible) {
        // Hiding the bar only clears the font button's selected state. mLlFontList keeps whatever
        // visibility it had.
        if (!visible) {
            mBtFont.setSelected(false);
        }
    }

    @Override
    public void onKeyboardChanged(boolean visible, int height) {
        // The system's keyboard report overrides the state set by the keyboard button, so the icon
        // follows the actual keyboard.
        if (visible) {
            markKeyboardShown();
        } else {
            resetKeyboardIcon();
        }
    }

    /**
     * 切换键盘图标
     */
    private void resetKeyboardIcon() {
        this.keyboardVisible = false;
        mBtKeyboard.setImageDrawable(getResources().getDrawable(R.mipmap.edit_jianpan));
    }

    /**
     * 标记键盘已弹出并切换图标
     */
    private void markKeyboardShown() {
        this.keyboardVisible = true;
        mBtKeyboard.setImageDrawable(getResources().getDrawable(R.mipmap.edit_jianpan_up));
    }

    /**
     * @param accountStyle 设置是否是匿名动作
     */
    public void setCloseHint(boolean accountStyle) {
        // True shows the "anonymous on" label and false the "anonymous off" label.
        mIvColse.setText(accountStyle ? "匿名开" : "匿名关");
    }

    @Override
    protected void showKeyboard() {
        // The state is marked before the request, so the next keyboard-button click takes the hide
        // path. This happens whether or not the input method actually appears.
        markKeyboardShown();
        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    public void hideKeyboard(){
        resetKeyboardIcon();
        InputMethodManager inputMethodManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // hideKeyboard checks the service for null, which showKeyboard does not.
        if (null != inputMethodManager) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }



    /**
     * One handler for every bound button, switching on the view id. Style toggles flip their own
     * state optimistically, and the editor's next decoration report overwrites them.
     */
    @OnClick({R.id.action_left, R.id.action_center, R.id.action_right, R.id.action_bold_, R.id.action_underline,
            R.id.action_italic, R.id.action_bullets, R.id.action_indent,
            R.id.ll_quote, R.id.action_setting, R.id.iv_edit_input_keyboard,
            R.id.iv_edit_input_font, R.id.iv_edit_input_image, R.id.iv_edit_input_video,R.id.iv_edit_input_voice,
            R.id.ll_closed_sub,
            R.id.action_big_font, R.id.action_middle_font, R.id.action_small_font,
            R.id.iv_edit_input_undo, R.id.iv_edit_input_next,
            R.id.iv_hsv_nav,
            R.id.ll_link})public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bold_:
                this.mIvActionBold.setSelected(!mIvActionBold.isSelected());
                dispatchAction(null, BOLD, null);
                break;
            case R.id.action_underline:
                this.mIvActionUnderline.setSelected(!mIvActionUnderline.isSelected());
                dispatchAction(null, UNDERLINE, null);
                break;
            case R.id.action_italic:
                this.mIvActionItalic.setSelected(!mIvActionItalic.isSelected());
                dispatchAction(null, ITALIC, null);
                break;
            case R.id.action_bullets:
                this.mIvActionBullets.setSelected(!mIvActionBullets.isSelected());
                dispatchAction(null, BULLETS, null);
                break;
            case R.id.action_indent:
                // The action is chosen from the state before the flip. A selected button sends
                // OUTDENT and then turns off; an unselected one sends INDENT and then turns on.
                if (mIvActionIndent.isSelected()) {
                    dispatchAction(null, OUTDENT, null);
                } else {
                    dispatchAction(null, INDENT, null);
                }
                this.mIvActionIndent.setSelected(!mIvActionIndent.isSelected());
                break;
            case R.id.action_left:
                // Alignment acts as a radio group: the pressed button is selected and the other
                // two are cleared. Unlike the font sizes, pressing the active button again still
                // sends its key.
                this.mIvLeft.setSelected(true);
                this.mIvCenter.setSelected(false);
                this.mIvRight.setSelected(false);
                dispatchAction(null, ALIGN_LEFT, null);
                break;
            case R.id.action_center:
                this.mIvCenter.setSelected(true);
                this.mIvLeft.setSelected(false);
                this.mIvRight.setSelected(false);
                dispatchAction(null, ALIGN_CENTER, null);
                break;
            case R.id.action_right:
                this.mIvRight.setSelected(true);
                this.mIvCenter.setSelected(false);
                this.mIvLeft.setSelected(false);
                dispatchAction(null, ALIGN_RIGHT, null);
                break;
            case R.id.action_big_font:
                // Pressing the selected size sends RESET_FONT_SIZE, otherwise the size key. The
                // button then flips and the other two are cleared. Example: big selected, press
                // big, so reset is sent, big turns off, and selectDefaultFontSize turns it back
                // on. Middle selected, press middle, so reset is sent, all are cleared, and big is
                // lit.
                if (mIvBigFont.isSelected()) {
                    dispatchAction(null, RESET_FONT_SIZE, null);
                } else {
                    dispatchAction(null, BIG_FONT, null);
                }
                mIvBigFont.setSelected(!mIvBigFont.isSelected());
                mIvMiddleFont.setSelected(false);
                mIvSmallFont.setSelected(false);
                selectDefaultFontSize();
                break;
            case R.id.action_small_font:
                if (mIvSmallFont.isSelected()) {
                    dispatchAction(null, RESET_FONT_SIZE, null);
                } else {
                    dispatchAction(null, SMALL_FONT, null);
                }
                mIvSmallFont.setSelected(!mIvSmallFont.isSelected());
                mIvMiddleFont.setSelected(false);
                mIvBigFont.setSelected(false);
                selectDefaultFontSize();
                break;
            case R.id.action_middle_font:
                if (mIvMiddleFont.isSelected()) {
                    dispatchAction(null, RESET_FONT_SIZE, null);
                } else {
                    dispatchAction(null, MIDDLE_FONT, null);
                }
                mIvMiddleFont.setSelected(!mIvMiddleFont.isSelected());
                mIvBigFont.setSelected(false);
                mIvSmallFont.setSelected(false);
                selectDefaultFontSize();
                break;
            case R.id.action_setting:
                this.mIvActionSetting.setSelected(!mIvActionSetting.isSelected());
                // The settings button and its panel are toggled separately. They only stay in step
                // as long as setSetting and setSettingImg keep them consistent.
                mLlSetting.setVisibility(mLlSetting.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.iv_edit_input_keyboard:
                if (keyboardVisible) {
                    hideKeyboard();
                } else {
                    showKeyboard();
                }
                break;
            case R.id.iv_edit_input_undo:
                dispatchAction(null, UNDO, null);
                break;
            case R.id.iv_edit_input_next:
                dispatchAction(null, NEXT, null);
                break;
            case R.id.iv_edit_input_font:


                // Visibility is set from the state before the flip. A selected font button hides
                // the list, and an unselected one shows it.
                this.mLlFontList.setVisibility(mBtFont.isSelected() ? View.GONE : View.VISIBLE);
                this.mBtFont.setSelected(!mBtFont.isSelected());
                // Opening the list makes sure one size appears selected.
                if (mBtFont.isSelected()) {
                    selectDefaultFontSize();
                }
                break;
            case R.id.iv_edit_input_image:
                // notifyShown is called before each media action is dispatched.
                notifyShown();
                dispatchAction(null, IMAGE, null);
                break;
            case R.id.iv_edit_input_video:
                notifyShown();
                dispatchAction(null, VIDEO, null);
                break;
            case R.id.iv_edit_input_voice:
                notifyShown();
                dispatchAction(null, VOICE, null);
                break;
            case R.id.ll_closed_sub:
                dispatchAction(null, CLOSE, null);
                // Close, link and quote sit in the settings panel, so after dispatching, the panel
                // is collapsed and the settings button is deselected.
                setSetting(false);
                break;
            case R.id.ll_link:
                dispatchAction(null, LINK, null);
                setSetting(false);
                break;
            case R.id.ll_quote:
                dispatchAction(null, QUOTE, null);
                setSetting(false);
                break;
            case R.id.iv_hsv_nav:

                // Both branches wait 200 ms on a Handler created on this thread, then scroll fully
                // to one edge. They swap the arrow and flip navPointsRight themselves, so the next
                // press goes back the other way.
                if (navPointsRight) {
                    new Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    mHsFontType.fullScroll(View.FOCUS_RIGHT);
                                    mIvHavNav.setImageDrawable(getResources().getDrawable(R.mipmap.edit_to_left));
                                    navPointsRight = false;
                                }
                            }, 200);
                } else {
                    new Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    mHsFontType.fullScroll(View.FOCUS_LEFT);
                                    mIvHavNav.setImageDrawable(getResources().getDrawable(R.mipmap.edit_to_right));
                                    navPointsRight = true;
                                }
                            }, 200);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows or hides the settings panel and sets the settings button to match.
     */
    public void setSetting(boolean selected) {
        this.mIvActionSetting.setSelected(selected);
        mLlSetting.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    /**
     * spread true hides both the close entry and its divider line; false shows them.
     */
    public void setSettingClose(boolean spread) {
        mllClosed.setVisibility(spread ? View.GONE : View.VISIBLE);
        mSettingLine.setVisibility(spread ? View.GONE : View.VISIBLE);
    }

    /**
     * The inverse of setSetting: spread true collapses the panel and deselects the button.
     */
    public void setSettingImg(boolean spread) {
        this.mIvActionSetting.setSelected(!spread);
        mLlSetting.setVisibility(spread ? View.GONE : View.VISIBLE);
    }

    /**
     * The null check covers calls made before ButterKnife has bound the views.
     */
    public void setVideoGone(boolean isGone) {
        if (mIvVideo != null) {
            this.mIvVideo.setVisibility(isGone ? View.GONE : View.VISIBLE);
        }
    }
    public void setVoiceGone(boolean isGone) {
        if (mIvVoice != null) {
            this.mIvVoice.setVisibility(isGone ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 监听指定 editor 的样式变化
     */
    public void setRichEditor(RichEditor editor) {
        // Registers this bar as the editor's decoration listener, so onStateChangeListener() is called with the active
        // types as the selection changes.
        editor.setOnDecorationChangeListener(this);
    }
}
