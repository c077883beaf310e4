/*
 * Hands HTML text to Jsoup and returns the parsed document tree.
 */
package html;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Parses the HTML that the rich text editor and the server exchange.
 */
public final class HtmlParser {

    private HtmlParser() {
    }

    public static Document parse(String html) {
        return Jsoup.parse(html);
    }
}
