/*
 * Stand-in for com.qw.curtain.lib.OnViewInTopClickListener (Curtain, not served): a click on a view of the
 * guide's top layer.
 */
package com.qw.curtain.lib;

import android.view.View;

public interface OnViewInTopClickListener {
    void onClick(View current, IGuide currentHost);
}
