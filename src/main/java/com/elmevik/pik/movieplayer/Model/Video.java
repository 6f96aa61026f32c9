/*
 * Record for one video item, built either through the eight-argument constructor or through the
 * no-arg constructor plus setters. The constructor fills id, name, title, dates, duration,
 * resolution, size and data. mime, path and sizeReadable are left for setters, and isSelected
 * tracks a selection flag.
 */
package com.elmevik.pik.movieplayer.Model;

import java.io.Serializable;

public class Video implements Serializable {
    private String data;
    private String dateAdded;
    private String duration;
    private long _ID;
    /**
     * Selection state starts false for every new instance, whichever constructor is used.
     */
    private boolean isSelected = false;
    private String mime;
    private String name;
    private String path;
    private String resolution;
    private long size;
    private String title;

    /**
     * Kept apart from size and never derived from it here, so it stays null unless setSizeReadable
     * is called.
     */
    private String sizeReadable;

    /**
     * Several String parameters sit side by side (name, title, dateAdded, duration, resolution),
     * so swapping two of them still compiles. Callers must keep this exact order.
     */
    public Video(long id, String name, String title, String dateAdded, String duration, String resolution, long size, String data) {
        this._ID = id;
        this.name = name;
        this.title = title;
        this.dateAdded = dateAdded;
        this.duration = duration;
        this.resolution = resolution;
        // size is a raw long, and the readable form must be produced and stored separately.
        this.size = size;
        this.data = data;
    }

    public String getData() {
        return this.data;
    }

    public String getDateAdded() {
        return this.dateAdded;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getMime() {
        return this.mime;
    }

    public String getName() {
        return this.name;
    }

    public String getPath() {
        return this.path;
    }

    public String getResolution() {
        return this.resolution;
    }

    public long getSize() {
        return this.size;
    }

    public String getSizeReadable() {
        return this.sizeReadable;
    }

    public String getTitle() {
        return this.title;
    }

    public long get_ID() {
        return this._ID;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSizeReadable(String sizeReadable) {
        this.sizeReadable = sizeReadable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void set_ID(long id) {
        this._ID = id;
    }

    /**
     * Leaves every field at its default: null strings, 0 for id and size, false for selection.
     */
    public Video() {
    }
}
