package com.belvirex.qiaoanzhilian.ui.activity.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.SearchDevicePresenterImpl;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Drops a device list down from an anchor and handles picking one. Tapping the row that is already
 * selected closes the popup and reports null. Tapping another row shows a waiting dialog and
 * requests that device's details. On success the adapter's selection moves to that device, the
 * first returned detail goes to the listener and the popup closes; on failure a toast is shown and
 * the popup closes with the selection unchanged. setAdapter must be called before any row is
 * tapped, since onItemClick uses myAdapter. mList is indexed by the tapped position, so it is
 * expected to be in the same order as the adapter's list.
 */
public class SpinnerPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    private String TAG = "SpinnerPopWindow";

    private ListView mListView;
    private List<SearchDeviceResponse.DataBean.RowsBean> mList;
    private MyAdapter myAdapter;
    private MItemSelectListener mItemSelectListener;

    private Context mContext;

    private SearchDevicePresenterImpl mSearchDevicePresenterImpl = new SearchDevicePresenterImpl();


    public SpinnerPopWindow(Context context, List<SearchDeviceResponse.DataBean.RowsBean> list) {
        super(context);
        this.mContext = context;
        this.mList = list;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.spinner_popwindow, null);
        setContentView(view);
        mListView = (ListView) view.findViewById(R.id.spinner_list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        // Four or more rows fix the list at 618 pixels and it scrolls; fewer rows size it to its
        // content.
        if (mList.size() >= 4) {
            params.height = 618;
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // The popup takes no focus and is not closed by outside touches. It closes only through
        // dismiss() calls such as those in onItemClick and setup.
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(0x991B2730));
        setOutsideTouchable(false);
        setAnimationStyle(android.R.anim.fade_in);

        mListView.setOnItemClickListener(this);
    }

    /**
     * Makes the popup reach from the anchor's top edge to near the bottom of the screen. The
     * anchor's height is only logged.
     */
    public void setHeight(Activity activity, View v) {
        int[] arr = new int[2];
        v.getLocationOnScreen(arr);
        // 获取点击控件在当前屏幕的具体位置
        int viewX = arr[0];
        int viewY = arr[1];
        int viewHeight = v.getHeight();
        Log.i(TAG, "viewY = "+viewY+", viewHeight = "+viewHeight);
        //获取设备屏幕大小
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenY = displayMetrics.heightPixels;
        int dialogHeight;
        // For example, a 2340 px screen with the anchor at y = 200 gives 2340 − 200 − 30 = 2110,
        // and an anchor at y = 60 gives 2340 − 60 − 110 = 2170.
        if (viewY > 90) {
            dialogHeight = screenY-viewY-30;
        } else {
            dialogHeight = screenY-viewY-110;
        }
        this.setHeight(dialogHeight);
    }

    public void setAdapter(MyAdapter adapter) {
        myAdapter = adapter;
        mListView.setAdapter(adapter);
    }

    /**
     * Redraws the rows after their check flags have changed. It needs setAdapter to have been
     * called first.
     */
    public void setNotify() {
        myAdapter.notifyDataSetChanged();
    }

    public void setItemSelectListener(MItemSelectListener listener) {
        this.mItemSelectListener = listener;
    }

    public void setup() {
        this.dismiss();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        String deviceId = mList.get(position).getDeviceId();
        // The already-selected row is detected through the adapter's flags, so no request is made
        // for it.
        if (myAdapter.getSelectPos() == position) {
            this.dismiss();
            if (mItemSelectListener != null) {
                mItemSelectListener.onItemClick(null);
            }
        } else {
            // The cast requires the popup to have been built with an Activity context.
            NormalDialog.getInstance().showWaitingDialog((Activity) mContext, mContext.getResources().getString(R.string.dialog_loading), true);
            List<String> getDeviceDetailRequests = new ArrayList<>();
            getDeviceDetailRequests.add(deviceId);
            mSearchDevicePresenterImpl.queryDeviceDetail(getDeviceDetailRequests, new SearchDevicePresenterImpl.DeviceDetailCallback() {
                @Override
                public void getDeviceDetailSuccess(List<NewDeviceInfo> newDeviceInfos) {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    // The selection moves only after a successful response, so a failed request
                    // leaves the previous device marked.
                    myAdapter.setSelectPos(deviceId);
                    if (null != mItemSelectListener) {
                        // Only the first entry of the response reaches the listener, because the
                        // request contains a single device id.
                        mItemSelectListener.onItemClick(newDeviceInfos.get(0));
                    }
                    SpinnerPopWindow.this.dismiss();

                }

                @Override
                public void getDeviceDetailFail(String msg) {
                    ToastUtil.showToast("获取设备信息失败！");
                    NormalDialog.getInstance().dismissWaitingDialog();
                    SpinnerPopWindow.this.dismiss();
                }
            });
        }

    }

    public interface MItemSelectListener {
        void onItemClick(NewDeviceInfo deviceInfo);

    }

}
