/*
 * Data holder for one web series: its id, name, description, two image strings and a list of
 * ModelMovie episodes. Gson reads and writes the fields directly by reflection, so the getters and
 * setters only serve other app code.
 */
package com.elmevik.pik.movieplayer.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A web series with its episodes, mapped from JSON by the @SerializedName annotations.
 */
public class Elmevik implements Serializable {
    /**
     * A fixed serialVersionUID lets Java deserialization accept streams written by builds with the
     * same value, even after fields are added.
     */
    private static final long serialVersionUID = 3896491715521033458L;
    @SerializedName("description")
    private String description;
    @SerializedName("episode")
    private List<ModelMovie> episode = null;
    @SerializedName("id")
    private Integer id;
    @SerializedName("image")
    private String image;
    @SerializedName("landscape_image")
    private String landscape_image;
    @SerializedName("name")
    private String name;

    public String getDescription() {
        return this.description;
    }

    public List<ModelMovie> getEpisode() {
        return this.episode;
    }

    public Integer getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public String getName() {
        return this.name;
    }

    /**
     * The lowercase, underscored method name does not affect the JSON mapping, because Gson binds
     * the field through its annotation.
     */
    public String getlandscape_image() {
        return this.landscape_image;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEpisode(List<ModelMovie> episode) {
        this.episode = episode;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setlandscape_image(String landscape_image) {
        this.landscape_image = landscape_image;
    }
}
