/*
 * Builds its title row and day grid in code, and keeps the shown month in a Calendar plus the
 * selected day as a yyyy-MM-dd string. Every change of month or selection goes through refresh,
 * which rebuilds the full list of DayInfo cells and hands it to the adapter. The adapter's click
 * handler updates selection in place and reports the picked day to OnItemClickListener; the title
 * arrows and setSelectDay move the month.
 */
package com.belvirex.lib_common_ui.view.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.adapter.CommonViewHolder;
import com.belvirex.lib_common_ui.callback.OnItemClickListener;
import com.belvirex.lib_common_ui.databinding.ItemDatePickerBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Month calendar: a title with the month and arrows to the previous / next month (not past the
 * current one), and a 7-column grid of days. Days after today cannot be picked; picking a day
 * selects it and reports its DayInfo. An optional close button reports to CloseClickListener.
 */
public class DatePickerView extends LinearLayout {

    public interface CloseClickListener {
        void onClose();
    }

    private final TextView mMonthTv;
    private final ImageView mNextIv;
    private final ImageView mCloseIv;
    private final DayAdapter mAdapter = new DayAdapter();
    /**
     * Starts at the current month; only its year and month matter, because refresh works on a copy
     * set to day 1.
     */
    private final Calendar mMonth = Calendar.getInstance();
    /**
     * Empty means nothing selected; no generated date equals it.
     */
    private String mSelectDay = "";
    private OnItemClickListener<DayInfo> mOnItemClickListener;
    private CloseClickListener mCloseClickListener;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        int pad = dp(12);
        LinearLayout title = new LinearLayout(context);
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setPadding(pad, pad, pad, pad);
        ImageView preIv = arrow(context, "<");
        mMonthTv = new TextView(context);
        mMonthTv.setGravity(Gravity.CENTER);
        mMonthTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mNextIv = arrow(context, ">");
        mCloseIv = new ImageView(context);
        mCloseIv.setImageResource(R.drawable.ic_close);
        mCloseIv.setVisibility(GONE);
        // Arrows and close button are fixed 32 dp squares; the month label takes the remaining
        // width through its weight of 1.
        title.addView(preIv, new LayoutParams(dp(32), dp(32)));
        title.addView(mMonthTv, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        title.addView(mNextIv, new LayoutParams(dp(32), dp(32)));
        title.addView(mCloseIv, new LayoutParams(dp(32), dp(32)));
        addView(title, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        RecyclerView grid = new RecyclerView(context);
        // Seven columns, so each row of the grid is one week starting on Sunday.
        grid.setLayoutManager(new GridLayoutManager(context, 7));
        grid.setAdapter(mAdapter);
        addView(grid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        preIv.setOnClickListener(v -> {
            // Going back has no lower limit; Calendar.add clamps the day, e.g. March 31 becomes
            // February 28 or 29, which does not matter here.
            mMonth.add(Calendar.MONTH, -1);
            refresh();
        });
        mNextIv.setOnClickListener(v -> {
            // The check here blocks moving past the current month even though refresh also
            // disables this arrow.
            if (!isCurrentMonth()) {
                mMonth.add(Calendar.MONTH, 1);
                refresh();
            }
        });
        mCloseIv.setOnClickListener(v -> {
            if (mCloseClickListener != null) {
                mCloseClickListener.onClose();
            }
        });
        refresh();
    }

    public void setOnItemClickListener(OnItemClickListener<DayInfo> listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnCloseClickListener(CloseClickListener listener) {
        this.mCloseClickListener = listener;
    }

    public void setIsVisibilityClose(boolean visible) {
        mCloseIv.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Selects the day (yyyy-MM-dd) and shows its month; other text keeps the current month.
     */
    public void setSelectDay(String day) {
        // Null becomes empty, and only a strict yyyy-MM-dd date moves the calendar; other text
        // keeps the month but still becomes the selection string.
        mSelectDay = day == null ? "" : day;
        Date date = CalendarUtil.parse(mSelectDay);
        if (date != null) {
            mMonth.setTime(date);
        }
        refresh();
    }

    private boolean isCurrentMonth() {
        Calendar now = Calendar.getInstance();
        // Compares year and month only, against the device clock at call time.
        return mMonth.get(Calendar.YEAR) == now.get(Calendar.YEAR) && mMonth.get(Calendar.MONTH) == now.get(Calendar.MONTH);
    }

    private void refresh() {
        mMonthTv.setText(new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(mMonth.getTime()));
        // Disabled in the current month so the arrow looks inactive, in addition to the click
        // check.
        mNextIv.setEnabled(!isCurrentMonth());
        String today = CalendarUtil.format(Calendar.getInstance());
        List<DayInfo> days = new ArrayList<>();
        Calendar c = (Calendar) mMonth.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        // One placeholder per weekday before the 1st: if the 1st is a Wednesday, DAY_OF_WEEK is 4,
        // giving three placeholders for Sunday to Tuesday.
        for (int i = Calendar.SUNDAY; i < c.get(Calendar.DAY_OF_WEEK); i++) {
            days.add(new DayInfo());
        }
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= max; d++) {
            c.set(Calendar.DAY_OF_MONTH, d);
            DayInfo info = new DayInfo();
            info.setDate(CalendarUtil.format(c));
            // Datenew holds month and day only, e.g. 2024-03-05 gives 03-05.
            info.setDatenew(info.getDate().substring(5));
            info.setDay(String.valueOf(d));
            // yyyy-MM-dd strings compare in date order.
            info.setEnable(info.getDate().compareTo(today) <= 0);
            info.setSelect(info.getDate().equals(mSelectDay));
            days.add(info);
        }
        mAdapter.setData(days);
    }

    private ImageView arrow(Context context, String desc) {
        ImageView iv = new ImageView(context);
        iv.setImageResource(R.drawable.ic_return_back);
        iv.setContentDescription(desc);
        // Both arrows use the same back icon; the next arrow is turned 180 degrees to point the
        // other way, and the symbol doubles as its content description.
        if (">".equals(desc)) {
            iv.setRotation(180);
        }
        return iv;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class DayAdapter extends RecyclerView.Adapter<CommonViewHolder> {
        private List<DayInfo> data = new ArrayList<>();

        void setData(List<DayInfo> data) {
            // The list is stored, not copied, so the click handler's selection changes alter the
            // same DayInfo objects refresh built.
            this.data = data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemDatePickerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_date_picker, parent, false);
            return new CommonViewHolder(binding.getRoot());
        }

        @Override
        public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
            // Reuses the binding attached when the row was inflated; a row without one is left
            // unbound.
            ItemDatePickerBinding binding = DataBindingUtil.getBinding(holder.itemView);
            if (binding == null) {
                return;
            }
            DayInfo info = data.get(position);
            binding.setDateBean(info);
            binding.executePendingBindings();
            binding.getRoot().setOnClickListener(v -> {
                // Cells with an empty date and days not enabled ignore clicks. A valid click marks
                // only this DayInfo as selected, redraws every cell, and stores its date so a
                // later refresh keeps the selection.
                if (info.getDate().isEmpty() || !info.isEnable()) {
                    return;
                }
                mSelectDay = info.getDate();
                for (DayInfo it : data) {
                    it.setSelect(it == info);
                }
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, holder.getAdapterPosition(), info);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
