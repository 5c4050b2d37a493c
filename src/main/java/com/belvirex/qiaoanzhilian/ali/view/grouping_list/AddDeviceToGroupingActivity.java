/*
 * Builds its list from MainPageHelper's device list, keeping the devices whose group id differs
 * from the target, and shows each as a checkbox row. The UIds of checked devices collect in
 * mSelected, which enables the add button. addToGroup sends them with the group id as a JSON body
 * through CloudApiV3. On error_code "0" it updates the local NewDeviceInfo objects, posts both
 * GroupUpdateEvents and leaves through back(). Errors re-enable the button and show a toast. The
 * return arrow and the system back key also go through back().
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Picks devices of the account that are not in group "groupingId" ("groupingName") and adds them.
 * Afterwards: "pageJump" "3" reopens the group's details, "1" (main page) returns RESULT_OK; both
 * post GroupUpdateEvents so the lists reload.
 */
public class AddDeviceToGroupingActivity extends BaseActivity {

    private final List<NewDeviceInfo> mDevices = new ArrayList<>();
    /**
     * UIds of the checked devices, without duplicates, in the order they were checked.
     */
    private final List<String> mSelected = new ArrayList<>();
    /**
     * 0 when the extra is missing.
     */
    private int mGroupingId;
    private String mGroupingName;
    private String mPageJump;
    private TextView mAddTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_to_grouping;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGroupingId = getIntent().getIntExtra("groupingId", 0);
        mGroupingName = getIntent().getStringExtra("groupingName");
        mPageJump = getIntent().getStringExtra("pageJump");
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.add_devices_to_group);
        findViewById(R.id.return_back).setOnClickListener(v -> back());
        mAddTv = findViewById(R.id.tv_add_to_group);
        // Stays disabled until at least one device is checked.
        mAddTv.setEnabled(false);
        mAddTv.setOnClickListener(v -> addToGroup());
        if (MainPageHelper.getDeviceListData() != null) {
            for (NewDeviceInfo device : MainPageHelper.getDeviceListData()) {
                // Devices already in the target group are not offered.
                if (device.getGroupingId() != mGroupingId) mDevices.add(device);
            }
        }
        findViewById(R.id.lin_no_device).setVisibility(mDevices.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView list = findViewById(R.id.rv_device_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new DeviceAdapter());
    }

    private void addToGroup() {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        map.put("groupingId", mGroupingId);
        // Sends a copy of the selection as it stands at the tap.
        map.put("deviceIds", new ArrayList<>(mSelected));
        // Disabled while the request runs, so a second tap cannot send it again.
        mAddTv.setEnabled(false);
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class).getAddDeviceGroupling(GroupDetailsPresenterImpl.body(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(h -> {
                    // Only "0" counts as success; any other code leaves the selection in place for
                    // another try.
                    if ("0".equals(h.getError_code())) {
                        // These are the same objects getDeviceListData returned, so the new group
                        // id and name show there too.
                        for (NewDeviceInfo device : mDevices) {
                            if (mSelected.contains(device.getUId())) {
                                device.setGroupingId(mGroupingId);
                                device.setGroupingName(mGroupingName);
                            }
                        }
                        // Type 1 reloads this group's devices and type 2 reloads the group list.
                        EventBus.getDefault().post(new GroupUpdateEvent(1, mGroupingId));
                        EventBus.getDefault().post(new GroupUpdateEvent(2, mGroupingId));
                        back();
                    } else {
                        mAddTv.setEnabled(true);
                        ToastUtil.showToast(HttpResultUtilV3.requestSuccessShow(h, ""));
                    }
                }, e -> {
                    mAddTv.setEnabled(true);
                    // A network or stream error shows the generic network message.
                    ToastUtil.showToast(HttpResultUtilV3.networkError());
                });
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same route as the arrow, so the details page reopens for "3".
        back();
    }

    private void back() {
        // "3" reopens GroupDetailsActivity with the same id and name; any other value, including
        // null, returns RESULT_OK. The page finishes either way.
        if ("3".equals(mPageJump)) {
            Intent intent = new Intent(this, GroupDetailsActivity.class);
            intent.putExtra("groupingId", mGroupingId);
            intent.putExtra("groupingName", mGroupingName);
            startActivity(intent);
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }

    private class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(AddDeviceToGroupingActivity.this).inflate(R.layout.item_add_device_to_group, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            NewDeviceInfo device = mDevices.get(position);
            // Clears the recycled holder's listener first, so setChecked below does not change the
            // selection of the device the row showed before.
            holder.check.setOnCheckedChangeListener(null);
            holder.check.setText(device.getNickName());
            holder.check.setChecked(mSelected.contains(device.getUId()));
            holder.check.setOnCheckedChangeListener((b, checked) -> {
                if (checked) {
                    // Guards against adding the same UId twice.
                    if (!mSelected.contains(device.getUId())) mSelected.add(device.getUId());
                } else {
                    mSelected.remove(device.getUId());
                }
                // The add button follows whether anything is checked.
                mAddTv.setEnabled(!mSelected.isEmpty());
            });
        }

        @Override
        public int getItemCount() {
            return mDevices.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final CheckBox check;

            Holder(View itemView) {
                super(itemView);
                check = itemView.findViewById(R.id.cb_device);
            }
        }
    }
}
