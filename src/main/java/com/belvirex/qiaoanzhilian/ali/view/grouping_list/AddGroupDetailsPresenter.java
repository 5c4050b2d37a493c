/*
 * Callback interface that GroupDetailsPresenterImpl calls on the main thread with each request's
 * outcome.
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

/**
 * Results of GroupDetailsPresenterImpl: removing devices from a group and deleting the group.
 */
public interface AddGroupDetailsPresenter {

    void removeDeviceGrouplingSuccess();

    /**
     * code is empty on a network error.
     */
    void removeDeviceGrouplingFail(String code, String msg);

    void deleteGrouplingSuccess();

    void deleteGrouplingFail(String code, String msg);
}
