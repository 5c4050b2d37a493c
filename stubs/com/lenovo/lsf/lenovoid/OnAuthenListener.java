/*
 * Stand-in for the Lenovo ID sign-in SDK callback com.lenovo.lsf.lenovoid.OnAuthenListener (not served).
 */
package com.lenovo.lsf.lenovoid;

public interface OnAuthenListener {
    /** ret: whether a ticket was issued; data: the ticket, else the reason. */
    void onFinished(boolean ret, String data);
}
