package com.belvirex.basic.arch.mvp;

/**
 * Base of the presenters that hold their own view reference; V is the view they serve.
 * Subclasses that keep a view clear it in detachView, so replies arriving later reach no screen.
 * It is an AbstractPresenter, so the screens' base activities can hold it as their presenter.
 */
public class BasePresenter<V> implements AbstractPresenter {

    @Override
    public void attachView(IBaseView view) {
    }

    /**
     * The screen is going away.
     */
    @Override
    public void detachView() {
    }
}
