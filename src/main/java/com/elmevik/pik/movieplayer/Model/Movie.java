/*
 * One content category as sent by the server. It has an id, a name and a home flag, and lists of
 * movies, short films, trailers and nested Elmevik series. Gson fills the fields from JSON, and
 * instances can also be Java-serialized.
 */
package com.elmevik.pik.movieplayer.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One category of content from the server; the @SerializedName annotations map each field to its
 * JSON key.
 */
public class Movie implements Serializable {
    /**
     * A fixed version id keeps serialized instances readable across builds that share this value.
     */
    private static final long serialVersionUID = 6904269849823432023L;
    @SerializedName("id")
    private Integer id;
    /**
     * Boxed Boolean: it is null when the JSON omits is_home, and unboxing it in a condition then
     * throws NullPointerException.
     */
    @SerializedName("is_home")
    private Boolean isHome;
    /**
     * Each list field stays null, not empty, when its key is absent from the JSON.
     */
    @SerializedName("movie")
    private List<ModelMovie> movie = null;
    @SerializedName("name")
    private String name;
    @SerializedName("short_films")
    private List<ModelMovie> short_films = null;
    @SerializedName("trailers")
    private List<ModelMovie> trailers = null;
    /**
     * Nested series entries, each carrying its own episode list.
     */
    @SerializedName("elmevik")
    private List<Elmevik> elmevik = null;

    public Integer getId() {
        return this.id;
    }

    public Boolean getIsHome() {
        return this.isHome;
    }

    public List<ModelMovie> getMovie() {
        return this.movie;
    }

    public String getName() {
        return this.name;
    }

    public List<ModelMovie> getShort_films() {
        return this.short_films;
    }

    public List<ModelMovie> getTrailers() {
        return this.trailers;
    }

    public List<Elmevik> getElmevik() {
        return this.elmevik;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsHome(Boolean isHome) {
        this.isHome = isHome;
    }

    public void setMovie(List<ModelMovie> movie) {
        this.movie = movie;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShort_films(List<ModelMovie> short_films) {
        this.short_films = short_films;
    }

    public void setTrailers(List<ModelMovie> trailers) {
        this.trailers = trailers;
    }

    public void setElmevik(List<Elmevik> elmevik) {
        this.elmevik = elmevik;
    }
}
