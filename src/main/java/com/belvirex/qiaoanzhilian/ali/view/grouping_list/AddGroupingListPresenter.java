/*
 * Callback interface for GroupingListPresenterImpl results; EditGroupingNameActivity implements it
 * and only acts on the name update.
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;

import java.util.List;

/**
 * Results of GroupingListPresenterImpl: the group list and renaming (or creating) a group.
 */
public interface AddGroupingListPresenter {

    void queryGroupingListSuccess(List<QueryGroupingListResponse.GroupingList> groupingList);

    void queryGroupingListFail(String errorCode);

    void upGrouplingNameSuccess();

    void upGrouplingNameFail(String msg, String errorCode);
}
