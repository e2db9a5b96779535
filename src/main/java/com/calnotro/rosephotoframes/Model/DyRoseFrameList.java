/*
 * Gson model for the root of the frames JSON: the "dy_rose_frames" array maps onto the list, which
 * stays null if that key is missing and nothing else sets it.
 */
package com.calnotro.rosephotoframes.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DyRoseFrameList {

    @SerializedName("dy_rose_frames")
    @Expose
    private List<DyRoseFrame> dyRoseFrames = null;

    public List<DyRoseFrame> getDyRoseFrames() {
        return dyRoseFrames;
    }

    public void setDyRoseFrames(List<DyRoseFrame> dyRoseFrames) {
        this.dyRoseFrames = dyRoseFrames;
    }

}
