// Stand-in for JD address selector (chihane.jdaddressselector, not served here): an earlier choice to show again, one entry per level.
package chihane.jdaddressselector;

public class OldDataBean {

    private OldDataSigleBean oneBean;
    private OldDataSigleBean twoBean;
    private OldDataSigleBean threeBean;

    public OldDataSigleBean getOneBean() {
        return oneBean;
    }

    public OldDataBean setOneBean(OldDataSigleBean oneBean) {
        this.oneBean = oneBean;
        return this;
    }

    public OldDataSigleBean getTwoBean() {
        return twoBean;
    }

    public OldDataBean setTwoBean(OldDataSigleBean twoBean) {
        this.twoBean = twoBean;
        return this;
    }

    public OldDataSigleBean getThreeBean() {
        return threeBean;
    }

    public OldDataBean setThreeBean(OldDataSigleBean threeBean) {
        this.threeBean = threeBean;
        return this;
    }

    /** One level: the chosen item's index in its list, its code and its name. */
    public static class OldDataSigleBean {

        private int selector = -1;
        private int code;
        private String name;

        public int getSelector() {
            return selector;
        }

        public OldDataSigleBean setSelector(int selector) {
            this.selector = selector;
            return this;
        }

        public int getCode() {
            return code;
        }

        public OldDataSigleBean setCode(int code) {
            this.code = code;
            return this;
        }

        public String getName() {
            return name;
        }

        public OldDataSigleBean setName(String name) {
            this.name = name;
            return this;
        }
    }
}
