/*
 * Shows the user's groups, lets them reorder the list locally and add groups, and saves the order
 * only when the screen is left. mGroups is the single list behind the adapter, and
 * GroupingListPresenterImpl fills it through queryGroupingListSuccess. moveUp swaps rows and sets
 * mOrderChanged. quit() either sends the new order and waits for updateGroupingSortEnd, or calls
 * it directly. Results from the add and details screens trigger a reload, which keeps any unsaved
 * order.
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.v3.GroupingSortInfo;
import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The user's groups with their device counts: open one (GroupDetailsActivity), move one up the
 * order, or add one. A changed order is saved on leaving; once the server has answered, the
 * caller (request 773) gets RESULT_OK and a type-2 GroupUpdateEvent so the main page reloads its
 * groups.
 */
public class GroupingSettingsActivity extends BaseActivity implements AddGroupingListPresenter {
    /**
     * Request codes checked in onActivityResult. Any result from the details screen reloads the
     * list, but an add reloads it only on RESULT_OK.
     */
    private static final int REQUEST_DETAILS = 1;
    private static final int REQUEST_ADD = 2;

    /**
     * Rows in display order. The adapter reads this list directly, so each change here is followed
     * by a notify call.
     */
    private final List<QueryGroupingListResponse.GroupingList> mGroups = new ArrayList<>();
    private GroupingListPresenterImpl mPresenter;
    private GroupAdapter mAdapter;
    private TextView mEmptyTv;
    /**
     * Set by moveUp and never cleared. It decides whether a reload keeps the local order and
     * whether quit() sends a save request.
     */
    private boolean mOrderChanged;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grouping_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.group_settings);
        findViewById(R.id.return_back).setOnClickListener(v -> quit());
        mEmptyTv = findViewById(R.id.tv_no_group);
        RecyclerView list = findViewById(R.id.rv_grouping_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GroupAdapter();
        list.setAdapter(mAdapter);
        findViewById(R.id.tv_add_group).setOnClickListener(v ->
                startActivityForResult(new Intent(this, EditGroupingNameActivity.class).putExtra("groupingId", 0), REQUEST_ADD));
        mPresenter = new GroupingListPresenterImpl(this);
        mPresenter.getQueryGroupingList();
    }

    @Override
    public void queryGroupingListSuccess(List<QueryGroupingListResponse.GroupingList> groupingList) {
        // The current ids are captured before the list is cleared, so that rank() can put the
        // fresh data back in the user's order.
        List<Integer> order = new ArrayList<>();
        for (QueryGroupingListResponse.GroupingList group : mGroups) order.add(group.getGroupingId());
        mGroups.clear();
        if (groupingList != null) {
            mGroups.addAll(groupingList);
        }
        if (mOrderChanged) {
            // A reload (after adding a group) keeps the user's unsaved order, which quit() saves; new groups go last.
            Collections.sort(mGroups, (a, b) -> Integer.compare(rank(order, a), rank(order, b)));
        }
        mEmptyTv.setVisibility(mGroups.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Gives a group's index in the previous order, or MAX_VALUE if the group is new. With the
     * order [5, 3], group 3 gets 1 and a new group 9 sorts last. Because Collections.sort is
     * stable, several new groups keep the server's order among themselves.
     */
    private static int rank(List<Integer> order, QueryGroupingListResponse.GroupingList group) {
        int index = order.indexOf(group.getGroupingId());
        return index < 0 ? Integer.MAX_VALUE : index;
    }

    @Override
    public void queryGroupingListFail(String errorCode) {
        ToastUtil.showToast(getString(R.string.toast_get_data_failed));
    }

    @Override
    public void upGrouplingNameSuccess() {
    }

    @Override
    public void upGrouplingNameFail(String msg, String errorCode) {
    }

    private void moveUp(int position) {
        // Row 0 cannot move up. The check also rejects -1, which getAdapterPosition returns for a
        // row that is not bound.
        if (position <= 0 || position >= mGroups.size()) return;
        Collections.swap(mGroups, position, position - 1);
        mOrderChanged = true;
        // Only the two swapped rows are rebound. This also updates their up arrows, because the
        // arrow is hidden on row 0.
        mAdapter.notifyItemRangeChanged(position - 1, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The details screen may have renamed or deleted a group or changed its devices, so its
        // result always reloads the list. A cancelled add does not.
        if (requestCode == REQUEST_ADD && resultCode != RESULT_OK) return;
        mPresenter.getQueryGroupingList();
    }

    @Override
    public void onBackPressed() {
        quit();
    }

    private void quit() {
        // Every group is sent with its index, so [Shop, Home] becomes (Shop's id, 0) and (Home's
        // id, 1). The method returns without finishing; the screen closes when the presenter calls
        // updateGroupingSortEnd.
        if (mOrderChanged) {
            List<GroupingSortInfo> sort = new ArrayList<>();
            for (int i = 0; i < mGroups.size(); i++) {
                sort.add(new GroupingSortInfo(mGroups.get(i).getGroupingId(), i));
            }
            mPresenter.getUpdateGroupingSort(sort);
            return;
        }
        // With no reorder, the screen still posts the reload event and sets RESULT_OK before it
        // closes.
        updateGroupingSortEnd();
    }

    /** The main page reloads the groups only after the save of a new order, so it shows that order. */
    @Override
    public void updateGroupingSortEnd() {
        EventBus.getDefault().post(new GroupUpdateEvent(2, 0));
        setResult(RESULT_OK);
        finish();
    }

    private class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(GroupingSettingsActivity.this).inflate(R.layout.item_grouping_settings, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            QueryGroupingListResponse.GroupingList group = mGroups.get(position);
            holder.name.setText(group.getGroupingName());
            holder.count.setText(getString(R.string.group_device_count, group.getDeviceCount()));
            // INVISIBLE rather than GONE keeps the space the arrow takes, so the first row is laid
            // out like the others.
            holder.up.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            // The position is read at click time, not taken from the bind. After a move only two
            // rows are rebound, so a captured position could be out of date.
            holder.up.setOnClickListener(v -> moveUp(holder.getAdapterPosition()));
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(GroupingSettingsActivity.this, GroupDetailsActivity.class);
                // The group object itself goes to the details screen under the key "GroupingList".
                intent.putExtra("GroupingList", mGroups.get(holder.getAdapterPosition()));
                startActivityForResult(intent, REQUEST_DETAILS);
            });
        }

        @Override
        public int getItemCount() {
            return mGroups.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView count;
            final View up;

            Holder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.tv_group_name);
                count = itemView.findViewById(R.id.tv_group_count);
                up = itemView.findViewById(R.id.iv_move_up);
            }
        }
    }
}
