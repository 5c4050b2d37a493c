/*
 * Screen-side entry to login: a plain login, a login after a password reset, a login confirmed by
 * SMS code, and one-click registration.
 */
package com.belvirex.biz_am.login;

public interface ILoginPresenter {

    void login(String userName, String password, String pkgName);

    void login(String userName, String password, String pkgName, boolean isSetPassword);

    /**
     * Login on a new phone, confirmed with the SMS code codeStr.
     */
    void loginCode(String userName, String password, String pkgName, String codeStr);

    void registerOneclick(String token, String accessCode);
}
