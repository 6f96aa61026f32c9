/*
 * Plain holder for one slider entry: display strings, an org.json array of nested data, and an
 * orientation flag. Every value arrives through setters and leaves through getters, with no checks
 * or conversions.
 */
package com.elmevik.pik.movieplayer.Model;

import java.io.Serializable;

import org.json.JSONArray;

/**
 * Slider entry built by hand from JSON; the @SerializedName annotations are absent here, so field
 * names carry no JSON mapping of their own.
 */
public class ModelSlider implements Serializable {
    private String banner;
    private String categoryname;
    /**
     * Held as a live org.json array rather than mapped objects, so readers must parse its elements
     * themselves.
     */
    private JSONArray jsonArray;
    private String link;
    private String logo;
    private String name;
    /**
     * Starts at 1 when never set, while TopGame's orientation starts at 0.
     */
    private int orientation = 1;

    public String getBanner() {
        return this.banner;
    }

    public String getCategoryname() {
        return this.categoryname;
    }

    public JSONArray getJsonArray() {
        return this.jsonArray;
    }

    public String getLink() {
        return this.link;
    }

    public String getLogo() {
        return this.logo;
    }

    public String getName() {
        return this.name;
    }

    public int getOrientation() {
        return this.orientation;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public void setJsonArray(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
