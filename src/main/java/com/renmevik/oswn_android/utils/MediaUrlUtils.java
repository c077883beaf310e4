package com.renmevik.oswn_android.utils;

import android.text.TextUtils;
import android.util.ArrayMap;

import html.HtmlParser;

import org.apache.commons.lang3.StringEscapeUtils;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.util.Iterator;
import java.util.Map;

/**
 * Des:所有网址参数
 */
public class MediaUrlUtils {

    /**
     * 统一把url前缀http://androidimg/删掉
     */
    public static String normalizeImageUrl(String url){
        // Null or empty input is returned as it is.
        if (TextUtils.isEmpty(url)){
            return url;
        }
        if (url.startsWith("http://androidimg/")){
            return url.replace("http://androidimg","");
        }
        if ((url.startsWith("//") && !url.contains("http://") && !url.contains("https://"))){
            return "https:" + url;
        }
        return url;
    }

    /**
     * 拼接缩略图参数
     */
    public static String buildThumbnailUrl(String url){
        url = normalizeImageUrl(url);
        // URLs already carrying imageMogr2 parameters, or on this host, are returned as they are
        // so parameters are never appended twice.
        if (url.contains("www.app-host.example") || url.contains("imageMogr2")){
            return url;
        }
        String size = "300x>/strip/quality/75";

        return url + "?imageMogr2/auto-orient/thumbnail/" + size;
    }

    /**
     * 拼接封面图参数
     */
    public static String buildCoverUrl(String url){
        url = normalizeImageUrl(url);
        if (url.contains("www.app-host.example") || url.contains("imageMogr2")){
            return url;
        }
        // 420x336
        String size = "420x/extent/420x336/quality/80/background=snow";

        // Unlike the thumbnail, there is no auto-orient step, and the image is fitted into a fixed
        // extent at quality 80.
        return url + "?imageMogr2/thumbnail/" + size;
    }


    /**
     * 为以//开头的链接补全https前缀
     */
    public static String addHttpsPrefix(String url){
        if (TextUtils.isEmpty(url)){
            return url;
        }
        if ((url.startsWith("//") && !url.contains("http://") && !url.contains("https://"))){
            return "https:" + url;
        }
        return url;
    }

    /**
     * 讲通用跳转协议转换为参数map
     */
    public static Map<String, String> parseProtocolParams(String url) {
        // 不是通用跳转协议
        if (!url.contains("protocol://android")){
            // Returns null, not an empty map, for non-protocol URLs, so callers must check for it.
            return null;
        }
        ArrayMap<String,String> params = new ArrayMap<>();
        // 通用跳转协议
        if (url.contains("protocol://android")){
            url = url.substring(url.indexOf("protocol://android") + 18 + 1);
            String[] paramAll = url.split("&");
            for (String param : paramAll){
                if (param.toLowerCase().startsWith("data=")){
                    // The value is everything after the first "data=", so "id=5&data=k=v" stores
                    // data as "k=v", whose '=' would otherwise be cut off by the split.
                    params.put("data",url.substring(url.indexOf("data=")+5));
                } else {
                    // Keys are lowercased but values are not; a pair without '=' maps to "", and a
                    // repeated key keeps its last value.
                    String[] paramValue = param.split("=");
                    String value = "";
                    if (paramValue.length > 1){
                        value = paramValue[1];
                    }
                    String key = paramValue[0].toLowerCase();
                    params.put(key,value);
                }
            }

        }
        return params;
    }

    /**
     * 获取文件扩展名字
     */
    public static String getFileSuffix(String url){
        if (TextUtils.isEmpty(url)){
            return "";
        }
        // Returns the last dot-separated segment with a leading underscore: "a/b.mp3" gives
        // "_mp3", and "abc" with no dot gives "_abc".
        String[] suffix = url.split("[.]");
        return ("_" + suffix[suffix.length - 1]);
    }

    /**
     * 视频预览图
     */
    public static String buildVideoFrameUrl(String url){
        if (TextUtils.isEmpty(url)){
            return url;
        }
        // Only "//" URLs gain https and the first-frame jpg parameter; an https URL comes back
        // unchanged, without a frame parameter.
        if ((url.startsWith("//") && !url.contains("http://") && !url.contains("https://"))){
            return "https:" + url + "?vframe/jpg/offset/0";
        }
        return url;
    }

