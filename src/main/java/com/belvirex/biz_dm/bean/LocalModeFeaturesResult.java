/*
 * Read-only holder of a stand-alone camera's self-description; with only getters, every field
 * stays null until filled by reflection. getDeviceFeatures returns the held map itself, not a
 * copy, so a change made through it shows in this holder too.
 */
package com.belvirex.biz_dm.bean;

import com.raldatro.lib_common_data.bean.ali.LocalModeDeviceProperties;

import java.util.Map;

/**
 * What a camera in stand-alone mode tells about itself: id, model, resolution, its feature map
 * and its current properties.
 */
public class LocalModeFeaturesResult {
    private String device_id;
    private String model;
    private String resolution;
    private Map<String, String> deviceFeatures;
    private LocalModeDeviceProperties properties;

    public String getDevice_id() {
        return device_id;
    }

    public String getModel() {
        return model;
    }

    public String getResolution() {
        return resolution;
    }

    public Map<String, String> getDeviceFeatures() {
        return deviceFeatures;
    }

    public LocalModeDeviceProperties getProperties() {
        return properties;
    }
}
