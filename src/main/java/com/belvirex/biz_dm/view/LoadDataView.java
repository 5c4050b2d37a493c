/*
 * Callbacks a screen implements to show errors, toggle a loading indicator and pass a token check
 * message.
 */
package com.belvirex.biz_dm.view;

public interface LoadDataView {
    //显示异常
    void showErrMessage(Throwable e);

    //显示loading
    void showLoading();

    //关闭loading
    void disMissLoading();

    //校验token
    void judgeToken(String message);

}
