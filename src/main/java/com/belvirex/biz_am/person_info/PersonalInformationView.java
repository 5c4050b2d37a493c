/*
 * A logout ends in success, or in failure with a message to show.
 */
package com.belvirex.biz_am.person_info;

/**
 * Result of signing out of the account server.
 */
public interface PersonalInformationView {

    void logoutSuccess();

    void logoutFail(String msg);
}
