/*
 * Stand-in for com.qw.curtain.lib.IGuide (Curtain, not served): a guide on screen.
 */
package com.qw.curtain.lib;

public interface IGuide {
    void dismissGuide();
}
