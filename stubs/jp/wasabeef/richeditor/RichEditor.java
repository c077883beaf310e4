// Stand-in for the customised RichEditor (jp.wasabeef.richeditor; the served 2.0.0 lacks most members called here): a WebView over its own contenteditable page that edits and returns HTML, with a title, a title image, a video cover, an audio, quote cards and uploading images.
package jp.wasabeef.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RichEditor extends WebView {

    public enum Type {
        BOLD, ITALIC, UNDERLINE, BLOCKQUOTE, INDENT, UNORDEREDLIST, F2, F3, F4
    }

    public interface OnDecorationStateListener {
        void onStateChangeListener(String text, List<Type> types);
    }

    public interface OnContentChangeListener {
        void onContentChange(String content);
    }

    public interface OnTitleChangeListener {
        void onTitleChange(String title);
    }

    /** 0: the title has the focus, 1: the body has it. */
    public interface OnFocusTitleContentChangeListener {
        void onFocusTitleContentChange(int state);
    }

    /** A tap in the page, as "re-message://message?code=CODE&data=DATA" (both URL-encoded). */
    public interface OnMutilUploadDoneListener {
        void onMutilUploadDone(String message);
    }

    /** The remove button of a quote file card, with the file's id. */
    public interface OnUpFileListener {
        void onUpFileCancel(String id);
    }

    private static final String PAGE = """
            <!DOCTYPE html><html><head><meta charset="utf-8">
            <meta name="viewport" content="width=device-width,initial-scale=1,user-scalable=no">
            <style>
            body{margin:0;padding:12px;font-size:18px;color:#333;word-wrap:break-word}
            .box{display:none;position:relative;margin-bottom:10px;background:#f2f2f2;min-height:48px;text-align:center;line-height:48px;color:#888}
            .box img{max-width:100%;display:block}
            .del{position:absolute;right:0;top:0;width:32px;line-height:32px;background:#0008;color:#fff}
            #title{display:none;font-size:20px;font-weight:bold;outline:none;border-bottom:1px solid #ddd;padding:8px 0;margin-bottom:8px}
            #editor{min-height:240px;outline:none}
            [contenteditable]:empty:before{content:attr(placeholder);color:#aaa}
            img{max-width:100%}
            img.up{opacity:.4}
            img.fail{outline:3px solid #d33}
            .quote{border-left:4px solid #ccc;padding:4px 8px;margin:6px 0;background:#f7f7f7}
            #tip{display:none;position:fixed;left:10%;right:10%;bottom:20px;background:#000c;color:#fff;padding:8px;text-align:center}
            </style></head><body>
            <div id="titleImg" class="box">+</div>
            <div id="title" contenteditable="true" placeholder="Title"></div>
            <div id="notice"></div>
            <div id="video" class="box">+ video</div>
            <div id="audio" class="box">+ audio</div>
            <div id="editor" contenteditable="true"></div>
            <div id="tip"></div>
            <script>
            var RE={}, B=window.REBridge, ed=document.getElementById('editor'), ti=document.getElementById('title');
            function $(id){return document.getElementById(id);}
            function msg(code,data){B.onMessage('re-message://message?code='+encodeURIComponent(code)+'&data='+encodeURIComponent(data||''));}
            RE.content=function(){B.onContent(ed.innerHTML);};
            RE.setHtml=function(h){ed.innerHTML=h;RE.content();};
            RE.setTitle=function(t){ti.innerText=t;B.onTitle(ti.innerText);};
            RE.show=function(id,on){$(id).style.display=on?'block':'none';};
            RE.exec=function(c,v){ed.focus();document.execCommand(c,false,v||null);RE.content();RE.state();};
            RE.state=function(){var s=[],n=document.getSelection().anchorNode;
              ['bold','italic','underline'].forEach(function(c){if(document.queryCommandState(c))s.push(c.toUpperCase());});
              if(document.queryCommandState('insertUnorderedList'))s.push('UNORDEREDLIST');
              var f=document.queryCommandValue('fontSize');if(f>=2&&f<=4)s.push('F'+f);
              for(;n&&n!==ed;n=n.parentNode){if(n.nodeName==='BLOCKQUOTE'){s.push('BLOCKQUOTE');s.push('INDENT');break;}}
              B.onState(s.join(','));};
            RE.insert=function(h){ed.focus();document.execCommand('insertHTML',false,h);RE.content();};
            RE.esc=function(t){var d=document.createElement('div');d.innerText=t==null?'':t;return d.innerHTML;};
            RE.toEnd=function(){var r=document.createRange();r.selectNodeContents(ed);r.collapse(false);var s=document.getSelection();s.removeAllRanges();s.addRange(r);};
            RE.clearLink=function(){document.execCommand('unlink',false,null);RE.content();};
            RE.titleImg=function(u){var b=$('titleImg');b.innerHTML=u?'<img src="'+u+'">':'+';b.dataset.set=u?'1':'';};
            RE.video=function(src,dur){var b=$('video');b.innerHTML=src?'<img src="'+src+'"><span>'+RE.esc(dur)+'</span><div class="del">x</div>':'+ video';b.dataset.set=src?'1':'';};
            RE.audio=function(u){var b=$('audio');b.innerHTML=u?'<audio controls src="'+u+'"></audio><div class="del">x</div>':'+ audio';b.dataset.set=u?'1':'';b.dataset.fail='';};
            RE.audioState=function(t,fail){var b=$('audio');b.innerHTML=RE.esc(t)+'<div class="del">x</div>';b.dataset.set='1';b.dataset.fail=fail?'1':'';b.style.display='block';};
            RE.img=function(id){return document.querySelector('img[data-id="'+id+'"]');};
            RE.quoteFile=function(o){var q=document.querySelector('.quote[data-id="'+o.id+'"]');
              if(!q){RE.insert('<div class="quote" contenteditable="false" data-id="'+RE.esc(o.id)+'"></div><p><br></p>');q=document.querySelector('.quote[data-id="'+o.id+'"]');}
              var t=o.type==='complete'?'<a href="'+o.url+'">'+RE.esc(o.title)+'</a>':RE.esc(o.title||'')+' '+(o.precent||0)+'%';
              q.innerHTML=t+' <span class="qdel">x</span>';RE.content();};
            function tip(t){var d=$('tip');d.innerText=t;d.style.display='block';setTimeout(function(){d.style.display='none';},2000);}
            function verifyConTip(t){tip(t);}
            ed.addEventListener('input',RE.content);
            ti.addEventListener('input',function(){B.onTitle(ti.innerText);});
            ed.addEventListener('focus',function(){B.onFocus(1);});
            ti.addEventListener('focus',function(){B.onFocus(0);});
            document.addEventListener('selectionchange',function(){if(document.activeElement===ed)RE.state();});
            document.addEventListener('click',function(e){var t=e.target,box=t.closest('.box');
              if(t.classList.contains('qdel')){var q=t.closest('.quote');B.onCancelFile(q.dataset.id);q.remove();RE.content();return;}
              if(t.nodeName==='IMG'&&t.dataset.id){msg(t.classList.contains('up')?'uploading':t.classList.contains('fail')?'uploadFail':'uploadSuccess',t.dataset.id);return;}
              if(!box)return;var set=box.dataset.set==='1',del=t.classList.contains('del');
              if(box.id==='titleImg')msg(set?'notFirstTitleImg':'firstTitleImg');
              else if(box.id==='video')msg(!set?'uploadVideo':del?'RemoveVideo':t.nodeName==='IMG'?'PlayVideo':'openFirstImg');
              else if(box.id==='audio')msg(!set?'uploadAudio':del?'delAudio':box.dataset.fail?'restartUpAudio':'');});
            </script></body></html>
            """;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> pending = new ArrayList<>();
    private boolean ready;
    private String baseUrl = "file:///android_asset/";
    private String mContents = "";
    private String mTitle = "";
    private boolean needShowKeyboard = true;
    private boolean videoOpen = true;
    private boolean videoUpImgShow;
    private boolean hasVideo;
    private int videoWidth;
    private int videoHeight;
    private OnDecorationStateListener decorationStateListener;
    private OnContentChangeListener contentChangeListener;
    private OnTitleChangeListener titleChangeListener;
    private OnFocusTitleContentChangeListener focusListener;
    private OnMutilUploadDoneListener mutilUploadDoneListener;
    private OnUpFileListener upFileListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(new Bridge(), "REBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                ready = true;
                for (String js : pending) {
                    evaluateJavascript(js, null);
                }
                pending.clear();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
        loadPage();
    }

    private void loadPage() {
        ready = false;
        loadDataWithBaseURL(baseUrl, PAGE, "text/html", "UTF-8", null);
    }

    /** The base against which the page's relative links resolve; the page is reloaded. */
    public void setUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            baseUrl = url;
        }
        pending.add(0, "RE.setHtml(" + JSONObject.quote(mContents) + ");RE.setTitle(" + JSONObject.quote(mTitle) + ");");
        loadPage();
    }

    private void exec(String js) {
        if (ready) {
            evaluateJavascript(js, null);
        } else {
            pending.add(js);
        }
    }

    private static String js(String value) {
        return JSONObject.quote(value == null ? "" : value);
    }

    private class Bridge {
        @JavascriptInterface
        public void onContent(String html) {
            handler.post(() -> {
                mContents = html;
                if (contentChangeListener != null) {
                    contentChangeListener.onContentChange(html);
                }
            });
        }

        @JavascriptInterface
        public void onTitle(String title) {
            handler.post(() -> {
                mTitle = title;
                if (titleChangeListener != null) {
                    titleChangeListener.onTitleChange(title);
                }
            });
        }

        @JavascriptInterface
        public void onState(String state) {
            handler.post(() -> {
                List<Type> types = new ArrayList<>();
                for (String name : state.split(",")) {
                    for (Type type : Type.values()) {
                        if (type.name().equals(name.toUpperCase(Locale.ENGLISH))) {
                            types.add(type);
                        }
                    }
                }
                if (decorationStateListener != null) {
                    decorationStateListener.onStateChangeListener(state, types);
                }
            });
        }

        @JavascriptInterface
        public void onFocus(int state) {
            handler.post(() -> {
                if (focusListener != null) {
                    focusListener.onFocusTitleContentChange(state);
                }
            });
        }

        @JavascriptInterface
        public void onMessage(String message) {
            handler.post(() -> {
                if (mutilUploadDoneListener != null) {
                    mutilUploadDoneListener.onMutilUploadDone(message);
                }
            });
        }

        @JavascriptInterface
        public void onCancelFile(String id) {
            handler.post(() -> {
                if (upFileListener != null) {
                    upFileListener.onUpFileCancel(id);
                }
            });
        }
    }

    // ---- content

    public void setHtml(String contents) {
        mContents = contents == null ? "" : contents;
        exec("RE.setHtml(" + js(mContents) + ");");
    }

    public String getHtml() {
        return mContents;
    }

    /** The body's HTML. */
    public String getContent() {
        return mContents;
    }

    public void setTitle(String title) {
        mTitle = title == null ? "" : title;
        exec("RE.setTitle(" + js(mTitle) + ");");
    }

    public String getArticleTitle() {
        return mTitle;
    }

    public void setTitleShow(boolean show) {
        exec("RE.show('title'," + show + ");");
    }

    public void setEditorFontSize(int px) {
        exec("document.body.style.fontSize='" + px + "px';");
    }

    public void setEditorFontColor(int color) {
        exec(String.format(Locale.US, "document.body.style.color='#%06X';", 0xFFFFFF & color));
    }

    public void setInputEnabled(boolean enabled) {
        exec("ed.contentEditable=" + enabled + ";ti.contentEditable=" + enabled + ";");
    }

    // ---- focus and keyboard

    public void setNeedShowKeyboard(boolean needShowKeyboard) {
        this.needShowKeyboard = needShowKeyboard;
    }

    public void focusEditor() {
        requestFocus();
        exec("ed.focus();");
        if (needShowKeyboard) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void clearFocusEditor() {
        exec("ed.blur();ti.blur();");
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /** Focuses the title (true) or the body (false). */
    public void focusTitle(boolean title) {
        requestFocus();
        exec(title ? "ti.focus();" : "ed.focus();");
    }

    /** Puts the caret after the body's last character. */
    public void moveCursorToEnd() {
        exec("RE.toEnd();");
    }

    /** Lays the page out again after content of another height came in. */
    public void refreshHeight() {
        requestLayout();
    }

    // ---- formatting

    public void setFontSize(int size) {
        exec("RE.exec('fontSize','" + size + "');");
    }

    public void setBold() {
        exec("RE.exec('bold');");
    }

    public void setItalic() {
        exec("RE.exec('italic');");
    }

    public void setUnderline() {
        exec("RE.exec('underline');");
    }

    public void setBullets() {
        exec("RE.exec('insertUnorderedList');");
    }

    public void setAlignLeft() {
        exec("RE.exec('justifyLeft');");
    }

    public void setAlignCenter() {
        exec("RE.exec('justifyCenter');");
    }

    public void setAlignRight() {
        exec("RE.exec('justifyRight');");
    }

    public void setIndent() {
        exec("RE.exec('indent');");
    }

    public void setOutdent() {
        exec("RE.exec('outdent');");
    }

    public void undo() {
        exec("RE.exec('undo');");
    }

    public void redo() {
        exec("RE.exec('redo');");
    }

    public void insertLink(String href, String title, String content) {
        exec("RE.insert('<a href=\"'+RE.esc(" + js(href) + ")+'\" title=\"'+RE.esc(" + js(title) + ")+'\">'+RE.esc(" + js(content) + ")+'</a>');");
    }

    // ---- quotes

    /** A quote of a text: a JSON object with a title and a content. */
    public void insertQuote(String json) {
        exec("(function(o){RE.insert('<blockquote class=\"quote\"><b>'+RE.esc(o.title)+'</b><br>'+RE.esc(o.content||'')+'</blockquote><p><br></p>');})(" + json + ");");
    }

    /** Adds or updates a quoted file's card: a JSON object with id, type (add, edit, complete), title, precent and url. */
    public void updateQuoteFile(String json) {
        exec("RE.quoteFile(" + json + ");");
    }

    // ---- images

    /** Inserts an image being uploaded, shown from its base64 JPEG. */
    public void insertUploadingImage(String id, String base64) {
        exec("RE.insert('<img class=\"up\" data-id=\"'+RE.esc(" + js(id) + ")+'\" src=\"data:image/jpeg;base64," + (base64 == null ? "" : base64.replace("\n", "")) + "\"><br>');");
    }

    /** A retried upload: the image gets a new id and its base64 back. */
    public void replaceUploadingImage(String oldId, String newId, String base64) {
        exec("(function(i){if(i){i.dataset.id=" + js(newId) + ";i.className='up';i.src='data:image/jpeg;base64," + (base64 == null ? "" : base64.replace("\n", "")) + "';}RE.content();})(RE.img(" + js(oldId) + "));");
    }

    public void updateImageProgress(String id, double progress) {
        exec("(function(i){if(i)i.style.opacity=" + (0.4 + 0.6 * progress) + ";})(RE.img(" + js(id) + "));");
    }

    public void setImageUploaded(String id, String url) {
        exec("(function(i){if(i){i.src=" + js(url) + ";i.className='';i.style.opacity='';}RE.content();})(RE.img(" + js(id) + "));");
    }

    public void setImageUploadFailed(String id) {
        exec("(function(i){if(i)i.className='fail';})(RE.img(" + js(id) + "));");
    }

    public void removeImage(String id) {
        exec("(function(i){if(i)i.remove();RE.content();})(RE.img(" + js(id) + "));");
    }

    // ---- title image, video, audio

    public void setNoticeImg(boolean show) {
        exec("RE.show('titleImg'," + show + ");");
    }

    public void insertTitleImg(String url) {
        exec("RE.titleImg(" + js(url) + ");");
    }

    public void removeTitleImg() {
        exec("RE.titleImg('');");
    }

    public void setVideoOpen(boolean open) {
        videoOpen = open;
        showVideoBox();
    }

    public void setVideoUpImgShow(boolean show) {
        videoUpImgShow = show;
        showVideoBox();
    }

    private void showVideoBox() {
        exec("RE.show('video'," + (videoOpen && (hasVideo || videoUpImgShow)) + ");");
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    /** Shows the chosen video's cover (base64 JPEG) with its duration label. */
    public void insertVideoCover(String base64, String duration) {
        hasVideo = true;
        exec("RE.video('data:image/jpeg;base64," + (base64 == null ? "" : base64.replace("\n", "")) + "'," + js(duration) + ");");
        showVideoBox();
    }

    public void removeVideo() {
        hasVideo = false;
        exec("RE.video('');");
        showVideoBox();
    }

    public void setAudioShowImg(boolean show) {
        exec("RE.show('audio'," + show + "||!!$('audio').dataset.set);");
    }

    public void insertAudio(String url) {
        exec("RE.audio(" + js(url) + ");RE.show('audio',true);");
    }

    /** The audio being uploaded, at progress percent. */
    public void setUpAudioIng(int progress) {
        exec("RE.audioState('" + progress + "%',false);");
    }

    /** The audio's upload stopped at progress percent; a tap asks to restart it. */
    public void setUpAudioError(int progress) {
        exec("RE.audioState('" + progress + "% !',true);");
    }

    /** The audio's upload finished; insertAudio shows it next. */
    public void setUpAudioSuccess() {
        exec("RE.audio('');");
    }

    public void removeAudio() {
        exec("RE.audio('');");
    }

    // ---- notice details, shown above the body

    public void setCollection(String collection) {
        setNoticeLine("collection", collection);
    }

    public void setNoticeObject(String object) {
        setNoticeLine("object", object);
    }

    public void setNoticeValidTime(String validTime) {
        setNoticeLine("valid", validTime);
    }

    public void setNoticeEndTime(String endTime) {
        setNoticeLine("end", endTime);
    }

    private void setNoticeLine(String key, String value) {
        exec("(function(){var n=document.querySelector('#notice [data-k=" + key + "]');if(!n){n=document.createElement('div');n.dataset.k='" + key + "';$('notice').appendChild(n);}n.innerText=" + js(value) + ";})();");
    }

    // ---- listeners

    public void setOnDecorationChangeListener(OnDecorationStateListener listener) {
        decorationStateListener = listener;
    }

    public void setOnContentChangeListener(OnContentChangeListener listener) {
        contentChangeListener = listener;
    }

    public void setOnTitleChangeListener(OnTitleChangeListener listener) {
        titleChangeListener = listener;
    }

    public void setOnFocusTitleContentChangeListener(OnFocusTitleContentChangeListener listener) {
        focusListener = listener;
    }

    public void setOnMutilUploadDoneListener(OnMutilUploadDoneListener listener) {
        mutilUploadDoneListener = listener;
    }

    public void setOnUpFileListener(OnUpFileListener listener) {
        upFileListener = listener;
    }

    public OnUpFileListener getOnUpFileListener() {
        return upFileListener;
    }
}
