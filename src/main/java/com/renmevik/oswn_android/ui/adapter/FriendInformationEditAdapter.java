/*
 * Binds a list of form fields to six row layouts: one-line text, single choice, multi-choice,
 * image, video and audio. Each field's value lives in a shared map keyed by field id, and items
 * flagged with isTa use a second map. convert restores values from the JSON objects passed to
 * setData, keeps the maps up to date through text watchers, delete buttons and the listener, and
 * enables or greys controls by the readOnly and editable flags. Uploads and single-choice picking
 * go to the FormActionListener. Audio plays in place through MediaPlayerManager, and video opens
 * FullVideoPlayActivity.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Intent;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.FriendApplyInfoEditEntity;
import com.renmevik.oswn_android.ui.activity.me.ImageGalleryActivity;
import com.renmevik.oswn_android.ui.activity.record.FullVideoPlayActivity;
import com.renmevik.oswn_android.utils.MediaPlayerManager;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 编辑信息页面
 */

public class FriendInformationEditAdapter extends BaseMultiItemQuickAdapter<FriendApplyInfoEditEntity, BaseViewHolder> {

    /**
     * Maps field id to the current answer string. The constructor stores the caller's map
     * references, so the caller sees every put and remove the adapter makes, and the listener can
     * write back into the same objects. taAnswers holds values for items whose isTa() is true.
     */
    private Map<String, String> answers, taAnswers;
    /**
     * The JSON answers given to setData, read again on every bind to restore values. Null means
     * there is nothing to restore for that map.
     */
    private JSONObject savedAnswers, savedTaAnswers;

    /**
     * readOnly is derived in setData. editable only matters while readOnly is true: readOnly false
     * gives full editing, readOnly with editable gives editing colours and upload, and readOnly
     * without editable gives greyed, view-only controls.
     */
    private boolean readOnly = false, editable = false;

    /**
     * URL whose prepare callback last fired. playAudio compares it with the tapped URL to choose
     * between pausing and starting playback. It starts non-null so the equals call cannot throw.
     */
    private String playingUrl = "";
    /**
     * Null until the first audio tap calls playAudio, which is why the image and video click
     * handlers check it before pausing.
     */
    public MediaPlayerManager audioPlayer;
    /**
     * Set to 0 after prepare or resume, 1 after a pause, and 2 when the completion listener fires.
     */
    private int audioState;

    private FormActionListener listener;

    /**
     * The item type numbers registered here must match getItemType() of the entities, because
     * convert switches on the same values 0 to 5. Any other type value matches no case in convert,
     * so its row is left unbound.
     */
    public FriendInformationEditAdapter(List<FriendApplyInfoEditEntity> data, FormActionListener listener, Map<String, String> answers, Map<String, String> taAnswers) {
        super(data);
        //单行文本
        addItemType(0, R.layout.lay_friend_input_form);
        //下拉
        addItemType(1, R.layout.lay_friend_single_select_form);
        //多选
        addItemType(2, R.layout.lay_friend_check_box_form);
        //图片
        addItemType(3, R.layout.lay_friend_image_form);
        //视频
        addItemType(4, R.layout.lay_friend_video_form);
        //音频
        addItemType(5, R.layout.lay_friend_record_form);

        // Kept by reference, not copied, so both maps stay shared with the caller.
        this.answers = answers;
        this.taAnswers = taAnswers;
        this.listener = listener;
    }

    /**
     * 播放音频
     */
    private void playAudio(String url, ImageView img_audio) {
        // Fetched again on each tap, and the result is kept in the field so later image and video
        // taps can pause it.
        audioPlayer = MediaPlayerManager.getInstance(mContext);

        // A second tap on the URL that is already playing pauses it. Any other case, such as a
        // paused player, a different URL or nothing prepared yet, starts the tapped URL from
        // playUrl.
        if (audioPlayer.isPlaying() && playingUrl.equals(url)) {
            audioState = 1;
            audioPlayer.pausePlayback();
            img_audio.setImageResource(R.mipmap.img_friend_audio_play);
        } else {
            img_audio.setImageResource(R.mipmap.img_friend_audio_pause);
            audioPlayer.playUrl(url);
        }

        // The listeners are registered again on every tap so each callback changes the icon of the
        // row tapped last. The prepare listener also records the URL that the next toggle check
        // will compare against.
        audioPlayer.setPreparedListener(mp -> onAudioPrepared(url, img_audio, mp));
        audioPlayer.setResumeListener(() -> onAudioFinished(img_audio));
        audioPlayer.setCompletionListener(mp -> onAudioError(img_audio, mp));
        audioPlayer.setPausedListener(() -> onAudioPaused(img_audio));
    }

