/*
 * Stand-in for com.hdl.m3u8.bean.M3U8 (an m3u8 download library, not served): a parsed media playlist.
 */
package com.hdl.m3u8.bean;

import java.util.ArrayList;
import java.util.List;

public class M3U8 {
    private final String basePath;
    private final List<M3U8Ts> tsList = new ArrayList<>();

    public M3U8(String basePath) {
        this.basePath = basePath;
    }

    public List<M3U8Ts> getTsList() {
        return tsList;
    }

    public void addTs(M3U8Ts ts) {
        tsList.add(ts);
    }
}
