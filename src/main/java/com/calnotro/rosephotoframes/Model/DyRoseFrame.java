package com.calnotro.rosephotoframes.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DyRoseFrame {

    /**
     * Path of the frame's image, relative to the folder of the JSON that lists it.
     */
    @SerializedName("image")
    @Expose
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
