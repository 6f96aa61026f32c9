/*
 * Holder for one language choice: a drawable resource id, a display name and a selection flag.
 */
package com.elmevik.pik.movieplayer.Model;

public class language {

    /**
     * Defaults to 0, which Android treats as no resource, until setImg is called.
     */
    public int img ;
    public boolean isselected = false;
    public String name="";

    public language() {
    }

    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public boolean isIsselected() {
        return isselected;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }

    public void setName(String name) {
        this.name = name;
    }
}
