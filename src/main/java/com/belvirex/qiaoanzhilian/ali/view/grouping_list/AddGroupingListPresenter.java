package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;

import java.util.List;

/**
 * Results of GroupingListPresenterImpl: the group list, renaming (or creating) a group and saving the order.
 */
public interface AddGroupingListPresenter {

    void queryGroupingListSuccess(List<QueryGroupingListResponse.GroupingList> groupingList);

    void queryGroupingListFail(String errorCode);

    void upGrouplingNameSuccess();

    void upGrouplingNameFail(String msg, String errorCode);

    /** The order sent by getUpdateGroupingSort has been answered (saved or not). */
    void updateGroupingSortEnd();
}
