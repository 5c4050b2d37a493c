/*
 * A single-method interface, so callers can supply it as a lambda.
 */
package com.belvirex.p2p.view.listener;

/**
 * Told the SoftMonitor's electronic zoom factor whenever it changes (1 = no zoom).
 */
public interface MoniterScaleChangeListener {

    void onScaleChange(float scale);
}
