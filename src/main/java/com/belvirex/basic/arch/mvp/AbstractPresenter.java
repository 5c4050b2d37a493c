package com.belvirex.basic.arch.mvp;

/**
 * Presenter side of the MVP pair: bound to its view while the screen lives.
 */
public interface AbstractPresenter<V extends IBaseView> {

    void attachView(V view);

    void detachView();
}