    /**
     * Runs once the URL is ready. It stores the URL as playing, calls resume to start output, and
     * shows the pause icon.
     */
    private void onAudioPrepared(String url, ImageView img_audio, MediaPlayer mp) {
        playingUrl = url;
        audioPlayer.resume();
        audioState = 0;
        img_audio.setImageResource(R.mipmap.img_friend_audio_pause);
    }

    /**
     * Bound to the player's resume listener. It calls resume again, marks state 0 and shows the
     * pause icon.
     */
    private void onAudioFinished( ImageView img_audio) {
        audioPlayer.resume();
        audioState = 0;
        img_audio.setImageResource(R.mipmap.img_friend_audio_pause);
    }

    /**
     * Bound to the completion listener. When playback ends, the icon goes back to play and the
     * state becomes 2.
     */
    private void onAudioError(ImageView img_audio, MediaPlayer mp) {
        audioState = 2;
        img_audio.setImageResource(R.mipmap.img_friend_audio_play);
    }

    /**
     * Bound to the paused listener, so a pause from any caller, including the image and video
     * click handlers, resets this row's icon to play.
     */
    private void onAudioPaused(ImageView img_audio) {
        img_audio.setImageResource(R.mipmap.img_friend_audio_play);
        audioState = 1;
    }

    /**
     *播放视频
     */
    private void playVideo(String url) {
        // Launches the full-screen player with the URL and an empty title. The adapter keeps no
        // reference to that activity.
        Intent PlayVideo = new Intent(mContext, FullVideoPlayActivity.class);
        PlayVideo.putExtra(FullVideoPlayActivity.KEY_URL, url);
        PlayVideo.putExtra(FullVideoPlayActivity.KEY_TITLE, "");
        mContext.startActivity(PlayVideo);
    }

