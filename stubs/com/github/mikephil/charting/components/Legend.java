/*
 * Stand-in for com.github.mikephil.charting.components.Legend (MPAndroidChart 3.1, not served).
 */
package com.github.mikephil.charting.components;

/**
 * No settings here, unlike the library's legend.
 */
public class Legend extends ComponentBase {
}
