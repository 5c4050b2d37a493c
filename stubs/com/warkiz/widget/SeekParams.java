/*
 * Stand-in for com.warkiz.widget.SeekParams (IndicatorSeekBar 2.x, not served): what onSeeking reports.
 */
package com.warkiz.widget;

/**
 * The library's thumbPosition and tickText fields are absent; only these four are reported.
 */
public class SeekParams {
    public IndicatorSeekBar seekBar;
    public int progress;
    public float progressFloat;
    public boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
