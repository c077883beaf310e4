/*
 * Holds an upload token with its bucket, domain, uuid and a video flag. getDomianAndUUIDMP3 builds
 * a domain/uuid address, and every setter except setBucket returns the instance for chaining.
 */
package com.renmevik.oswn_android.bean.response.qlweb;

public class QLTokenBean {
    private String bucket;
    private boolean isVideo;
    private String token;
    private String uuid;
    private String domain;

    public QLTokenBean() {
    }

    /**
     * When addMp3 is true and uuid does not end in "mp3", appends ".mp3" and stores the result, so
     * "abc" becomes "abc.mp3" and every later getter sees the suffix. uuid must be non-null
     * whenever addMp3 is true.
     */
    public String getUuid(boolean addMp3) {
        if(addMp3 && !uuid.endsWith("mp3")){
            uuid = uuid+".mp3";
        }
        return uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getBucket() {
        return bucket;
    }

    public String getDomain() {
        return domain;
    }

    /**
     * Joins domain and the mp3 uuid with a slash; for example, domain "d" and uuid "x" give
     * "d/x.mp3". This call also changes the stored uuid.
     */
    public String getDomianAndUUIDMP3() {
        return this.domain + "/" +getUuid(true);
    }

    public String getToken() {
        return token;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public QLTokenBean setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public QLTokenBean setToken(String token) {
        this.token = token;
        return this;
    }


    public QLTokenBean setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public QLTokenBean setVideo(boolean video) {
        isVideo = video;
        return this;
    }
}
