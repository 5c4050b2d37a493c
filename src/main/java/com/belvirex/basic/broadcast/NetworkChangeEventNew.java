/*
 * Event carrying connectivity state, where setScrenOff sets isScrenStatus and the connectivity
 * constructor clears it, marking screen events apart from network ones.
 */
package com.belvirex.basic.broadcast;

public class NetworkChangeEventNew {

    public boolean isConnected;
    public boolean isScrenOff;
    public boolean isScrenStatus;

    public NetworkChangeEventNew() {
    }

    public NetworkChangeEventNew(boolean isConnected) {
        this.isConnected = isConnected;
        isScrenStatus = false;
    }

    public void setScrenOff(boolean screenOff) {
        isScrenOff = screenOff;
        isScrenStatus = true;
    }



}
