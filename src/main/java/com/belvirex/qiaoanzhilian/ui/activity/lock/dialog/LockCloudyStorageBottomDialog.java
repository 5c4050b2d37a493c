/*
 * Bottom sheet that lets the user pick one event-type filter from eight rows, each tied to a fixed
 * integer code: 201, 202, 1016, 1015, 1018, 1017, 1014 and -1. The four-argument constructor
 * stores the listener and the currently active code. Then init inflates the layout, keeps the
 * eight tick images, shows the tick for the active code through initEventType, and wires each row.
 * Tapping a row sends that row's code to selectLayoutClick and dismisses the sheet; the close
 * image dismisses without a callback. The dialog never changes eventType itself, so the next
 * filter only shows its tick if the caller passes that code to a new dialog.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belvirex.qiaoanzhilian.R;

public class LockCloudyStorageBottomDialog extends BottomSheetDialog {

    private Context mContext;
    //有人逗留
    private AppCompatImageView lingersImg;
    //有人按门铃
    private AppCompatImageView ringImg;
    //防拆报警
    private AppCompatImageView antiTamperImg;
    //劫持报警
    private AppCompatImageView hostageAlarmImg;
    //儿童外出报警
    private AppCompatImageView childOutImg;
    //包裹放置门前
    private AppCompatImageView packageFrontOfDoorImg;
    //系统冻结
    private AppCompatImageView systemFreezeImg;
    //所有事件视频
    private AppCompatImageView allEventImg;


    /**
     * This listener is optional. Every row handler checks it for null, so with no listener a row
     * tap still closes the sheet.
     */
    private EventTypeClickListener mTypeClickListener;

    /**
     * -1 is also the code the last row sends, so without an explicit code that row would be
     * ticked; the four-argument constructor overwrites the value before init reads it.
     */
    private int eventType = -1;

    public LockCloudyStorageBottomDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * mContext, the listener and eventType must all be set before init is called, because init
     * inflates with mContext and initEventType reads eventType straight away.
     */
    public LockCloudyStorageBottomDialog(@NonNull Context context, int themeResId, EventTypeClickListener typeClickListener, int eventType) {
        super(context, themeResId);
        this.mContext = context;
        this.mTypeClickListener = typeClickListener;
        this.eventType = eventType;
        init();
    }

    protected LockCloudyStorageBottomDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The tick images are kept in fields because initEventType toggles them after this lookup,
     * while the row layouts stay local since only their click handlers use them.
     */
    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_cloudy_storage, null);

        setContentView(view);

        //有人逗留
        LinearLayoutCompat someone_lingers_layout = view.findViewById(R.id.lock_someone_lingers_layout);
        LinearLayoutCompat someone_ring_layout = view.findViewById(R.id.lock_someone_ring_layout);
        LinearLayoutCompat anti_tamper_alarm_layout = view.findViewById(R.id.lock_anti_tamper_alarm_layout);
        LinearLayoutCompat hostage_alarm_layout = view.findViewById(R.id.lock_hostage_alarm_layout);
        LinearLayoutCompat children_go_out_layout = view.findViewById(R.id.lock_children_go_out_layout);
        LinearLayoutCompat package_front_of_door_layout = view.findViewById(R.id.lock_package_front_of_door_layout);
        LinearLayoutCompat system_freeze_layout = view.findViewById(R.id.lock_system_freeze_layout);
        LinearLayoutCompat all_event_video_layout = view.findViewById(R.id.lock_all_event_video_layout);

        lingersImg = view.findViewById(R.id.lock_someone_lingers_selected_img);
        ringImg = view.findViewById(R.id.lock_someone_ring_select_img);
        antiTamperImg = view.findViewById(R.id.lock_anti_tamper_alarm_selected_img);
        hostageAlarmImg = view.findViewById(R.id.lock_hostage_alarm_selected_img);
        childOutImg = view.findViewById(R.id.lock_children_go_out_selected_img);
        packageFrontOfDoorImg = view.findViewById(R.id.lock_package_front_of_door_selected_img);
        systemFreezeImg = view.findViewById(R.id.lock_system_freeze_selected_img);
        allEventImg = view.findViewById(R.id.lock_all_event_video_selected_img);

        AppCompatImageView close_img = view.findViewById(R.id.event_close_img);
        //默认
        initEventType();

        // Every row handler follows the same pattern: send the row's code if a listener exists,
        // then dismiss. The code sent must match the one initEventType checks, so that reopening
        // with it ticks this same row.
        someone_lingers_layout.setOnClickListener(v -> {
            //有人逗留
            if (mTypeClickListener != null) {
                mTypeClickListener.selectLayoutClick(201);
            }
            dismiss();
        });

        someone_ring_layout.setOnClickListener(v -> {
            if (mTypeClickListener != null) {
                mTypeClickListener.selectLayoutClick(202);
            }
            dismiss();
        });

        anti_tamper_alarm_layout.setOnClickListener(v -> {
            if (mTypeClickListener != null) {
                // The codes do not run in layout order: this row sends 1016 and the next sends
                // 1015. Check each row against the code list on the interface when editing.
                mTypeClickListener.selectLayoutClick(1016);
            }
            dismiss();
        });

        hostage_alarm_layout.setOnClickListener(v -> {
            if (mTypeClickListener != null) {
                mTypeClickListener.selectLayoutClick(1015);
            }
            dismiss();
        });

        // This row sends 1018 and the row after it sends 1017, so the descending pattern continues
        // here as well.
        children_go_out_layout.setOnClickListener(v -> {
            if (mTypeClickListener != null) {
                mTypeClickListener.selectLayoutClick(1018);
            }
            dismiss();
        });

        package_front_of_door_layout.setOnClickListener(v -> {
            if (mTypeClickListener != null) {
                mTypeClickListener.selectLayoutClick(1017);
            }
            dismiss();
        });

        system_freeze_layout.setOnClickListener(v -> {
            if (mTypeClickListener != null) {
                mTypeClickListener.selectLayoutClick(1014);
            }
            dismiss();
        });

        // This row sends -1, the same value as the field's default, so -1 coming back to the
        // caller means this choice and not a missing value.
        all_event_video_layout.setOnClickListener(v -> {
            if (mTypeClickListener != null) {
                mTypeClickListener.selectLayoutClick(-1);
            }
            dismiss();
        });

        // Dismissing here sends nothing to the listener.
        close_img.setOnClickListener(v -> {
            dismiss();
        });

    }

    /**
     * For a known code, exactly one of the eight tick images becomes VISIBLE and the other seven
     * become INVISIBLE, which keeps their space in the rows. For example, eventType 1017 shows
     * only packageFrontOfDoorImg. A code outside the eight listed leaves every image as the layout
     * inflated it.
     */
    private void initEventType() {
        if (eventType == 201) {
            lingersImg.setVisibility(View.VISIBLE);
            ringImg.setVisibility(View.INVISIBLE);
            antiTamperImg.setVisibility(View.INVISIBLE);
            hostageAlarmImg.setVisibility(View.INVISIBLE);
            childOutImg.setVisibility(View.INVISIBLE);
            packageFrontOfDoorImg.setVisibility(View.INVISIBLE);
            systemFreezeImg.setVisibility(View.INVISIBLE);
            allEventImg.setVisibility(View.INVISIBLE);
        } else if (eventType == 202) {
            lingersImg.setVisibility(View.INVISIBLE);
            ringImg.setVisibility(View.VISIBLE);
            antiTamperImg.setVisibility(View.INVISIBLE);
            hostageAlarmImg.setVisibility(View.INVISIBLE);
            childOutImg.setVisibility(View.INVISIBLE);
            packageFrontOfDoorImg.setVisibility(View.INVISIBLE);
            systemFreezeImg.setVisibility(View.INVISIBLE);
            allEventImg.setVisibility(View.INVISIBLE);
        } else if (eventType == 1016) {
            lingersImg.setVisibility(View.INVISIBLE);
            ringImg.setVisibility(View.INVISIBLE);
            antiTamperImg.setVisibility(View.VISIBLE);
            hostageAlarmImg.setVisibility(View.INVISIBLE);
            childOutImg.setVisibility(View.INVISIBLE);
            packageFrontOfDoorImg.setVisibility(View.INVISIBLE);
            systemFreezeImg.setVisibility(View.INVISIBLE);
            allEventImg.setVisibility(View.INVISIBLE);
        } else if (eventType == 1015) {
            lingersImg.setVisibility(View.INVISIBLE);
            ringImg.setVisibility(View.INVISIBLE);
            antiTamperImg.setVisibility(View.INVISIBLE);
            hostageAlarmImg.setVisibility(View.VISIBLE);
            childOutImg.setVisibility(View.INVISIBLE);
            packageFrontOfDoorImg.setVisibility(View.INVISIBLE);
            systemFreezeImg.setVisibility(View.INVISIBLE);
            allEventImg.setVisibility(View.INVISIBLE);
        } else if (eventType == 1018) {
            lingersImg.setVisibility(View.INVISIBLE);
            ringImg.setVisibility(View.INVISIBLE);
            antiTamperImg.setVisibility(View.INVISIBLE);
            hostageAlarmImg.setVisibility(View.INVISIBLE);
            childOutImg.setVisibility(View.VISIBLE);
            packageFrontOfDoorImg.setVisibility(View.INVISIBLE);
            systemFreezeImg.setVisibility(View.INVISIBLE);
            allEventImg.setVisibility(View.INVISIBLE);
        } else if (eventType == 1017) {
            lingersImg.setVisibility(View.INVISIBLE);
            ringImg.setVisibility(View.INVISIBLE);
            antiTamperImg.setVisibility(View.INVISIBLE);
            hostageAlarmImg.setVisibility(View.INVISIBLE);
            childOutImg.setVisibility(View.INVISIBLE);
            packageFrontOfDoorImg.setVisibility(View.VISIBLE);
            systemFreezeImg.setVisibility(View.INVISIBLE);
            allEventImg.setVisibility(View.INVISIBLE);
        } else if (eventType == 1014) {
            lingersImg.setVisibility(View.INVISIBLE);
            ringImg.setVisibility(View.INVISIBLE);
            antiTamperImg.setVisibility(View.INVISIBLE);
            hostageAlarmImg.setVisibility(View.INVISIBLE);
            childOutImg.setVisibility(View.INVISIBLE);
            packageFrontOfDoorImg.setVisibility(View.INVISIBLE);
            systemFreezeImg.setVisibility(View.VISIBLE);
            allEventImg.setVisibility(View.INVISIBLE);
        } else if (eventType == -1) {
            lingersImg.setVisibility(View.INVISIBLE);
            ringImg.setVisibility(View.INVISIBLE);
            antiTamperImg.setVisibility(View.INVISIBLE);
            hostageAlarmImg.setVisibility(View.INVISIBLE);
            childOutImg.setVisibility(View.INVISIBLE);
            packageFrontOfDoorImg.setVisibility(View.INVISIBLE);
            systemFreezeImg.setVisibility(View.INVISIBLE);
            allEventImg.setVisibility(View.VISIBLE);
        }
    }

    //type 201 代表有人逗留 202 代表有人按门铃 1016 代表防拆报警 1015 代表劫持报警 1018 儿童外出报警 1017 包裹放置门前 1014 系统冻结 -1 所有事件视频
    public interface EventTypeClickListener {
        /**
         * The handler receives one of the eight row codes and runs before the sheet dismisses,
         * while the dialog is still showing.
         */
        void selectLayoutClick(int type);

    }
}
