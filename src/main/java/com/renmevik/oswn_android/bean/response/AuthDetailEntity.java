/*
 * Holds a name, a logo string and an id for one entry, read and written only through plain getters
 * and setters.
 */
package com.renmevik.oswn_android.bean.response;

public class AuthDetailEntity {
    private String name;
    private String logo;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
