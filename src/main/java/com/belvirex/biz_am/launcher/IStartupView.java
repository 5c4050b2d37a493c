/*
 * View contract of the start screen with a single navigation call.
 */
package com.belvirex.biz_am.launcher;

/**
 * The start screen: leaves for the login screen, or for the main page when a token is stored.
 */
public interface IStartupView {

    void toNewLoginActivity();
}