    /**
     * 设置数据
     */
    @Override
    protected void convert(BaseViewHolder helper, FriendApplyInfoEditEntity item) {
        // Each case looks up views of its own layout, so an item's type must match the layout
        // registered for it in the constructor.
        switch (item.getItemType()) {
            //输入表单
            case 0:
                TextView tv_name_input = helper.getView(R.id.tv_name);
                TextView tv_must_star_input = helper.getView(R.id.tv_must_star);
                TextView tv_hint_input = helper.getView(R.id.tv_hint);
                EditText et_content = helper.getView(R.id.et_content);

                // A must value of 1 shows the required star, and any other value hides it.
                final int must_input = item.getMust();
                String placeHolder_input = item.getPlaceHolder();
                String id_input = item.getId();
                String name_input = item.getName();

                // The hint row is visible only when the placeholder text is non-empty.
                if (TextUtils.isEmpty(placeHolder_input)) {
                    tv_hint_input.setVisibility(View.GONE);
                } else {
                    tv_hint_input.setVisibility(View.VISIBLE);
                }
                //名字
                tv_name_input.setText(name_input);

                //提示
                tv_hint_input.setText(placeHolder_input);

                //必填
                tv_must_star_input.setVisibility(must_input == 1 ? View.VISIBLE : View.GONE);

                //监听
                if (et_content.getTag() instanceof InputTextWatcher) {
                    // Rows are recycled, so the EditText may still carry the watcher of the field
                    // it showed before. Without this removal, typing would also write into that
                    // old field id.
                    et_content.removeTextChangedListener((InputTextWatcher) et_content.getTag());
                }
                InputTextWatcher inputTextWatcher = new InputTextWatcher(item.getId());
                et_content.addTextChangedListener(inputTextWatcher);
                // The tag is how the next bind of this view finds the watcher it has to detach.
                et_content.setTag(inputTextWatcher);

                //回显
                if (savedAnswers != null) {
                    // The watcher is attached before this setText, so the restored text also
                    // passes through afterTextChanged and lands trimmed in answers.
                    String answer = savedAnswers.optString(id_input);
                    if (!TextUtils.isEmpty(answer)) {
                        et_content.setText(answer);
                    }
                }

                // In readOnly mode only editable keeps the field enabled with dark text. Otherwise
                // the label and text turn grey and input is disabled.
                if (readOnly) {
                    if (editable) {
                        tv_name_input.setTextColor(mContext.getResources().getColor(R.color.text_color_333333));
                        et_content.setTextColor(mContext.getResources().getColor(R.color.text_color_333333));
                        tv_hint_input.setTextColor(mContext.getResources().getColor(R.color.text_color_666));
                        et_content.setEnabled(true);
                    } else {
                        tv_name_input.setTextColor(mContext.getResources().getColor(R.color.text_color_777));
                        et_content.setTextColor(mContext.getResources().getColor(R.color.text_color_999));
                        tv_hint_input.setTextColor(mContext.getResources().getColor(R.color.text_color_777));
                        et_content.setEnabled(false);
                    }
                } else {
                    tv_name_input.setTextColor(mContext.getResources().getColor(R.color.text_color_333333));
                    et_content.setTextColor(mContext.getResources().getColor(R.color.text_color_333333));
                    tv_hint_input.setTextColor(mContext.getResources().getColor(R.color.text_color_666));
                    et_content.setEnabled(true);
                }

                break;
            //单项选择表单
            case 1:
                //单选选择
                TextView tv_name_select = helper.getView(R.id.tv_name);
                TextView tv_must_star_select = helper.getView(R.id.tv_must_star);
                TextView tv_hint_select = helper.getView(R.id.tv_hint);
                TextView tv_filtrate_value = helper.getView(R.id.tv_filtrate_value);
                RelativeLayout rl_filtrate = helper.getView(R.id.rl_filtrate);

                final int must_select = item.getMust();
                String placeHolder_select = item.getPlaceHolder();
                String name_select = item.getName();
                String id_select = item.getId();
                boolean isTa_select = item.isTa();


                // Unlike the text row, this hint is also hidden for isTa items, even when a
                // placeholder exists.
                if (TextUtils.isEmpty(placeHolder_select) || isTa_select) {
                    tv_hint_select.setVisibility(View.GONE);
                } else {
                    tv_hint_select.setVisibility(View.VISIBLE);
                }

                String firstStr = "";

                //名字
                tv_name_select.setText(name_select);

                //提示
                tv_hint_select.setText(placeHolder_select);

                //必填
                tv_must_star_select.setVisibility(must_select == 1 ? View.VISIBLE : View.GONE);

                //回显
                if (isTa_select) {
                    // optString gives a string even for a missing key, so whenever saved JSON
                    // exists the map gets an entry for this id.
                    if (savedTaAnswers != null) {
                        firstStr = savedTaAnswers.optString(id_select);
                        taAnswers.put(id_select, firstStr);
                    }
                } else if (savedAnswers != null) {
                    firstStr = savedAnswers.optString(id_select);
                    answers.put(id_select, firstStr);
                }

                if (!TextUtils.isEmpty(firstStr)) {
                    tv_filtrate_value.setText(firstStr);
                }

                // The map, not the JSON, decides the text shown, so a value the listener has
                // written into the map appears on rebind. An empty or missing value shows the
                // fallback prompt.
                String optStr;
                if (isTa_select) {
                    optStr = taAnswers.get(id_select);
                } else {
                    optStr = answers.get(id_select);
                }

                if (!TextUtils.isEmpty(optStr)) {
                    tv_filtrate_value.setText(optStr);
                } else {
                    tv_filtrate_value.setText("请选择");
                }

                // The adapter does not open a picker itself. It hands the options, the answers
                // map, the value TextView and the item to the listener, which updates them.
                rl_filtrate.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        List<FriendApplyInfoEditEntity.OptionEntity> options = item.getOptions();

                        // Nothing happens when no listener was given or the item has no options.
                        if (listener != null && options != null) {
                            listener.onSingleSelect(item.getId(), options, answers, tv_filtrate_value, item);
                        }
                    }
                });

                // This row checks only readOnly, not editable, so any readOnly state greys it out
                // and disables the click area.
                if (readOnly) {
                    tv_name_select.setTextColor(mContext.getResources().getColor(R.color.text_color_777));
                    tv_filtrate_value.setTextColor(mContext.getResources().getColor(R.color.text_color_999));
                    tv_hint_select.setTextColor(mContext.getResources().getColor(R.color.text_color_777));
                    rl_filtrate.setEnabled(false);
                } else {
                    tv_name_select.setTextColor(mContext.getResources().getColor(R.color.text_color_333333));
                    tv_filtrate_value.setTextColor(mContext.getResources().getColor(R.color.text_color_333333));
                    tv_hint_select.setTextColor(mContext.getResources().getColor(R.color.text_color_666));
                    rl_filtrate.setEnabled(true);
                }
                break;
            //多项选择表单
            case 2:
                //多选选择
                TextView tv_name_check = helper.getView(R.id.tv_name);
                TextView tv_must_star_check = helper.getView(R.id.tv_must_star);
                TextView tv_hint_check = helper.getView(R.id.tv_hint);
                LinearLayout ll_check_box = helper.getView(R.id.ll_check_box);

                final int must_check = item.getMust();
                String placeHolder_check = item.getPlaceHolder();
                String name_check = item.getName();
                String id_check = item.getId();
                boolean isTa_check = item.isTa();

                if (TextUtils.isEmpty(placeHolder_check) || isTa_check) {
                    tv_hint_check.setVisibility(View.GONE);
                } else {
                    tv_hint_check.setVisibility(View.VISIBLE);
                }

                //名字
                tv_name_check.setText(name_check);

                //提示
                tv_hint_check.setText(placeHolder_check);

                //必填
                tv_must_star_check.setVisibility(must_check == 1 ? View.VISIBLE : View.GONE);

                // The item's own option list. The select flags set below stay on these objects
                // between binds.
                final List<FriendApplyInfoEditEntity.OptionEntity> options = item.getOptions();

                String str = "";

                if (isTa_check) {
                    if (savedTaAnswers != null) {
                        str = savedTaAnswers.optString(id_check);
                        taAnswers.put(id_check, str);
                    }
                } else {
                    if (savedAnswers != null) {
                        str = savedAnswers.optString(id_check);
                        answers.put(id_check, str);
                    }
                }

                //回显
                String[] split = str.split(",");
                // The saved value is read as comma-separated option texts. For example "A,C"
                // against options A, B, C flags A and C. This pass only sets flags to true and
                // never clears one.
                for (int u = 0; u < options.size(); u++) {
                    String o = options.get(u).getOption();
                    for (int j = 0; j < split.length; j++) {
                        if (o.equals(split[j])) {
                            options.get(u).setSelect(true);
                        }
                    }
                }

                //添加选项
                ll_check_box.removeAllViews();

                // The container was emptied just above, so every bind builds one row per option
                // again instead of adding to the old rows.
                for (int i = 0; i < options.size(); i++) {
                    // Inflated with attachToRoot false so the layout params come from the
                    // container, and the row is added by hand at the end of the loop.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.lay_friend_check_box_item, ll_check_box, false);
                    LinearLayout ll_check_box_item = view.findViewById(R.id.ll_check_box);
                    ImageView img_check_box = view.findViewById(R.id.img_check_box);
                    TextView tv_check_value = view.findViewById(R.id.tv_check_value);

                    if (readOnly) {
                        tv_name_check.setTextColor(mContext.getResources().getColor(R.color.text_color_777));
                        tv_hint_check.setTextColor(mContext.getResources().getColor(R.color.text_color_777));
                        tv_check_value.setTextColor(mContext.getResources().getColor(R.color.text_color_999));
                        ll_check_box_item.setBackgroundResource(R.drawable.bg_check_box_selector_half);
                        ll_check_box_item.setEnabled(false);
                    } else {
                        tv_check_value.setTextColor(mContext.getResources().getColor(R.color.text_color_333333));
                        tv_name_check.setTextColor(mContext.getResources().getColor(R.color.text_color_333333));
                        tv_hint_check.setTextColor(mContext.getResources().getColor(R.color.text_color_666));
                        ll_check_box_item.setBackgroundResource(R.drawable.bg_check_box_selector);
                        ll_check_box_item.setEnabled(true);
                    }

                    tv_check_value.setText(options.get(i).getOption());
                    // The selected state drives the background selector and is read back by the
                    // click handler as the toggle state.
                    ll_check_box_item.setSelected(options.get(i).isSelect());

                    // A checked option shows a grey tick in readOnly mode and a normal tick
                    // otherwise. An unchecked option shows the same icon in both modes.
                    if (options.get(i).isSelect()) {

                        if (readOnly) {
                            img_check_box.setImageResource(R.mipmap.img_friend_checkbox_select_gray);
                        } else {
                            img_check_box.setImageResource(R.mipmap.img_friend_checkbox_select);
                        }

                    } else {
                        img_check_box.setImageResource(R.mipmap.img_friend_checkbox_unselect);
                    }

                    // Copied into a final local because the anonymous listener cannot capture the
                    // loop variable i.
                    final int index = i;
                    ll_check_box_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The old state is read before it is flipped, so the branch below acts
                            // on it: false becomes true, the option is flagged and the tick shows.
                            // Rows are disabled in readOnly mode and then get no clicks, so the
                            // normal tick icon is the only one set here.
                            boolean selected = ll_check_box_item.isSelected();
                            // toggle selected
                            ll_check_box_item.setSelected(!selected);
                            //获取勾选的item
                            if (selected) {
                                options.get(index).setSelect(false);
                                img_check_box.setImageResource(R.mipmap.img_friend_checkbox_unselect);
                            } else {
                                options.get(index).setSelect(true);
                                img_check_box.setImageResource(R.mipmap.img_friend_checkbox_select);
                            }
                        }
                    });
                    // Each row's tag holds its option object, so code holding the container can
                    // map a row back to its option.
                    view.setTag(options.get(i));
                    ll_check_box.addView(view);
                }

                // Set again after the loop so the title and hint colours are right even when the
                // option list is empty.
                if (readOnly) {
                    tv_name_check.setTextColor(mContext.getResources().getColor(R.color.text_color_777));
                    tv_hint_check.setTextColor(mContext.getResources().getColor(R.color.text_color_777));
                } else {
                    tv_name_check.setTextColor(mContext.getResources().getColor(R.color.text_color_333333));
                    tv_hint_check.setTextColor(mContext.getResources().getColor(R.color.text_color_666));
                }

                break;
            //图片
            case 3:
                TextView tv_name_img = helper.getView(R.id.tv_name);
                TextView tv_must_star_img = helper.getView(R.id.tv_must_star);
                TextView tv_hint_img = helper.getView(R.id.tv_hint);
                ImageView img_image = helper.getView(R.id.img_image);
                ImageView img_delete_img = helper.getView(R.id.img_delete);

                final int must_img = item.getMust();
                String placeHolder_img = item.getPlaceHolder();
                String name_img = item.getName();
                String id_img = item.getId();

                if (TextUtils.isEmpty(placeHolder_img)) {
                    tv_hint_img.setVisibility(View.GONE);
                } else {
                    tv_hint_img.setVisibility(View.VISIBLE);
                }

                //名字
                tv_name_img.setText(name_img);

                //提示
                tv_hint_img.setText(placeHolder_img);

                //必填
                tv_must_star_img.setVisibility(must_img == 1 ? View.VISIBLE : View.GONE);

                // An image answer is stored as a raw value in answers and normalized only for
                // display. The delete icon appears only when an image answer exists.
                img_image.setImageResource(R.mipmap.img_friend_image);
                // Reset first because a recycled row may still show another field's image and
                // delete icon.
                img_delete_img.setVisibility(View.GONE);
                boolean hasImage = false;
                // An empty saved value does not clear the map, so an image uploaded since the last
                // save is still there after rebinding.
                if (savedAnswers != null) {
                    String answer = savedAnswers.optString(id_img);
                    if (!TextUtils.isEmpty(answer)) {
                        answers.put(id_img, answer);
                    }
                }
                // The saved answer, or one uploaded since, is shown.
                if (!TextUtils.isEmpty(answers.get(id_img))) {
                    Glide.with(mContext).load(MediaUrlUtils.normalizeImageUrl(answers.get(id_img))).into(img_image);
                    hasImage = true;
                    img_delete_img.setVisibility(View.VISIBLE);
                }

                // Taps pause any playing audio first, then either show the image or ask for an
                // upload.
                img_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (audioPlayer != null) {
                            audioPlayer.pausePlayback();
                        }

                        // When not readOnly, or readOnly with editable, an existing image opens in
                        // the gallery and an empty field starts an upload. When readOnly without
                        // editable, only an existing image reacts.
                        if (readOnly) {
                            if (editable) {
                                if (!TextUtils.isEmpty(answers.get(item.getId()))) {
                                    ImageGalleryActivity.show(mContext, MediaUrlUtils.normalizeImageUrl(answers.get(item.getId())));
                                } else {
                                    // The adapter does not write the result itself. It passes the
                                    // row position and both image views so the caller can show the
                                    // upload and fill answers. Later binds load whatever answers
                                    // then holds.
                                    listener.onUploadImage(item.getId(), helper.getLayoutPosition(), item, img_image, img_delete_img);
                                }
                            } else {
                                if (!TextUtils.isEmpty(answers.get(item.getId()))) {
                                    ImageGalleryActivity.show(mContext, MediaUrlUtils.normalizeImageUrl(answers.get(item.getId())));
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(answers.get(item.getId()))) {
                                ImageGalleryActivity.show(mContext, MediaUrlUtils.normalizeImageUrl(answers.get(item.getId())));
                            } else {
                                listener.onUploadImage(item.getId(), helper.getLayoutPosition(), item, img_image, img_delete_img);
                            }
                        }
                    }
                });

                // Clears only the map entry and the views. Because answers is shared, the caller
                // sees the removed key.
                img_delete_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        img_image.setImageResource(R.mipmap.img_friend_image);
                        answers.remove(item.getId());
                        img_delete_img.setVisibility(View.GONE);
                    }
                });

                // The delete icon reappears only for an existing image in the two editable states.
                // In the view-only state it stays hidden even if an image is shown.
                if (readOnly) {
                    if (editable) {
                        tv_name_img.setTextColor(mContext.getResources().getColor(R.color.text_color_333333));
                        tv_hint_img.setTextColor(mContext.getResources().getColor(R.color.text_color_666));
                        if (hasImage) {
                            img_delete_img.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tv_name_img.setTextColor(mContext.getResources().getColor(R.color.text_color_777));
                        tv_hint_img.setTextColor(mContext.getResources().getColor(R.color.text_color_777));
                        img_delete_img.setVisibility(View.GONE);
                    }
                } else {
                    tv_name_img.setTextColor(mContext.getResources().getColor(R.color.text_color_333333));
                    tv_hint_img.setTextColor(mContext.getResources().getColor(R.color.text_color_666));
                    if (hasImage) {
                        img_delete_img.setVisibility(View.VISIBLE);
                    }
                }

                break;
            //视频
            case 4:
                TextView tv_name_video = helper.getView(R.id.tv_name);
                TextView tv_must_star_video = helper.getView(R.id.tv_must_star);
                TextView tv_hint_video = helper.getView(R.id.tv_hint);
                ImageView img_video = helper.getView(R.id.img_video);
                ImageView img_delete_video = helper.getView(R.id.img_delete);
                ImageView img_play_video = helper.getView(R.id.img_play_video);

                final int must_video = item.getMust();
                String placeHolder_video = item.getPlaceHolder();
                String name_video = item.getName();
                String id_video = item.getId();

                boolean hasVideo = false;

                if (TextUtils.isEmpty(placeHolder_video)) {
                    tv_hint_video.setVisibility(View.GONE);
                } else {
                    tv_hint_video.setVisibility(View.VISIBLE);
                }

                //名字
                tv_name_video.setText(name_video);

                //提示
                tv_hint_video.setText(placeHolder_video);

                //必填
                tv_must_star_video.setVisibility(must_video == 1 ? View.VISIBLE : View.GONE);

                // Resets the thumbnail, delete and play icons so a recycled row shows nothing from
                // the field it showed before.
                img_video.setImageResource(R.mipmap.img_friend_video);
                img_delete_video.setVisibility(View.GONE);
                img_play_video.setVisibility(View.GONE);
                if (savedAnswers != null) {
                    String answer = savedAnswers.optString(id_video);
                    if (!TextUtils.isEmpty(answer)) {
                        answers.put(id_video, answer);
                    }
                }
                // The saved video URL, or one uploaded since, gets this query appended, and the
                // result is loaded as the thumbnail. The key in answers stays the raw, un-suffixed
                // value.
                if (!TextUtils.isEmpty(answers.get(id_video))) {
                    Glide.with(mContext).load(MediaUrlUtils.normalizeImageUrl(answers.get(id_video)) + "?vframe/jpg/offset/0").into(img_video);
                    hasVideo = true;
                    img_delete_video.setVisibility(View.VISIBLE);
                    img_play_video.setVisibility(View.VISIBLE);
                }

                // Same three-way branch as the image row, but an existing video opens the
                // full-screen player, and an empty field calls onUploadVideo with the thumbnail,
                // delete and play views.
                img_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (audioPlayer != null) {
                            audioPlayer.pausePlayback();
                        }

                        if (readOnly) {
                            if (editable) {
                                if (!TextUtils.isEmpty(answers.get(item.getId()))) {
                                    // The stored value goes through the same normalizeImageUrl as
                                    // images before it is played. It is used without the thumbnail
                                    // suffix.
                                    String videoUrl = MediaUrlUtils.normalizeImageUrl(answers.get(item.getId()));

                                    playVideo(videoUrl);

                                } else {
                                    listener.onUploadVideo(item.getId(), helper.getLayoutPosition(), item, img_video, img_delete_video, img_play_video);
                                }
                            } else {
                                if (!TextUtils.isEmpty(answers.get(item.getId()))) {
                                    String videoUrl = MediaUrlUtils.normalizeImageUrl(answers.get(item.getId()));
                                    playVideo(videoUrl);
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(answers.get(item.getId()))) {
                                String videoUrl = MediaUrlUtils.normalizeImageUrl(answers.get(item.getId()));
                                playVideo(videoUrl);
                            } else {
                                listener.onUploadVideo(item.getId(), helper.getLayoutPosition(), item, img_video, img_delete_video, img_play_video);
                            }
                        }
                    }
                });

                // Hides the play overlay as well as the delete icon, so an empty video row shows
                // only the placeholder.
                img_delete_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        img_video.setImageResource(R.mipmap.img_friend_video);
                        answers.remove(item.getId());
                        img_delete_video.setVisibility(View.GONE);
                        img_play_video.setVisibility(View.GONE);
                    }
                });

                // Only the delete icon is changed here. The play overlay keeps the visibility it
                // got when the thumbnail was loaded.
                if (readOnly) {
                    if (editable) {
                        tv_name_video.setTextColor(mContext.getResources().getColor(R.color.text_color_333333));
                        tv_hint_video.setTextColor(mContext.getResources().getColor(R.color.text_color_666));
                        if (hasVideo) {
                            img_delete_video.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tv_name_video.setTextColor(mContext.getResources().getColor(R.color.text_color_777));
                        tv_hint_video.setTextColor(mContext.getResources().getColor(R.color.text_color_777));
                        img_delete_video.setVisibility(View.GONE);
                    }
                } else {
                    tv_name_video.setTextColor(mContext.getResources().getColor(R.color.text_color_333333));
                    tv_hint_video.setTextColor(mContext.getResources().getColor(R.color.text_color_666));
                    if (hasVideo) {
                        img_delete_video.setVisibility(View.VISIBLE);
                    }
                }

                break;
            //音频
            case 5:
                TextView tv_name_audio = helper.getView(R.id.tv_name);
                TextView tv_must_star_audio = helper.getView(R.id.tv_must_star);
                TextView tv_hint_audio = helper.getView(R.id.tv_hint);
                ImageView img_audio = helper.getView(R.id.img_audio);
                ImageView img_delete_audio = helper.getView(R.id.img_delete);

                final int must_audio = item.getMust();
                String placeHolder_audio = item.getPlaceHolder();
                String name_audio = item.getName();
                String id_audio = item.getId();

                boolean hasAudio = false;

                if (TextUtils.isEmpty(placeHolder_audio)) {
                    tv_hint_audio.setVisibility(View.GONE);
                } else {
                    tv_hint_audio.setVisibility(View.VISIBLE);
                }

                //名字
                tv_name_audio.setText(name_audio);

                //提示
                tv_hint_audio.setText(placeHolder_audio);

                //必填
                tv_must_star_audio.setVisibility(must_audio == 1 ? View.VISIBLE : View.GONE);

                // Only a non-empty saved value changes the play icon and delete button. An answer
                // that exists only in the map leaves the icons as the layout or a recycled row
                // last set them.
                if (savedAnswers != null) {
                    String answer = savedAnswers.optString(id_audio);
                    if (!TextUtils.isEmpty(answer)) {
                        answers.put(id_audio, answer);
                        hasAudio = true;
                        img_audio.setImageResource(R.mipmap.img_friend_audio_play);
                        img_delete_audio.setVisibility(View.VISIBLE);
                    }
                }

                // id_audio is the same value as item.getId(). A present answer toggles playback
                // through playAudio, and an empty field asks for an upload where the mode allows
                // it.
                img_audio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (readOnly) {
                            if (editable) {
                                if (!TextUtils.isEmpty(answers.get(id_audio))) {

                                    // The normalized URL is also what playAudio compares with
                                    // playingUrl, so the toggle works with normalized URLs.
                                    String audioUrl = MediaUrlUtils.normalizeImageUrl(answers.get(id_audio));
                                    playAudio(audioUrl, img_audio);
                                } else {
                                    listener.onUploadAudio(item.getId(), helper.getLayoutPosition(), item, img_audio, img_delete_audio);
                                }
                            } else {
                                if (!TextUtils.isEmpty(answers.get(id_audio))) {
                                    String audioUrl = MediaUrlUtils.normalizeImageUrl(answers.get(id_audio));
                                    playAudio(audioUrl, img_audio);
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(answers.get(id_audio))) {
                                String audioUrl = MediaUrlUtils.normalizeImageUrl(answers.get(id_audio));
                                playAudio(audioUrl, img_audio);
                            } else {
                                listener.onUploadAudio(item.getId(), helper.getLayoutPosition(), item, img_audio, img_delete_audio);
                            }
                        }
                    }
                });

                // The record icon replaces the play icon, so the row looks empty again after
                // delete.
                img_delete_audio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        img_audio.setImageResource(R.mipmap.img_friend_record);
                        answers.remove(item.getId());
                        img_delete_audio.setVisibility(View.GONE);
                    }
                });

                // As in the image and video rows, delete is offered only for an answer restored
                // from saved JSON, and only in the two editable states.
                if (readOnly) {
                    if (editable) {
                        tv_name_audio.setTextColor(mContext.getResources().getColor(R.color.text_color_333333));
                        tv_hint_audio.setTextColor(mContext.getResources().getColor(R.color.text_color_666));
                        if (hasAudio) {
                            img_delete_audio.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tv_name_audio.setTextColor(mContext.getResources().getColor(R.color.text_color_777));
                        tv_hint_audio.setTextColor(mContext.getResources().getColor(R.color.text_color_777));
                        img_delete_audio.setVisibility(View.GONE);
                    }
                } else {
                    tv_name_audio.setTextColor(mContext.getResources().getColor(R.color.text_color_333333));
                    tv_hint_audio.setTextColor(mContext.getResources().getColor(R.color.text_color_666));
                    if (hasAudio) {
                        img_delete_audio.setVisibility(View.VISIBLE);
                    }
                }

                break;
        }
    }

    /**
     * 输入文本框监听
     */
    private class InputTextWatcher implements TextWatcher {

        /**
         * Each watcher is fixed to one field id, which is why convert replaces it whenever a
         * recycled EditText is bound to a different item.
         */
        private String fieldId;

        public InputTextWatcher(String fieldId) {
            this.fieldId = fieldId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The text is trimmed before it is checked and stored. For example "  abc " is stored
            // as "abc", while "   " removes the key, so a blank field counts as unanswered.
            if (TextUtils.isEmpty(s.toString().trim())) {
                answers.remove(fieldId);
            } else {
                answers.put(fieldId, s.toString().trim());
            }
        }
    }

    /**
     * convert reads these fields, so a new value takes effect when rows are bound again. Passing
     * two nulls turns readOnly off. A non-null value in either argument turns it on.
     */
    public void setData(JSONObject answers, JSONObject taAnswers) {
        this.savedAnswers = answers;
        this.savedTaAnswers = taAnswers;
        if (answers == null && taAnswers == null) {
            readOnly = false;
        } else {
            readOnly = true;
        }
    }

    /**
     * Read by the text, image, video and audio rows, and only when readOnly is true. The
     * single-choice and multi-choice rows ignore it.
     */
    public void setEditable(boolean editable) {
       this.editable = editable;
    }

    /**
     * Each callback gets the field id, the item and the row views it should update, so the caller
     * can change the row directly after an upload or a choice without the adapter rebinding it.
     */
    public interface FormActionListener {

        /**
         * 上传图片
         * @param fieldId 字段id
         * @param helperPositin 位置
         * @param entity 实体
         */
        void onUploadImage(String fieldId,
                           int helperPositin,
                           FriendApplyInfoEditEntity entity,
                           ImageView img_image,
                           ImageView img_delete_img);

        /**
         * 上传音频
         * @param fieldId 字段id
         * @param helperPositin 位置
         * @param entity 实体
         */
        void onUploadAudio(String fieldId,
                           int helperPositin,
                           FriendApplyInfoEditEntity entity,
                           ImageView img_audio,
                           ImageView img_delete_audio);

        /**
         * 上传视频
         * @param fieldId 字段id
         * @param helperPositin 位置
         * @param entity 实体
         */
        void onUploadVideo(String fieldId,
                           int helperPositin,
                           FriendApplyInfoEditEntity entity,
                           ImageView img_video,
                           ImageView img_delete_video,
                           ImageView img_play_video);

        /**
         * 单项选择监听
         * @param fieldId 字段ID
         * @param options 数据
         * @param answers 回传的选中的数据回显
         * @param tv_filtrate_value 填充数据的组建
         * @param entity 实体
         */
        void onSingleSelect(String fieldId,
                            List<FriendApplyInfoEditEntity.OptionEntity> options,
                            Map<String, String> answers,
                            TextView tv_filtrate_value,
                            FriendApplyInfoEditEntity entity);

    }

}
