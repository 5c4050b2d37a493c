package com.belvirex.basic.arch.mvp;

/**
 * View side of the MVP pair: what a presenter may ask its view to show.
 */
public interface IBaseView {

    void showLoading();

    void showErrorMsg(String errorMsg);

    void showError();
}
