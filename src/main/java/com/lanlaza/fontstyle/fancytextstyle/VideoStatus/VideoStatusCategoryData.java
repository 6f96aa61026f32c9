/*
 * Serializable holder for one video-status category, which Gson fills from the JSON keys id,
 * cat_name, cat_image and cat_tags. Gson maps fields by the @SerializedName values rather than by
 * field names, so renaming a field keeps the mapping while changing an annotation value changes
 * which key is read.
 */
package com.lanlaza.fontstyle.fancytextstyle.VideoStatus;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoStatusCategoryData implements Serializable {

    @SerializedName("id")
    private int Id;
    @SerializedName("cat_name")
    private String cat_name;
    @SerializedName("cat_image")
    private String cat_image;
    @SerializedName("cat_tags")
    private String cat_tags;

    public VideoStatusCategoryData(int id, String cat_name, String cat_image, String cat_tags) {
        Id = id;
        this.cat_name = cat_name;
        this.cat_image = cat_image;
        this.cat_tags = cat_tags;
    }

    public String getCat_image() {
        return cat_image;
    }

    public void setCat_image(String cat_image) {
        this.cat_image = cat_image;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getCat_tags() {
        return cat_tags;
    }

    public void setCat_tags(String cat_tags) {
        this.cat_tags = cat_tags;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }
}
