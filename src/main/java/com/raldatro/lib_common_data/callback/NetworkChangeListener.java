/*
 * Three hooks a network watcher calls when the phone's default network comes up, drops or changes.
 */
package com.raldatro.lib_common_data.callback;

/**
 * Changes of the phone's default network.
 */
public interface NetworkChangeListener {

    void netAvailable();

    void netLost();

    /**
     * available: whether a network is up after the change.
     */
    void netChange(boolean available);
}
