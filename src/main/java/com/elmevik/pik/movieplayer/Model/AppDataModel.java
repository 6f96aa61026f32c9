package com.elmevik.pik.movieplayer.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds the app's data lists; serialized under the JSON names given by the @SerializedName
 * annotations, and Java-serializable so it can be passed between screens.
 */
public class AppDataModel implements Serializable{

    @SerializedName("")
    public String movie = "";
    public String ElmeVik = "";

    /**
     * The JSON key "movie" maps to this list, not to the String field above it.
     */
    @SerializedName("movie")
    public ArrayList<ModelMovie> movie1=new ArrayList<>();

    public ArrayList<ModelMovie> getMovie1() {
        return movie1;
    }

    public void setMovie1(ArrayList<ModelMovie> movie1) {
        this.movie1 = movie1;
    }
}
