/*
 * Entry for one short-form video feed item, filled by Constant.loadShortVideos. Every string
 * starts as "", so the getters return "" rather than null unless a setter is given null.
 */
package com.elmevik.pik.movieplayer.Model;

public class videoinfo {

    public String videourl = "";
    /**
     * loadShortVideos stores the same feed value here and in thumbnail_original.
     */
    public String thumbnail = "";
    public String thumbnail_original = "";
    public String user = "";
    /**
     * loadShortVideos never sets this, so feed entries keep "".
     */
    public String userimage = "";

    public videoinfo() {
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getThumbnail_original() {
        return thumbnail_original;
    }

    public String getUser() {
        return user;
    }

    public String getUserimage() {
        return userimage;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setThumbnail_original(String thumbnail_original) {
        this.thumbnail_original = thumbnail_original;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setUserimage(String userimage) {
        this.userimage = userimage;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }
}
