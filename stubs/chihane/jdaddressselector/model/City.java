// Stand-in for JD address selector (chihane.jdaddressselector, not served here): one choice of a selector level.
package chihane.jdaddressselector.model;

public class City {
    public int id;
    public String name;
}
