package com.belvirex.basic.arch.mvp;

/**
 * Base of the presenters that hold their own view reference; V is the view they serve.
 * Subclasses that keep a view clear it in detachView, so replies arriving later reach no screen.
 */
public class BasePresenter<V> {

    /**
     * The screen is going away.
     */
    public void detachView() {
    }
}
