/*
 * Shows a paged list of per-device message rows loaded through MessageListPresenterImpl, with
 * pull-to-refresh and push-to-load-more. Paging runs on nextStartRowKey: a refresh resets it to
 * null to fetch the first page, and each success stores the server's next key. When that key is
 * null, load-more stops requesting. Rows get their unread status from MessageManager and are added
 * to mMessageList, which the adapter shares. Tapping a row fetches that device's details, opens
 * one of three message screens and clears its unread messages, and event bus arrivals update the
 * status of matching rows in place.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.belvirex.biz.main_page.BottomSpaceItemDecoration;
import com.belvirex.common.bean.base.MessageArriveEvent;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.SearchDevicePresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.message.AliMessageListActivity;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MessageActivity extends BelvirexBaseActivity implements MessageListPresenterControl.MessageListView,
        RefreshUtil.RefreshListener {

    TextView mTitle;
    RecyclerView recycler_view_message_device;
    RelativeLayout iv_not_data;
    ImageView iv_data_err;
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    private TextView noMessageTv;
    private TextView noMessageDescTv;
    private MessageDeviceListAdapter messageAdapter;
    /**
     * Null before the first page and whenever the server returns no further key; onLoadMore reads
     * null as end of data.
     */
    private String nextStartRowKey = null;
    private MessageListPresenterImpl mPresenter;
    /**
     * Same list instance handed to the adapter; it is cleared only when a success arrives while
     * the refresh spinner is showing.
     */
    private List<MessageListResponse.DataBean.RowsBean> mMessageList = new ArrayList<>();
    private SearchDevicePresenterImpl mSearchDevicePresenterImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // initView must run first because the presenter callbacks and initRecycle both use the
        // views it looks up.
        initView();
        initData();
        initRecycle();
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.title_tv);
        recycler_view_message_device = (RecyclerView) findViewById(R.id.recycler_view_message_device);
        iv_not_data = (RelativeLayout) findViewById(R.id.iv_not_data);
        iv_data_err = (ImageView) findViewById(R.id.iv_data_err);
        mSwipeRefreshLayout = (SuperSwipeRefreshLayout) findViewById(R.id.swipe_refresh_device_list);
        noMessageTv = (TextView) findViewById(R.id.no_message_tv);
        noMessageDescTv = (TextView) findViewById(R.id.no_message_desc_tv);
        mTitle.setText(R.string.message_list);
    }

    private void initData() {
        mPresenter = new MessageListPresenterImpl(this);
        mSearchDevicePresenterImpl = new SearchDevicePresenterImpl();
        requestMessageList();
    }

    private void initRecycle() {
        messageAdapter = new MessageDeviceListAdapter(this, mMessageList);
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.dp_48);
        recycler_view_message_device.addItemDecoration(new BottomSpaceItemDecoration(dimensionPixelSize));
        recycler_view_message_device.setLayoutManager(new LinearLayoutManager(this));
        recycler_view_message_device.setAdapter(messageAdapter);
        // Passing this as listener makes pull-down call onRefresh and push-up call onLoadMore.
        RefreshUtil refreshUtil = new RefreshUtil(this,this);
        mSwipeRefreshLayout.setHeaderView(refreshUtil.createHeaderView());
        mSwipeRefreshLayout.setOnPullRefreshListener(refreshUtil.mOnRefreshListener);
        mSwipeRefreshLayout.setFooterView(refreshUtil.createFooterView());
        mSwipeRefreshLayout.setOnPushLoadMoreListener(refreshUtil.onPushLoadMoreListener);


        messageAdapter.setOnItemClick(new MessageDeviceListAdapter.onItemClick() {
            @Override
            public void onItemCLick(int position, MessageListResponse.DataBean.RowsBean rowsBean) {
                // The loading indicator stays until one of the two detail callbacks dismisses it.
                showLoading();
                List<String> ids=new ArrayList<>();
                ids.add(rowsBean.getDeviceId());
                mSearchDevicePresenterImpl.queryDeviceDetail(ids, new SearchDevicePresenterImpl.DeviceDetailCallback() {
                    @Override
                    public void getDeviceDetailSuccess(List<NewDeviceInfo> deviceDetailBeans) {
                        disMissLoading();
                        if(deviceDetailBeans != null && !deviceDetailBeans.isEmpty()){
                            // Only one id was sent, so only the first returned entry is used.
                            NewDeviceInfo info = deviceDetailBeans.get(0);
                            // A null entry returns before navigation and before the unread
                            // messages are cleared.
                            if(info == null) return;
                            Intent intent = new Intent();
                            String uId = info.getUId();
                            intent.putExtra("dev_uid", uId);
                            intent.putExtra("DEVICE_INFO",info);
                            // Routing order: Ali-platform devices open AliMessageListActivity;
                            // otherwise an alg status of 1 or 3 routes through MixStacksManager
                            // with the info object and ignores the prepared intent; any other
                            // status opens MessageListActivity.
                            if (info.isPlatformAli()){
                                intent.setClass(MessageActivity.this, AliMessageListActivity.class);
                                startActivity(intent);
                            }else if( info.getAlgOpenStatus() == 1 || info.getAlgOpenStatus() == 3){
                                MixStacksManager.rout2MessagePage(info);
                            }else{
                                intent.setClass(MessageActivity.this, MessageListActivity.class);
                                startActivity(intent);
                            }
                            // Runs after each of the three branches and uses the uid from the
                            // fetched details, not the row's device id.
                            MessageManager.clearDeviceMessage(uId);
                        }
                    }

                    @Override
                    public void getDeviceDetailFail(String message) {
                        // Failure only drops the indicator; the user stays on the list with no
                        // message.
                        disMissLoading();
                    }
                });

            }
        });
    }



    private void requestMessageList() {
        mPresenter.requestMessageList(nextStartRowKey);
    }

    @Override
    public void onRefresh() {
        // Setting the spinner first matters: getMessageListSuccess checks isRefreshing to decide
        // whether to clear the old rows.
        mSwipeRefreshLayout.setRefreshing(true);
        nextStartRowKey = null;
        requestMessageList();
    }

    @Override
    public void onLoadMore(boolean isPush) {
        if (nextStartRowKey == null) {
            // With no cursor no request is sent; after 1500 ms the footer closes and a "no more
            // data" toast appears.
            new Handler().postDelayed(() -> {
                mSwipeRefreshLayout.setLoadMore(false);
                ToastUtil.showToast(getResources().getString(R.string.not_more_data));
            }, 1500);
        } else {
            requestMessageList();
        }
    }

    @Override
    public void getMessageListSuccess(MessageListResponse.DataBean message) {
        // The refresh path replaces the rows, while the load-more path, which has no spinner,
        // appends to them.
        if(mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
            mMessageList.clear();
        }
        mSwipeRefreshLayout.setLoadMore(false);
        if(message != null) {
            // A null key here makes the next load-more stop instead of requesting again.
            nextStartRowKey = message.getNextStartRowKey();
            for(MessageListResponse.DataBean.RowsBean rowsBean : message.getRows()){
                // Local unread state from MessageManager overwrites whatever status the server row
                // carried.
                rowsBean.setStatus(MessageManager.getUnreadStatus(rowsBean.getDeviceId()));
                mMessageList.add(rowsBean);
            }
            messageAdapter.setData(mMessageList);
        }
        // Also reached when message is null, so an empty first load shows the empty page with the
        // message_error icon.
        if(mMessageList.isEmpty()) {
            iv_not_data.setVisibility(View.VISIBLE);
            iv_data_err.setImageResource(R.drawable.message_error);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        } else {
            iv_not_data.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getMessageListFail() {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setLoadMore(false);
        // If rows are already shown, they are kept and only a toast reports the failure.
        if (!mMessageList.isEmpty()) {
            ToastUtil.showToast(getResources().getString(R.string.data_load_failure));
            return;
        }
        // With no rows shown, failure swaps in the load-failure text and icon and hides the description line.
        iv_not_data.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
        noMessageTv.setText(getResources().getString(R.string.data_load_failure));
        noMessageDescTv.setVisibility(View.GONE);
        iv_data_err.setImageResource(R.drawable.load_fail_page_icon);
    }

    @OnClick(R.id.return_back)
    void onClickBack() {
        finish();
    }

    @Override
    public void finish() {
        // Every close, including the back button, returns result code 19 with an empty intent.
        setResult(19, new Intent());
        super.finish();
    }

    @Subscribe
    public void onAlarmMessageArray(MessageArriveEvent alarmMessagEvent) {
        // Every matching row is updated, not just the first one. For example, an event for device
        // A with isRemove true sets status 1 on each row whose deviceId is A, and each changed row
        // is redrawn.
        for (int i = 0; i < mMessageList.size(); i++) {
            MessageListResponse.DataBean.RowsBean rowsBean = mMessageList.get(i);
            if (TextUtils.equals(alarmMessagEvent.getDeviceUid(), rowsBean.getDeviceId())) {
                rowsBean.setStatus(alarmMessagEvent.isRemove() ? 1 : 0);
                messageAdapter.notifyItemChanged(i);
            }
        }
    }
    /**
     * Returns true so the base activity's event bus option is on; onAlarmMessageArray receives
     * events only while the activity is registered.
     */
    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id looked up in initView, plus return_back for the click
        // binding.
        return R.layout.activity_message;
    }

}
