// Stand-in for JD address selector (chihane.jdaddressselector, not served here): the selector's title and its three tab names.
package chihane.jdaddressselector;

public class TitleAndTagNameBean {

    private String title;
    private String name1;
    private String name2;
    private String name3;

    public String getTitle() {
        return title;
    }

    public TitleAndTagNameBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getName1() {
        return name1;
    }

    public TitleAndTagNameBean setName1(String name1) {
        this.name1 = name1;
        return this;
    }

    public String getName2() {
        return name2;
    }

    public TitleAndTagNameBean setName2(String name2) {
        this.name2 = name2;
        return this;
    }

    public String getName3() {
        return name3;
    }

    public TitleAndTagNameBean setName3(String name3) {
        this.name3 = name3;
        return this;
    }
}
