/*
 * Promotion entry with two banner strings, a name and a URL. Gson fills the fields from JSON. Any
 * key missing from the JSON leaves its field null.
 */
package com.elmevik.pik.movieplayer.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Promotion entry; each field maps to the JSON key named in its @SerializedName annotation.
 */
public class ProModel implements Serializable {

    /**
     * Two banner fields exist because they map to distinct JSON keys, banner and bannerlive.
     */
    @SerializedName("banner")
    private String banner ;
    @SerializedName("bannerlive")
    private String bannerlive ;
    @SerializedName("name")
    private String name ;
    @SerializedName("url")
    private String url ;

    public String getBanner() {
        return banner;
    }

    public String getBannerlive() {
        return bannerlive;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setBannerlive(String bannerlive) {
        this.bannerlive = bannerlive;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