    /**
     * 提取audio标签中的域名,补全路径
     * 返回切除audio标签之后的正文内容和音频链接字符串数组
     */
    public static String[] extractAudioInfo(String content) {
        // result[0] is the body HTML with the audio blocks removed; result[1] is the audio src,
        // which stays null if there is none and holds the last one if there are several.
        String[] result = new String[2];
        //遍历文档元素，如果发现音频文件元素，将其音频地址取出
        Document doc = HtmlParser.parse(content);
        // Matches custom audio_div elements with the class record-audio.
        Elements audioDiv = doc.select("audio_div.record-audio");
        for (Element element : audioDiv) {
            Elements audio = element.select("audio[src]");
            String src = addHttpsPrefix(audio.get(0).attr("src"));
            result[1] = src;
        }
        //切除audio标签，获得正文内容
        audioDiv.remove();
        // The audio blocks are removed from the document before serializing, so they are missing
        // from the returned body.
        content = doc.body().toString();
        result[0] = content.replace("<body>", "").replace("</body>", "");
        return result;
    }

    /**
     * 提取富文本中音频链接,补全"//"开头的链接为"https://"
     */
    public static String fixAudioSources(String content) {
        // Media URLs are fixed and HTML3 entities unescaped before reparsing, so audio tags
        // written as entities become real elements.
        content = fixMediaUrls(content);
        content = StringEscapeUtils.unescapeHtml3(content);

        Document doc = HtmlParser.parse(content);
        //遍历文档元素，如果发现音频文件元素，将其音频地址取出，并且作出对应更改
        Elements audioDiv = doc.select("audio_div.record-audio");
        for (Element element : audioDiv) {
            Elements audio = element.select("audio[src]");
            String src = addHttpsPrefix(audio.get(0).attr("src"));
            audio.get(0).attr("src", src);
        }
        // Returns the inner HTML of the body, escaped as Java string content, so quotes,
        // backslashes and newlines come back as escape sequences.
        content = StringEscapeUtils.escapeJava(doc.getElementsByTag("body").html());
        return content;
    }

    /**
     * 修复跳转链接
     */
    public static String fixLinkProtocols(String body){
        if (TextUtils.isEmpty(body)){
            return body;
        }
        // A plain text pass that touches only double-quoted src and poster values beginning with
        // "//".
        body = body.replaceAll("src=\"//","src=\"https://");
        body = body.replaceAll("poster=\"//","poster=\"https://");
        return body;
    }

    /**
     * 图片和视频链接补全开头的https
     */
    public static String fixMediaUrls(String htmlStr) {
        //遍历文档元素，如果发现iframe元素或者是视频元素或者图片元素，将其地址取出，并且作出对应更改
        Document doc = HtmlParser.parse(htmlStr);
        // Only fixed depths are visited: the grandchildren of body and their direct children. img
        // or iframe src, and the src and poster of video children of video_self_div, are
        // normalized there; elements directly under body or deeper down are not.
        Elements elements = doc.body().children();
        Iterator<Element> iterator = elements.iterator();
        while (iterator.hasNext()) {
            Elements children = iterator.next().children();
            Iterator<Element> iterator1 = children.iterator();
            while (iterator1.hasNext()) {
                Element element = iterator1.next();
                /**
                 * 有一级子标签，可能会存在 img/iframe 在最外层元素之中
                 */
                if (element.childrenSize() > 0) {
                    Elements child = element.children();
                    Iterator<Element> iterator2 = child.iterator();
                    while (iterator2.hasNext()){
                        Element subElement = iterator2.next();
                        if (subElement.tagName().equals("img") ||
                                subElement.tagName().equals("iframe") ) {
                            String src = subElement.attr("src");
                            subElement.attr("src", normalizeImageUrl(src));
                        }
                        if (subElement.tagName().equals("video_self_div")){
                            Elements videos = subElement.children();
                            Iterator<Element> iterator3 = videos.iterator();
                            while (iterator3.hasNext()) {
                                Element video = iterator3.next();
                                if (video.tagName().equals("video")) {
                                    String videoSrc = video.attr("src");
                                    video.attr("src", normalizeImageUrl(videoSrc));
                                    String videoPoster = video.attr("poster");
                                    video.attr("poster", normalizeImageUrl(videoPoster));
                                }
                            }
                        }
                    }
                }


                if (element.tagName().equals("img") ||
                        element.tagName().equals("iframe") ) {
                    String src = element.attr("src");
                    element.attr("src", normalizeImageUrl(src));
                }
                if (element.tagName().equals("video_self_div")){
                    Elements videos = element.children();
                    Iterator<Element> iterator3 = videos.iterator();
                    while (iterator3.hasNext()) {
                        Element video = iterator3.next();
                        if (video.tagName().equals("video")) {
                            String videoSrc = video.attr("src");
                            video.attr("src", normalizeImageUrl(videoSrc));
                            String videoPoster = video.attr("poster");
                            video.attr("poster", normalizeImageUrl(videoPoster));
                        }
                    }
                }
            }
        }
        //将文档重整
        return doc.body().toString().replace("<body>", "").replace("</body>", "");
    }

    public static String buildRemoteUrl(String url) {
        // The result starts with "//", so addHttpsPrefix or normalizeImageUrl will turn it into an
        // https URL.
        return "//r.app-host.example/" + url;
    }


}
