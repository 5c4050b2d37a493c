/*
 * Read-only: with no setters or constructor arguments, both fields stay null unless
 * deserialization fills them.
 */
package com.belvirex.common.bean.device;

import java.io.Serializable;

/**
 * What a camera reached over its own hotspot tells about itself: model and video resolution.
 */
public class LocalApResult implements Serializable {

    private String model;
    private String resolution;

    public String getModel() {
        return model;
    }

    public String getResolution() {
        return resolution;
    }
}
