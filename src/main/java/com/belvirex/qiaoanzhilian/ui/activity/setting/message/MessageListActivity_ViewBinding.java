/*
 * Binds the views of a MessageListActivity's layout into the activity's fields and routes clicks
 * on nine of those views to activity methods. The constructor does all lookups and listener wiring
 * up front, keeping each clickable view in a private field. unbind() later clears both the
 * activity fields and those listeners, and may run only once per binding.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.lib_common_ui.view.leftslide.CustomLinearLayout;
import com.belvirex.qiaoanzhilian.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MessageListActivity_ViewBinding implements Unbinder {
    private MessageListActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or the required lookups below cannot find their ids.
     */
    public MessageListActivity_ViewBinding(MessageListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup fails with an exception naming the field when the id is missing from
     * source or the view has a different type, so a layout change that drops or retypes one of
     * these ids breaks construction of the binding.
     */
    public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.mMsgRecycleView = Utils.findRequiredViewAsType(source, R.id.lv_camera_message_listview, "field 'mMsgRecycleView'", RecyclerView.class);
        target.tvShowMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_show_message_date, "field 'tvShowMessageDate'", TextView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mSmartRefreshLayout'", RefreshLayout.class);
        target.cll = Utils.findRequiredViewAsType(source, R.id.cll, "field 'cll'", CustomLinearLayout.class);
        // One local is reused for every clickable view; each is also stored in its own private
        // field because unbind() needs the exact view to detach its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.img_cancel, "field 'img_cancel' and method 'cancel'");
        target.img_cancel = Utils.castView(view, R.id.img_cancel, "field 'img_cancel'", ImageView.class);
        mImgCancelView = view;
        // DebouncingOnClickListener filters rapid repeated clicks and then forwards to doClick;
        // the anonymous class captures target, which is why unbind() must remove these listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_select_all, "field 'tx_select_all' and method 'selectAll'");
        target.tx_select_all = Utils.castView(view, R.id.tx_select_all, "field 'tx_select_all'", TextView.class);
        mTxSelectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAll();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit, "field 'iv_edit' and method 'edit'");
        target.iv_edit = Utils.castView(view, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
        mIvEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.edit();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_message_list_calendar, "field 'iv_message_list_calendar' and method 'onCalendarClick'");
        target.iv_message_list_calendar = Utils.castView(view, R.id.iv_message_list_calendar, "field 'iv_message_list_calendar'", ImageView.class);
        mIvCalendarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCalendarClick();
            }
        });
        // tx_delete is bound as an ImageView even though tx_delete_new is a TextView; the layout
        // types must match these casts.
        target.tx_delete = Utils.findRequiredViewAsType(source, R.id.tx_delete, "field 'tx_delete'", ImageView.class);
        target.tx_delete_new = Utils.findRequiredViewAsType(source, R.id.tx_delete_new, "field 'tx_delete_new'", TextView.class);
        target.tv_data_please = Utils.findRequiredViewAsType(source, R.id.tv_data_please, "field 'tv_data_please'", TextView.class);
        target.tx_mask = Utils.findRequiredViewAsType(source, R.id.tx_mask, "field 'tx_mask'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.return_back, "field 'return_back' and method 'ReturnBack'");
        target.return_back = Utils.castView(view, R.id.return_back, "field 'return_back'", ImageView.class);
        mReturnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ReturnBack();
            }
        });
        target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        target.notificationLayout = Utils.findRequiredViewAsType(source, R.id.notification_layout, "field 'notificationLayout'", RelativeLayout.class);
        target.clMsgLayout = Utils.findRequiredViewAsType(source, R.id.cl_msg_type_layout, "field 'clMsgLayout'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_all_msg_type, "field 'mAllMsgTv' and method 'allMsgType'");
        target.mAllMsgTv = Utils.castView(view, R.id.tv_all_msg_type, "field 'mAllMsgTv'", AppCompatTextView.class);
        mAllMsgTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.allMsgType();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_open_door_type, "field 'mOpenDoorTv' and method 'openDoorType'");
        target.mOpenDoorTv = Utils.castView(view, R.id.tv_open_door_type, "field 'mOpenDoorTv'", AppCompatTextView.class);
        mOpenDoorTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openDoorType();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_alarm_type, "field 'mAlarmTv' and method 'alarmType'");
        target.mAlarmTv = Utils.castView(view, R.id.tv_alarm_type, "field 'mAlarmTv'", AppCompatTextView.class);
        mAlarmTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.alarmType();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_remind_type, "field 'mRemindTv' and method 'remindType'");
        target.mRemindTv = Utils.castView(view, R.id.tv_remind_type, "field 'mRemindTv'", AppCompatTextView.class);
        mRemindTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.remindType();
            }
        });
        target.rl_banner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rl_banner'", RelativeLayout.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_get_detail = Utils.findRequiredViewAsType(source, R.id.tv_get_detail, "field 'tv_get_detail'", TextView.class);
        // Unlike the others, delete_message has no activity field and is kept only here, so its
        // listener is the only link between that view and the activity.
        view = Utils.findRequiredView(source, R.id.delete_message, "method 'delete'");
        mDeleteMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete();
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local before nulling the field lets the method clear the
        // activity's fields while making a second call fail fast.
        MessageListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as spent, so any later unbind() call reaches the
        // exception above rather than touching views again.
        this.target = null;

        target.titleTv = null;
        target.mMsgRecycleView = null;
        target.tvShowMessageDate = null;
        target.mSmartRefreshLayout = null;
        target.cll = null;
        target.img_cancel = null;
        target.tx_select_all = null;
        target.iv_edit = null;
        target.iv_message_list_calendar = null;
        target.tx_delete = null;
        target.tx_delete_new = null;
        target.tv_data_please = null;
        target.tx_mask = null;
        target.return_back = null;
        target.ll_top = null;
        target.notificationLayout = null;
        target.clMsgLayout = null;
        target.mAllMsgTv = null;
        target.mOpenDoorTv = null;
        target.mAlarmTv = null;
        target.mRemindTv = null;
        target.rl_banner = null;
        target.tv_content = null;
        target.tv_get_detail = null;

        // Removing each listener drops the anonymous classes that hold the activity, so the views
        // no longer refer back to it once unbound.
        mImgCancelView.setOnClickListener(null);
        mImgCancelView = null;
        mTxSelectAllView.setOnClickListener(null);
        mTxSelectAllView = null;
        mIvEditView.setOnClickListener(null);
        mIvEditView = null;
        mIvCalendarView.setOnClickListener(null);
        mIvCalendarView = null;
        mReturnBackView.setOnClickListener(null);
        mReturnBackView = null;
        mAllMsgTypeView.setOnClickListener(null);
        mAllMsgTypeView = null;
        mOpenDoorTypeView.setOnClickListener(null);
        mOpenDoorTypeView = null;
        mAlarmTypeView.setOnClickListener(null);
        mAlarmTypeView = null;
        mRemindTypeView.setOnClickListener(null);
        mRemindTypeView = null;
        mDeleteMessageView.setOnClickListener(null);
        mDeleteMessageView = null;
    }

    /**
     * Set only in the constructor and read only in unbind(); all ten must be non-null at unbind
     * time or the setOnClickListener calls would throw.
     */
    private View mImgCancelView;
    private View mTxSelectAllView;
    private View mIvEditView;
    private View mIvCalendarView;
    private View mReturnBackView;
    private View mAllMsgTypeView;
    private View mOpenDoorTypeView;
    private View mAlarmTypeView;
    private View mRemindTypeView;
    private View mDeleteMessageView;
}
