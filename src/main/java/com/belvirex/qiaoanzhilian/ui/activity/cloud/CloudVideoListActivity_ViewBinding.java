/*
 * Butter Knife binding for CloudVideoListActivity. The constructor looks up each required view in
 * the given root, casts it and assigns it to the activity's fields, then wires eight clickable
 * views to activity methods. Each clickable view is also kept in a private field, so unbind can
 * detach its listener after the activity's fields are nulled. unbind must run exactly once;
 * afterwards the binding holds no reference to the activity or its views.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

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

import com.belvirex.qiaoanzhilian.R;

/**
 * Unbinder for CloudVideoListActivity: binds its title, list, error panels, countdown, renew bar
 * and edit bar, and the clicks of back, calendar, edit / cancel, select all, delete, time album and
 * network retry.
 */
public class CloudVideoListActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound. It becomes null after unbind, which is how a second unbind is
     * detected.
     */
    private CloudVideoListActivity target;
    /**
     * The click views are kept here separately from the activity's fields because unbind clears
     * those first and still needs these views to remove their listeners.
     */
    private View viewIvInternetError;
    private View viewReturnBack;
    private View viewSelectorTimeIv;
    private View viewIvEdit;
    private View viewImgCancel;
    private View viewTxSelectAll;
    private View viewTxDelete;
    private View viewClTimeAlum;

    public CloudVideoListActivity_ViewBinding(CloudVideoListActivity target) {
        // Uses the window's decor view as the search root, so it must run after the content view
        // is set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public CloudVideoListActivity_ViewBinding(final CloudVideoListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
        // another type; the quoted text names the field in that message.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitle'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_cloud_video_time, "field 'tv_time'", TextView.class);
        target.rv_cloud_video_list = Utils.findRequiredViewAsType(source, R.id.rv_cloud_video_list, "field 'rv_cloud_video_list'", RecyclerView.class);
        target.rl_internet_error_include = Utils.findRequiredViewAsType(source, R.id.rl_internet_error_include, "field 'rl_internet_error_include'", RelativeLayout.class);
        // Both retry texts are bound as fields only, and no click listener is attached to them
        // here.
        target.tv_internet_retry = Utils.findRequiredViewAsType(source, R.id.tv_internet_retry, "field 'tv_internet_retry'", TextView.class);
        target.rl_data_error_include = Utils.findRequiredViewAsType(source, R.id.rl_data_error_include, "field 'rl_data_error_include'", RelativeLayout.class);
        target.iv_data_error = Utils.findRequiredViewAsType(source, R.id.iv_data_error, "field 'iv_data_error'", ImageView.class);
        target.tv_data_retry = Utils.findRequiredViewAsType(source, R.id.tv_data_retry, "field 'tv_data_retry'", TextView.class);
        // The four countdown parts (day, hour, minutes, second) are cast to AppCompatTextView, so
        // the layout must use that class or a subclass.
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", AppCompatTextView.class);
        target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", AppCompatTextView.class);
        target.tvMinutes = Utils.findRequiredViewAsType(source, R.id.tv_minutes, "field 'tvMinutes'", AppCompatTextView.class);
        target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", AppCompatTextView.class);
        target.rlIncentiveAdvertising = Utils.findRequiredViewAsType(source, R.id.rl_incentive_advertising, "field 'rlIncentiveAdvertising'", RelativeLayout.class);
        target.tvFreeExtension = Utils.findRequiredViewAsType(source, R.id.tv_free_extension, "field 'tvFreeExtension'", AppCompatTextView.class);
        target.tvValidDate = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'tvValidDate'", TextView.class);
        target.tv_renew_now = Utils.findRequiredViewAsType(source, R.id.tv_renew_now, "field 'tv_renew_now'", TextView.class);
        target.ivOutDateSoon = Utils.findRequiredViewAsType(source, R.id.iv_out_date_soon, "field 'ivOutDateSoon'", ImageView.class);
        target.mConstraintCloud = Utils.findRequiredViewAsType(source, R.id.constraint_cloud, "field 'mConstraintCloud'", ConstraintLayout.class);
        target.tx_time_alum = Utils.findRequiredViewAsType(source, R.id.tx_time_alum, "field 'tx_time_alum'", TextView.class);
        target.tx_mask = Utils.findRequiredViewAsType(source, R.id.tx_mask, "field 'tx_mask'", LinearLayout.class);
        // Clickable views use findRequiredView, then castView, in two steps so the same View can
        // be assigned to the activity and also stored for unbind.
        view = Utils.findRequiredView(source, R.id.iv_internet_error, "field 'iv_internet_error' and method 'onInternetError'");
        target.iv_internet_error = Utils.castView(view, R.id.iv_internet_error, "field 'iv_internet_error'", ImageView.class);
        viewIvInternetError = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a double tap runs onInternetError once. Its flag is shared by all such listeners, so a
        // tap on another bound view in that moment is dropped too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInternetError();
            }
        });
        view = Utils.findRequiredView(source, R.id.return_back, "field 'return_back' and method 'onClickBack'");
        target.return_back = Utils.castView(view, R.id.return_back, "field 'return_back'", ImageView.class);
        viewReturnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        // The id selector_time_iv and the field iv_calendar have different names; these two lines
        // are the only link between them.
        view = Utils.findRequiredView(source, R.id.selector_time_iv, "field 'iv_calendar' and method 'onCalendarClick'");
        target.iv_calendar = Utils.castView(view, R.id.selector_time_iv, "field 'iv_calendar'", ImageView.class);
        viewSelectorTimeIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCalendarClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit, "field 'iv_edit' and method 'edit'");
        target.iv_edit = Utils.castView(view, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
        viewIvEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.edit();
            }
        });
        // The cancel image calls the same edit() as iv_edit, so any change to edit() affects both
        // controls.
        view = Utils.findRequiredView(source, R.id.img_cancel, "field 'img_cancel' and method 'edit'");
        target.img_cancel = Utils.castView(view, R.id.img_cancel, "field 'img_cancel'", ImageView.class);
        viewImgCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.edit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_select_all, "field 'tx_select_all' and method 'selectAll'");
        target.tx_select_all = Utils.castView(view, R.id.tx_select_all, "field 'tx_select_all'", TextView.class);
        viewTxSelectAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectAll();
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_delete, "field 'tx_delete' and method 'delete'");
        target.tx_delete = Utils.castView(view, R.id.tx_delete, "field 'tx_delete'", TextView.class);
        viewTxDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.delete();
            }
        });
        // cl_time_alum is a ConstraintLayout, so the whole container takes the click rather than
        // the tx_time_alum text alone.
        view = Utils.findRequiredView(source, R.id.cl_time_alum, "field 'cl_time_alum' and method 'timeAlum'");
        target.cl_time_alum = Utils.castView(view, R.id.cl_time_alum, "field 'cl_time_alum'", ConstraintLayout.class);
        viewClTimeAlum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.timeAlum();
            }
        });
    }

    @Override
    public void unbind() {
        CloudVideoListActivity target = this.target;
        // A second unbind throws instead of passing silently, because target is cleared just
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a failure partway through still counts as
        // unbound.
        this.target = null;

        // Nulling every bound field lets the destroyed activity drop its views. The order does not
        // matter because nothing is read back.
        target.mTitle = null;
        target.tv_time = null;
        target.return_back = null;
        target.img_cancel = null;
        target.iv_edit = null;
        target.rv_cloud_video_list = null;
        target.rl_internet_error_include = null;
        target.tv_internet_retry = null;
        target.rl_data_error_include = null;
        target.iv_data_error = null;
        target.tv_data_retry = null;
        target.iv_calendar = null;
        target.iv_internet_error = null;
        target.tvDay = null;
        target.tvHour = null;
        target.tvMinutes = null;
        target.tvSecond = null;
        target.rlIncentiveAdvertising = null;
        target.tvFreeExtension = null;
        target.tvValidDate = null;
        target.tv_renew_now = null;
        target.ivOutDateSoon = null;
        target.mConstraintCloud = null;
        target.tx_time_alum = null;
        target.tx_delete = null;
        target.tx_select_all = null;
        target.tx_mask = null;
        target.cl_time_alum = null;

        // Removing the listeners breaks the chain from view to listener to activity, since each
        // anonymous listener holds the final target captured in the constructor.
        viewIvInternetError.setOnClickListener(null);
        viewIvInternetError = null;
        viewReturnBack.setOnClickListener(null);
        viewReturnBack = null;
        viewSelectorTimeIv.setOnClickListener(null);
        viewSelectorTimeIv = null;
        viewIvEdit.setOnClickListener(null);
        viewIvEdit = null;
        viewImgCancel.setOnClickListener(null);
        viewImgCancel = null;
        viewTxSelectAll.setOnClickListener(null);
        viewTxSelectAll = null;
        viewTxDelete.setOnClickListener(null);
        viewTxDelete = null;
        viewClTimeAlum.setOnClickListener(null);
        viewClTimeAlum = null;
    }
}
