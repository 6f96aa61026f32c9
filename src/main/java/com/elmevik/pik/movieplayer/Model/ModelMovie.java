package com.elmevik.pik.movieplayer.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One film or episode of MovieDB.json; video is the id the player loads.
 */
public class ModelMovie implements Serializable {
    @SerializedName("description")
    private String description;
    @SerializedName("image")
    private String image;
    @SerializedName("landscape_image")
    private String landscape_image;
    @SerializedName("name")
    private String name;
    @SerializedName("video")
    private String video;

    public String getDescription() {
        return this.description;
    }

    public String getImage() {
        return this.image;
    }

    public String getName() {
        return this.name;
    }

    public String getVideo() {
        return this.video;
    }

    public String getlandscape_image() {
        return this.landscape_image;
    }
}
