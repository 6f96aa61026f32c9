/*
 * Plain holder with the same fields as ModelSlider: display strings, an org.json array and an
 * orientation. Values go in through setters and come out through getters unchanged.
 */
package com.elmevik.pik.movieplayer.Model;

import java.io.Serializable;

import org.json.JSONArray;

public class TopGame implements Serializable {
    private String banner;
    private String categoryname;
    /**
     * Holds raw org.json data, and callers parse its elements themselves.
     */
    private JSONArray jsonArray;
    private String link;
    private String logo;
    private String name;
    /**
     * Defaults to 0 when never set, unlike ModelSlider, which starts at 1.
     */
    private int orientation;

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
