/*
 * Builds clickable notice text from a message body. Each notice data entry's {orderIndex}
 * placeholder in the template is replaced by the item name, wrapped in 《》 except for type 4. The
 * first replaced spot of each entry gets a span that opens the matching screen through AppRouter.
 * The method returns null when the body or its template is empty, and the template unchanged when
 * there is no notice data.
 */
package com.renmevik.oswn_android.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.response.MessageBodyEntity;
import com.renmevik.oswn_android.bean.response.NoticeDatasEntity;

import java.util.ArrayList;
import java.util.List;

public class NoticeSpanBuilder {

    public static SpannableString buildNoticeSpannable(MessageBodyEntity bodyEntity, Context context) {
        SpannableString spannableStr = null;
        if (bodyEntity != null) {
            String template = bodyEntity.getTemplate();
            if (!TextUtils.isEmpty(template)) {

                List<Integer> indexList = new ArrayList<>();
                List<NoticeDatasEntity> matchedList = new ArrayList<>();
                if (bodyEntity.getNoticeDatas() != null) {
                    for (int i = 0; i < bodyEntity.getNoticeDatas().size(); i++) {
                        NoticeDatasEntity entity = bodyEntity.getNoticeDatas().get(i);
                        // Offsets are taken from the template as already rewritten by earlier
                        // replacements, and recorded offsets are shifted by each later replacement
                        // that lies before them.
                        String placeholder = "{" + entity.getOrderIndex() + "}";
                        // Only the first occurrence is recorded for a span, although replace below
                        // rewrites every occurrence; entries whose placeholder is absent are
                        // skipped.
                        int indexOf = template.indexOf(placeholder);
                        if (indexOf != -1) {

                            String replaceItem = entity.getItemType() != 4 ?
                                    ("《" + entity.getItemName() + "》") : entity.getItemName();
                            // The length change per replaced occurrence: 《文章》 replacing {2} gives
                            // 4 - 3 = 1.
                            int delta = replaceItem.length() - placeholder.length();
                            for (int j = 0; j < indexList.size(); j++) {
                                int shift = 0;
                                // Counts occurrences of this placeholder from its first position
                                // up to each earlier recorded offset and shifts that offset by
                                // delta for each one. For template {1}赞了{2}, with {2} first
                                // replaced by 《文章》 at 5, replacing {1} with 小明 (delta -1) moves 5
                                // to 4, so the span covers 《文章》 in 小明赞了《文章》.
                                for (int k = indexOf; k != -1 && k < indexList.get(j);
                                     k = template.indexOf(placeholder, k + placeholder.length())) {
                                    shift += delta;
                                }
                                indexList.set(j, indexList.get(j) + shift);
                            }
                            template = template.replace(placeholder, replaceItem);
                            // indexList and matchedList hold only the matched entries, and spans
                            // pair index i of both.
                            indexList.add(indexOf);
                            matchedList.add(entity);
                        }
                    }
                    spannableStr = new SpannableString(template);
                    for (int i = 0; i < indexList.size(); i++) {
                        NoticeDatasEntity noticeDatasEntity = matchedList.get(i);
                        // Each span starts at the recorded offset and covers the name plus the two
                        // brackets when they were added. A click sends types 1 to 4 to openGroup,
                        // openArticle, openEvent and openUserCenter with the item id, and other
                        // types do nothing.
                        spannableStr.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                switch (noticeDatasEntity.getItemType()) {
                                    case 1:
                                        AppRouter.openGroup(noticeDatasEntity.getItemId());
                                        break;
                                    case 2:
                                        AppRouter.openArticle(noticeDatasEntity.getItemId());
                                        break;
                                    case 3:
                                        AppRouter.openEvent(noticeDatasEntity.getItemId());
                                        break;
                                    case 4:
                                        AppRouter.openUserCenter(noticeDatasEntity.getItemId());
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {

                                // Type 5 keeps the paint's current color and other types turn
                                // blue; because the ClickableSpan super call is skipped, no
                                // underline is drawn.
                                if (noticeDatasEntity.getItemType() != 5){
                                    ds.setColor(context.getResources().getColor(R.color.comment_blue));
                                }
                            }
                        }, indexList.get(i),
                                indexList.get(i) + noticeDatasEntity.getItemName().length() + (
                                        noticeDatasEntity.getItemType() != 4 ? 2 : 0),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    // Without notice data, the placeholders stay in the text and nothing is
                    // clickable.
                    spannableStr = new SpannableString(template);
                }
            }
        }
        return spannableStr;
    }
}
