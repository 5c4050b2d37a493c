/*
 * Renders temporary lock passwords in two card layouts chosen by each item's type field: type 1
 * gets the one-time layout and any other type gets the visitor layout. The list arrives through
 * setList after construction, and until then the adapter shows nothing. Every card shows the
 * password and an "effective to expired" range. Visitor cards also show a weekday schedule decoded
 * from a JSON array. An item with status 1 is drawn grey with the invalid label and no share
 * button. Delete and share taps go to the LockTempPwdListener. On a device where selfDevice() is
 * false, delete is always hidden, and share is hidden for cards that are not grey as well.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.callback.LockTempPwdListener;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockTempPwdListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class LockTempPwdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stays null until setList is called. Every method treats null and empty the same way, as zero
     * items.
     */
    private List<LockTempPwdListResponse.LockTempPwdInfo> mList;
    private Context mContext;
    private LockTempPwdListener mListener;
    private LayoutInflater mLayoutInflater;
    /**
     * Only its selfDevice() result is used. It decides whether the delete and share icons are
     * shown, and it must be non-null once any row is bound.
     */
    private NewDeviceInfo deviceInfo;

    public LockTempPwdAdapter(Context mContext, NewDeviceInfo deviceInfo, LockTempPwdListener mListener) {
        this.mContext = mContext;
        this.mListener = mListener;
        this.deviceInfo = deviceInfo;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }


    /**
     * Stores the reference and rebinds all rows. Item types are read again from the new list.
     */
    public void setList(List<LockTempPwdListResponse.LockTempPwdInfo> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's own type number. When the list is empty the default is
        // returned, but getItemCount is then 0, so no row asks for it.
        if (mList != null && !mList.isEmpty()) {
            return mList.get(position).getType();
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Only type 1 maps to the one-time layout. Every other value, including the default 0,
        // falls through to the visitor layout and holder.
        if (viewType == 1) {
            view = mLayoutInflater.inflate(R.layout.item_temp_pwd_layout, parent, false);
            return new TempOneTimePwdViewHold(view);
        } else {
            view = mLayoutInflater.inflate(R.layout.item_visitor_pwd_layout, parent, false);
            return new TempVisitorPwdViewHold(view);
        }
    }


    @Override
    public int getItemCount() {
        return mList != null && !mList.isEmpty() ? mList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        if (mList != null && !mList.isEmpty()) {
            LockTempPwdListResponse.LockTempPwdInfo info = mList.get(position);
            // Joins the two time strings with the lock_to string. For example, effective "10:00"
            // and expired "12:00" become "10:00", then the lock_to text, then "12:00". Both card
            // types use this result.
            String effectiveTime = info.getEffectiveTime() + mContext.getString(R.string.lock_to) + info.getExpiredTime();
            if (holder instanceof TempOneTimePwdViewHold) {
                // Visibility is set both ways on every bind because a recycled holder may keep the
                // state from a previous item.
                if (!deviceInfo.selfDevice()){
                    ((TempOneTimePwdViewHold) holder).deleteImg.setVisibility(View.GONE);
                }else {
                    ((TempOneTimePwdViewHold) holder).deleteImg.setVisibility(View.VISIBLE);
                }
                ((TempOneTimePwdViewHold) holder).pwdTv.setText(info.getTempwd());
                ((TempOneTimePwdViewHold) holder).effectiveTv.setText(effectiveTime);
                // Status 1 repaints every text field grey, shows the invalid label, uses the grey
                // background and the grey delete icon, and hides share. Any other status restores
                // the white text, the card image and the normal delete icon. Both branches set the
                // same fields, so a recycled holder never keeps the look of its previous item.
                if (info.getStatus() == 1) {
                    ((TempOneTimePwdViewHold) holder).pwdStatusTv.setText(mContext.getString(R.string.lock_input_temp_pwd_invalid));
                    ((TempOneTimePwdViewHold) holder).shareImg.setVisibility(View.GONE);
                    ((TempOneTimePwdViewHold) holder).parentLayout.setBackgroundResource(R.drawable.bg_r16_ffeeeeee);
                    ((TempOneTimePwdViewHold) holder).pwdStatusTv.setTextColor(mContext.getResources().getColor(R.color.color_CCCCCC));
                    ((TempOneTimePwdViewHold) holder).pwdTv.setTextColor(mContext.getResources().getColor(R.color.color_CCCCCC));
                    ((TempOneTimePwdViewHold) holder).effectiveTv.setTextColor(mContext.getResources().getColor(R.color.color_CCCCCC));
                    ((TempOneTimePwdViewHold) holder).pwdTypeTv.setTextColor(mContext.getResources().getColor(R.color.color_CCCCCC));
                    ((TempOneTimePwdViewHold) holder).effectiveTitleTv.setTextColor(mContext.getResources().getColor(R.color.color_CCCCCC));
                    ((TempOneTimePwdViewHold) holder).deleteImg.setImageResource(R.mipmap.lock_gray_delete);

                } else {
                    ((TempOneTimePwdViewHold) holder).pwdStatusTv.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
                    ((TempOneTimePwdViewHold) holder).pwdTv.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
                    ((TempOneTimePwdViewHold) holder).effectiveTv.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
                    ((TempOneTimePwdViewHold) holder).pwdTypeTv.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
                    ((TempOneTimePwdViewHold) holder).effectiveTitleTv.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
                    ((TempOneTimePwdViewHold) holder).pwdStatusTv.setText(mContext.getString(R.string.lock_input_temp_pwd_effective));
                    ((TempOneTimePwdViewHold) holder).parentLayout.setBackgroundResource(R.mipmap.lock_one_time_pwd_bg);
                    ((TempOneTimePwdViewHold) holder).deleteImg.setImageResource(R.mipmap.lock_delete);
                    // Share appears only on cards that are not grey and only when selfDevice() is
                    // true.
                    if (!deviceInfo.selfDevice()) {
                        ((TempOneTimePwdViewHold) holder).shareImg.setVisibility(View.GONE);
                    } else {
                        ((TempOneTimePwdViewHold) holder).shareImg.setVisibility(View.VISIBLE);
                    }
                }

                ((TempOneTimePwdViewHold) holder).deleteImg.setOnClickListener(v -> {
                    // The position captured at bind time goes along with the item so the listener
                    // can locate the row it should remove.
                    if (mListener != null) {
                        mListener.deletePwd(info, position);
                    }
                });

                ((TempOneTimePwdViewHold) holder).shareImg.setOnClickListener(v -> {
                    // Only the item is passed, because sharing does not need the row's position.
                    if (mListener != null) {
                        mListener.sharePwd(info);
                    }
                });

            } else if (holder instanceof TempVisitorPwdViewHold) {
                // Same visibility rule as the one-time card: delete is shown only when
                // selfDevice() is true.
                if (!deviceInfo.selfDevice()){
                    ((TempVisitorPwdViewHold) holder).deleteImg.setVisibility(View.GONE);
                }else {
                    ((TempVisitorPwdViewHold) holder).deleteImg.setVisibility(View.VISIBLE);
                }
                ((TempVisitorPwdViewHold) holder).visitorPwdTv.setText(info.getTempwd());
                ((TempVisitorPwdViewHold) holder).visitorPwdEffectiveDurationTv.setText(effectiveTime);
                // Stays empty when the week field is empty or parses to a zero-length array, which
                // leaves the schedule line blank.
                String effectiveWeek = "";
                if (!TextUtils.isEmpty(info.getWeek())) {
                    Gson gson = new Gson();
                    // The week string must be a JSON array whose entries Gson can turn into single
                    // chars. A malformed string makes fromJson throw during binding.
                    char[] weekList = gson.fromJson(info.getWeek(), new TypeToken<char[]>() {}.getType());
                    if (weekList.length > 1) {
                        // Exactly seven entries are treated as every day. The output is the start
                        // and end time joined by "-" plus a fixed every-day suffix, and no weekday
                        // names are shown.
                        if (weekList.length == 7) {//选中了七天
                            effectiveWeek = info.getStartTime() + "-" + info.getEndTime() + "(每天)";
                        } else {
                            // From two to six entries, StringsUtil.getWeekResult builds the joined
                            // day text from the chars, and it follows the lock_week_unit prefix
                            // and comes before the time range.
                            String weekResult = StringsUtil.getWeekResult(weekList, mContext);
                            effectiveWeek = (mContext.getString(R.string.lock_week_unit) + weekResult + " " + info.getStartTime() + "-" + info.getEndTime());
                        }
                    } else if (weekList.length == 1) {
                        // A single entry is converted to a one-character string and looked up with
                        // getWeekName, then formatted the same way as the multi-day case.
                        String singleWeek = StringsUtil.getWeekName(String.valueOf(weekList[0]), mContext);
                        effectiveWeek = (mContext.getString(R.string.lock_week_unit) + singleWeek + " " + info.getStartTime() + "-" + info.getEndTime());
                    }
                }

                ((TempVisitorPwdViewHold) holder).visitorPwdEffectiveTv.setText(effectiveWeek);
                // Same status split as the one-time card, applied to the visitor card's seven text
                // fields and its visitor background image.
                if (info.getStatus() == 1) {
                    ((TempVisitorPwdViewHold) holder).visitorEffectiveDurationTitleTv.setTextColor(mContext.getResources().getColor(R.color.color_CCCCCC));
                    ((TempVisitorPwdViewHold) holder).visitorPwdEffectiveTv.setTextColor(mContext.getResources().getColor(R.color.color_CCCCCC));
                    ((TempVisitorPwdViewHold) holder).visitorPwdTypeTv.setTextColor(mContext.getResources().getColor(R.color.color_CCCCCC));
                    ((TempVisitorPwdViewHold) holder).visitorEffectiveTitleTv.setTextColor(mContext.getResources().getColor(R.color.color_CCCCCC));
                    ((TempVisitorPwdViewHold) holder).visitorPwdStatusTv.setTextColor(mContext.getResources().getColor(R.color.color_CCCCCC));
                    ((TempVisitorPwdViewHold) holder).visitorPwdTv.setTextColor(mContext.getResources().getColor(R.color.color_CCCCCC));
                    ((TempVisitorPwdViewHold) holder).visitorPwdEffectiveDurationTv.setTextColor(mContext.getResources().getColor(R.color.color_CCCCCC));
                    ((TempVisitorPwdViewHold) holder).visitorPwdStatusTv.setText(mContext.getString(R.string.lock_input_temp_pwd_invalid));
                    ((TempVisitorPwdViewHold) holder).shareImg.setVisibility(View.GONE);
                    ((TempVisitorPwdViewHold) holder).parentLayout.setBackgroundResource(R.drawable.bg_r16_ffeeeeee);
                    ((TempVisitorPwdViewHold) holder).deleteImg.setImageResource(R.mipmap.lock_gray_delete);
                } else {
                    ((TempVisitorPwdViewHold) holder).visitorEffectiveDurationTitleTv.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
                    ((TempVisitorPwdViewHold) holder).visitorPwdEffectiveTv.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
                    ((TempVisitorPwdViewHold) holder).visitorPwdTypeTv.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
                    ((TempVisitorPwdViewHold) holder).visitorEffectiveTitleTv.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
                    ((TempVisitorPwdViewHold) holder).visitorPwdStatusTv.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
                    ((TempVisitorPwdViewHold) holder).visitorPwdTv.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
                    ((TempVisitorPwdViewHold) holder).visitorPwdEffectiveDurationTv.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
                    ((TempVisitorPwdViewHold) holder).visitorPwdStatusTv.setText(mContext.getString(R.string.lock_input_temp_pwd_effective));
                    ((TempVisitorPwdViewHold) holder).parentLayout.setBackgroundResource(R.mipmap.lock_visitor_pwd_bg);
                    ((TempVisitorPwdViewHold) holder).deleteImg.setImageResource(R.mipmap.lock_delete);
                    // Share again requires a card that is not grey and an owned device.
                    if (!deviceInfo.selfDevice()) {
                        ((TempVisitorPwdViewHold) holder).shareImg.setVisibility(View.GONE);
                    } else {
                        ((TempVisitorPwdViewHold) holder).shareImg.setVisibility(View.VISIBLE);
                    }
                }

                ((TempVisitorPwdViewHold) holder).deleteImg.setOnClickListener(v -> {
                    // Delete and share are wired the same way as on the one-time card, with the
                    // info and position captured at bind time.
                    if (mListener != null) {
                        mListener.deletePwd(info, position);
                    }
                });

                ((TempVisitorPwdViewHold) holder).shareImg.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.sharePwd(info);
                    }
                });
            }

        }
    }

    /**
     * Holds the views of the one-time card. Its status text, background and delete icon are all
     * rewritten on each bind.
     */
    static class TempOneTimePwdViewHold extends RecyclerView.ViewHolder {
        private ConstraintLayout parentLayout;
        private AppCompatTextView pwdTv;
        private AppCompatTextView pwdStatusTv;
        private AppCompatTextView effectiveTv;
        private AppCompatTextView pwdTypeTv;
        private AppCompatTextView effectiveTitleTv;
        private AppCompatImageView shareImg;
        private AppCompatImageView deleteImg;

        public TempOneTimePwdViewHold(@NonNull @NotNull View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.lock_pwd_layout);
            shareImg = itemView.findViewById(R.id.lock_pwd_share_img);
            deleteImg = itemView.findViewById(R.id.lock_pwd_delete_img);
            pwdTv = itemView.findViewById(R.id.lock_pwd_tv);
            pwdStatusTv = itemView.findViewById(R.id.lock_pwd_status_tv);
            effectiveTv = itemView.findViewById(R.id.lock_effective_time_tv);
            pwdTypeTv = itemView.findViewById(R.id.lock_pwd_type_tv);
            effectiveTitleTv = itemView.findViewById(R.id.lock_effective_tv);
        }
    }

    /**
     * Holds the visitor card's views, including the extra schedule line and the duration line with
     * their title labels.
     */
    static class TempVisitorPwdViewHold extends RecyclerView.ViewHolder {
        private ConstraintLayout parentLayout;
        private AppCompatImageView shareImg;
        private AppCompatImageView deleteImg;
        private AppCompatTextView visitorPwdTv;
        private AppCompatTextView visitorPwdStatusTv;
        private AppCompatTextView visitorPwdEffectiveTv;
        private AppCompatTextView visitorPwdEffectiveDurationTv;
        private AppCompatTextView visitorPwdTypeTv;
        private AppCompatTextView visitorEffectiveTitleTv;
        private AppCompatTextView visitorEffectiveDurationTitleTv;

        public TempVisitorPwdViewHold(@NonNull @NotNull View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.lock_visitor_pwd_layout);
            shareImg = itemView.findViewById(R.id.lock_visitor_pwd_share_img);
            deleteImg = itemView.findViewById(R.id.lock_visitor_pwd_delete_img);
            visitorPwdTv = itemView.findViewById(R.id.lock_visitor_pwd_tv);
            visitorPwdStatusTv = itemView.findViewById(R.id.lock_visitor_pwd_status_tv);
            visitorPwdEffectiveTv = itemView.findViewById(R.id.lock_visitor_effective_time_tv);
            visitorPwdEffectiveDurationTv = itemView.findViewById(R.id.lock_visitor_effective_duration_tv);
            visitorPwdTypeTv = itemView.findViewById(R.id.lock_visitor_pwd_type_tv);
            visitorEffectiveTitleTv = itemView.findViewById(R.id.lock_visitor_effective_tv);
            visitorEffectiveDurationTitleTv = itemView.findViewById(R.id.lock_visitor_effective_duration_title_tv);
        }
    }
}
