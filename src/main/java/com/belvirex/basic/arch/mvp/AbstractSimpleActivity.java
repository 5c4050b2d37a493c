package com.belvirex.basic.arch.mvp;

/**
 * Activity without a presenter: the layout comes from getLayoutId, then onViewCreated runs
 * (see MVPBaseActivity).
 */
public abstract class AbstractSimpleActivity extends MVPBaseActivity<AbstractPresenter> {

    @Override
    protected abstract int getLayoutId();
}
