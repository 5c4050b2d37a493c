/*
 * Shows one device group: its name, a device count and a paged, pull-to-refresh list of its
 * devices, with actions to rename the group, add devices, remove one device or delete the whole
 * group. The group id and name come from the launching Intent, either inside a serialized
 * GroupingList or as separate extras; in the second case the count is fetched from the server.
 * Device pages come from DeviceInfoByGroupPresenterImpl, while removal and deletion go through
 * GroupDetailsPresenterImpl, which answers through the AddGroupDetailsPresenter callbacks on this
 * class. deviceByGroupList is handed to the adapter at construction and again after each page, and
 * quit uses pageJump to choose between returning a result and reopening the main device list.
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.DeleteDeviceRecyclerAdapter;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoByGroupPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityGroupDetailsBinding;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupDetailsActivity extends BelvirexBaseActivity implements AddGroupDetailsPresenter, DeleteDeviceRecyclerAdapter.OnListener, RefreshUtil.RefreshListener {
    private ActivityGroupDetailsBinding binding;

    /**
     * groupingId identifies the group in every request. groupindCount backs the count label and is
     * decremented locally after each successful removal rather than fetched again.
     */
    int groupingId, groupindCount;

    QueryGroupingListResponse.GroupingList groupingList;
    String groupingName;

    private final String TAG = GroupDetailsActivity.class.getSimpleName();

    /**
     * Devices loaded so far, across pages. Each entry is stamped with this group's id and name. A
     * refresh clears the list before the first page is appended again.
     */
    List<NewDeviceInfo> deviceByGroupList = new ArrayList<>();

    GroupDetailsPresenterImpl groupDetailsPresenter;

    /**
     * Adapter position chosen in the last confirmation dialog, or -1 for the delete-group dialog.
     * removeDeviceGrouplingSuccess deletes the row at this position once the server replies.
     */
    int mPosition;
    DeleteDeviceRecyclerAdapter addDeviceRecyclerAdapter;

    /**
     * Exit target for quit: "1" reopens the main device list, and anything else, including null or
     * empty, returns RESULT_OK to the caller. It is read from the Intent only when no GroupingList
     * extra is present.
     */
    String pageJump = "0";

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_details);
        // parseIntent must run first so groupingId and groupingName are set. The adapter is built
        // before initView because the first page request delivers its rows into it.
        parseIntent();
        initMainDeviceRecycleView();
        initView();
        initData();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        // A null result means the caller passed id, name and pageJump as separate extras.
        groupingList = (QueryGroupingListResponse.GroupingList) intent.getSerializableExtra("GroupingList");
        if (groupingList != null) {
            groupingId = groupingList.getGroupingId();
            groupingName = groupingList.getGroupingName();
            //setNum
            groupindCount = groupingList.getDeviceCount();
        } else {
            // Falls back to id 0 when the extra is missing.
            groupingId = intent.getIntExtra("groupingId", 0);
            groupingName = intent.getStringExtra("groupingName");
            pageJump = intent.getStringExtra("pageJump");
            // The count arrives asynchronously, so initData first shows 0 and the callback
            // replaces the label later on the UI thread.
            getGroupDeviceCount();
        }
    }

    private void getGroupDeviceCount() {
        mDeviceInfoByGroupPresenterImpl.getQueryGroupingList(groupingId, new DeviceInfoByGroupPresenterImpl.GroupListListener() {
            @Override
            public void getGroupInfoSuccess(int deviceCount) {
                runOnUiThread(() -> {
                    GroupDetailsActivity.this.groupindCount = deviceCount;
                    binding.tvDeviceCount.setText("设备 (" + groupindCount + ")");
                });
            }
        });
    }


    /**
     * Created during construction, before onCreate runs, so parseIntent can already use it.
     */
    DeviceInfoByGroupPresenterImpl mDeviceInfoByGroupPresenterImpl = new DeviceInfoByGroupPresenterImpl();
    /**
     * Paging cursor taken from the last response. null requests the first page, and onLoadMore
     * treats a null cursor as meaning there are no further pages.
     */
    String nextStartRowKey = null;

    private void queryGroupingDeviceList() {
        mDeviceInfoByGroupPresenterImpl.getDeviceListV5(nextStartRowKey, groupingId, new DeviceInfoByGroupPresenterImpl.DeviceInfoCallBack() {
            @Override
            public void getDeviceInfoSuccess(GetDeviceListResponse deviceListResponse) {
                // Only a pull-to-refresh started by onRefresh sets the refreshing flag, so only
                // then is the old list dropped. A load-more appends to the rows already there.
                if (binding.swipeRefreshDeviceList.isRefreshing()) {
                    //刷新完成
                    binding.swipeRefreshDeviceList.setRefreshing(false);
                    deviceByGroupList.clear();
                }
                binding.swipeRefreshDeviceList.setLoadMore(false);
                if (deviceListResponse != null) {
                    nextStartRowKey = deviceListResponse.getNextStartRowKey();
                    List<DeviceInfo> deviceInfoList = deviceListResponse.getDevice_info_list();
                    for (DeviceInfo deviceInfo : deviceInfoList) {
                        NewDeviceInfo newDeviceInfo = new NewDeviceInfo(deviceInfo);
                        newDeviceInfo.setGroupingId(groupingId);
                        newDeviceInfo.setGroupingName(groupingName);
                        deviceByGroupList.add(newDeviceInfo);
                    }
                    Log.i(TAG, "mGetGroupingIdSreenDevice = " + deviceByGroupList.size());
                    addDeviceRecyclerAdapter.setData(deviceByGroupList);
                }
            }

            @Override
            public void getDeviceInfoFail() {
                // Both indicators are reset so that either gesture can be retried.
                binding.swipeRefreshDeviceList.setRefreshing(false);
                binding.swipeRefreshDeviceList.setLoadMore(false);
                ToastUtil.showToast(getString(R.string.data_load_failure));
            }
        });
    }

    private void initView() {
        binding.title.titleTv.setText(R.string.group_settings);
        queryGroupingDeviceList();
    }


    private void initMainDeviceRecycleView() {
        //设备分组列表
        addDeviceRecyclerAdapter = new DeleteDeviceRecyclerAdapter(this, deviceByGroupList, "2");

        // Drops cached item views so that none built for an earlier adapter is reused.
        binding.rvDeviceList.getRecycledViewPool().clear();//刷新前应该清空

        binding.rvDeviceList.setItemAnimator(new DefaultItemAnimator());

        //设置显示样式
        binding.rvDeviceList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvDeviceList.setAdapter(addDeviceRecyclerAdapter);
        addDeviceRecyclerAdapter.setOnListener(this);

        //下拉刷新、上拉加载更多
        RefreshUtil utils = new RefreshUtil(this, this);
        //设置刷新风格一(头部视图，头部视图添加此View)
        binding.swipeRefreshDeviceList.setHeaderView(utils.createHeaderView());
        binding.swipeRefreshDeviceList.setOnPullRefreshListener(utils.mOnRefreshListener);
        //在往上滑动到最后的时候就自动加载更多
        binding.swipeRefreshDeviceList.setFooterView(utils.createFooterView());
        binding.swipeRefreshDeviceList.setOnPushLoadMoreListener(utils.onPushLoadMoreListener);
    }


    private void initData() {
        binding.tvGropName.setText(groupingName);
        binding.tvDeviceCount.setText("设备 (" + groupindCount + ")");
        // Created after the views exist. It is used only from click handlers and dialogs, which
        // run after onCreate has finished.
        groupDetailsPresenter = new GroupDetailsPresenterImpl(this);
        binding.title.returnBack.setOnClickListener(v -> {
            quit();
        });

        //编辑组名
        binding.rlGroupsName.setOnClickListener(v -> {
            Intent intent = new Intent(this, EditGroupingNameActivity.class);
            intent.putExtra("groupingId", groupingId);
            intent.putExtra("groupingName", groupingName);
            // onActivityResult matches request code 1 to pick up the new name.
            startActivityForResult(intent, 1);
        });

        //添加设备至组
        binding.linAddDevicesToThisGroup.setOnClickListener(v -> {
             Intent intent = new Intent(this, AddDeviceToGroupingActivity.class);
             intent.putExtra("groupingId", groupingId);
             intent.putExtra("groupingName", groupingName);
            // This activity finishes right after, so it returns no result to its own caller.
            // pageJump "3" is passed on to the add screen.
            intent.putExtra("pageJump", "3");
            startActivity(intent);
            finish();
        });

        //删除分组
        binding.tvDeleteGroup.setOnClickListener(v -> {
            if (addDeviceRecyclerAdapter != null){
                // The adapter's current rows decide whether the group still has devices.
                deviceByGroupList = addDeviceRecyclerAdapter.getListData();
            }
            // A group that still has devices asks for confirmation first. An empty group is
            // deleted at once, with no dialog.
            if (deviceByGroupList!=null && !deviceByGroupList.isEmpty()){
                setDialog(-1, "2");
            }else {
                deleteGroupRequest();
            }
        });

    }

    private void deleteGroupRequest(){
        // disMissLoading closes this waiting dialog in both deleteGrouplingSuccess and
        // deleteGrouplingFail.
        NormalDialog.getInstance().showWaitingDialog(this,getResources().getString(R.string.dialog_loading_deleteing),true);
        groupDetailsPresenter.getDeleteGroupling(groupingId);
    }



    @Override
    public void onBackPressedSupport() {
        quit();
    }

    private void quit() {
        LogUtil.i(TAG, "pageJump = " + pageJump);
        if(TextUtils.isEmpty(pageJump)){
            pageJump = "0";
        }
        if(pageJump.equals("1")){
            Intent intent = new Intent(this, NewMainDeviceListActivity.class);
            // CLEAR_TOP brings an existing main list instance to the front and closes the
            // activities above it. The OnRefresh extra goes to that activity, and a
            // GroupUpdateEvent of type 2 goes to every EventBus subscriber.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("OnRefresh", "OnRefresh");
            startActivity(intent);
            GroupUpdateEvent groupUpdateEvent = new GroupUpdateEvent();
            groupUpdateEvent.setType(2);
            EventBus.getDefault().post(groupUpdateEvent);
        }else {
            Intent intents = new Intent();
            // A caller that started this screen for a result gets RESULT_OK with an empty Intent.
            setResult(RESULT_OK,intents);
        }
        finish();
    }


    /**
     * 根据position 判断是哪一个 的设备
     */
    private List<String> getDeviceId(int position){
        List<String> deviceIdList = new ArrayList<>();
        for (int i = 0; i < deviceByGroupList.size(); i++) {
            if (i == position){
                deviceIdList.add(deviceByGroupList.get(i).getUId());
            }
        }

        return deviceIdList;
    }

    @Override
    public void showItemBackground(ImageView imageView, int groupingId, int groupingDeviceCount, int position, List<NewDeviceInfo> deviceList) {
        if (deviceList == null){return;}
        // The index is checked because the adapter supplies both the list and the position.
        if (position < 0 || position >= deviceList.size()){return;}
        NewDeviceInfo newDeviceInfo = deviceList.get(position);
        try {
            // The path arrives through a callback. getHeadBitmap is left empty, so only a path
            // result changes the view.
            MyBitmapUtil.getHeadPath(newDeviceInfo.getUId(), new MyBitmapUtil.HeadPathListener() {
                @Override
                public void getHeadPath(String path) {
                    if(!TextUtils.isEmpty(path)){
                        RequestOptions ro = new RequestOptions();
                        ro.placeholder(R.drawable.menu_item_large_bg);
                        ro.error(R.drawable.menu_item_large_bg);
                        ro.dontAnimate();
                        Glide.with(GroupDetailsActivity.this)
                                .load(path).apply(ro)
                                .into(imageView);
                    }else{
                        // Clearing the Glide request stops an earlier load into a reused view from
                        // later replacing the default background.
                        Glide.with(GroupDetailsActivity.this).clear(imageView);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageView.setBackgroundResource(R.drawable.menu_item_large_bg);
                    }
                }

                @Override
                public void getHeadBitmap(Bitmap headBitmap) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View v, NewDeviceInfo newDeviceInfo, int position, boolean isDeviceList) {

    }

    @Override
    public void onItemDeleteClick(View v, NewDeviceInfo newDeviceInfo, int position, boolean isDeviceList) {
        // Only rows from a device list open the remove dialog. Delete clicks on any other item are
        // ignored.
        if (isDeviceList){
            setDialog(position, "1");
        }
    }

    /**
     * @param strValue 1 将设备从分组移除  2 删除分组
     */
    private void setDialog(int position, String strValue) {
        // Stored for removeDeviceGrouplingSuccess, which runs after the server reply.
        mPosition = position;
        View view = getLayoutInflater().inflate(R.layout.grouping_delete_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.Bottom_Dialog);
        dialog.setContentView(view);
        View cancel = view.findViewById(R.id.tv_cancel);
        View confirm = view.findViewById(R.id.tv_confirm);
        View tv_title = view.findViewById(R.id.tv_title);
        View tv_content = view.findViewById(R.id.tv_content);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        if (strValue.equals("1")){
            tvTitle.setText(R.string.confirm_to_remove_the_device_from_the_group);
            tvContent.setVisibility(View.GONE);
        }else if (strValue.equals("2")){
            tvTitle.setText(R.string.delete_this_group_1);
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(R.string.delete_this_group_2);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (strValue.equals("1")){
                    //将设备从分组移除
                    groupDetailsPresenter.getRemoveDeviceGroupling(getDeviceId(position), groupingId);
                }else if (strValue.equals("2")){
                    //删除分组
                    deleteGroupRequest();
                }
            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Pins the dialog to the bottom edge at full screen width. measure(0, 0) passes
        // UNSPECIFIED specs, so the height is the content's natural height.
        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight();

        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        dialog.show();

    }

    @Override
    public void removeDeviceGrouplingSuccess() {
        ToastUtil.showToast(getString(R.string.removal_successful));
        // Example: with 4 devices, removing the second row deletes adapter row 1 and moves the
        // label from 4 to 3.
        addDeviceRecyclerAdapter.deleteData(mPosition);
        groupindCount--;
        binding.tvDeviceCount.setText("设备 (" + groupindCount + ")");
    }

    @Override
    public void removeDeviceGrouplingFail(String code, String msg) {
    }

    @Override
    public void deleteGrouplingSuccess() {
        disMissLoading();
        ToastUtil.showToast(getString(R.string.group_deleted));
        //分组内的设备应该修改分组信息 分组id为0 分组名称为空
        if (deviceByGroupList != null){
            for (int i = 0; i < deviceByGroupList.size(); i++) {
                deviceByGroupList.get(i).setGroupingId(0);
                deviceByGroupList.get(i).setGroupingName("");
            }
        }
        quit();
    }

    @Override
    public void deleteGrouplingFail(String code, String msg) {
        disMissLoading();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent itemNews) {
        super.onActivityResult(requestCode, resultCode, itemNews);
        switch (requestCode) {
            case 1:
                // Leaving the rename screen without saving returns no data.
                if (resultCode != RESULT_OK || itemNews == null) {
                    break;
                }
                String upGrouplingNane = itemNews.getStringExtra("groupingName");
                // An empty name leaves the title and the devices unchanged.
                if (!TextUtils.isEmpty(upGrouplingNane)) {
                    groupingName = upGrouplingNane;
                    binding.tvGropName.setText(groupingName);
                    //分组内设备的分组信息同时更改
                    if (deviceByGroupList != null){
                        for (int i = 0; i < deviceByGroupList.size(); i++) {
                            deviceByGroupList.get(i).setGroupingName(groupingName);
                        }
                    }
                    if (addDeviceRecyclerAdapter != null){
                        // Every row is refreshed because each row carries the group name.
                        addDeviceRecyclerAdapter.notifyDataSetChanged();
                    }
                }

                break;
        }
    }

    @Override
    public void onRefresh() {
        //刷新
        binding.swipeRefreshDeviceList.setRefreshing(true);
        //刷新列表
        nextStartRowKey = null;
        // The cursor was reset just above, so this request fetches the first page. The refreshing
        // flag makes the callback clear the old list first.
        queryGroupingDeviceList();
    }

    @Override
    public void onLoadMore(boolean isLoad) {
        if (nextStartRowKey == null) {
            // With no cursor there is nothing more to fetch. After 1.5 seconds the footer is
            // hidden and a no-more-data toast is shown. The no-argument Handler posts to the
            // current thread's looper, which is the main thread here.
            new Handler().postDelayed(() -> {
                binding.swipeRefreshDeviceList.setLoadMore(false);
                ToastUtil.showToast(getResources().getString(R.string.not_more_data));
            }, 1500);
        }else {
            //加载更多
            queryGroupingDeviceList();
        }
    }
}
