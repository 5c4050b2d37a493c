/*
 * Flattens the hours into one row list of titles and events, and getItemViewType tells them apart
 * by class. Every row is a TextView built in code. The checked, paused and ended states are single
 * adapter fields, so at most one row is checked; each change redraws only the old and new rows
 * through notifyItemChanged. A click reports the row's current adapter position and its event's
 * start and end times to the listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.event_list;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * SD event list in a grid: a title row per hour (view type 0, the whole row) followed by a cell per
 * event (view type 1) showing its start time. The cell being played is marked checked; it shows
 * "paused" while playback is paused and "ended" once played to the end.
 */
public class EventListRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, long startTime, long endTime, EventListInfo.VideoContent videoContent);

        /** Selection changed in edit mode; this list has no edit mode, so it is never called here. */
        void onIsSelect();
    }

    static final int TYPE_TITLE = 0;
    static final int TYPE_EVENT = 1;

    private final Context mContext;
    /** Rows in display order: a String title or a VideoContent. */
    private final List<Object> mRows = new ArrayList<>();
    private OnItemClickListener mListener;
    /**
     * -1 means no row; this indexes mRows, so it counts title rows too.
     */
    private int mCheckedPos = -1;
    /**
     * Paused and ended belong to whichever row is checked, and setPosition clears both.
     */
    private boolean mPaused;
    private boolean mEnded;

    public EventListRecycleAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /** Replaces the list with the given hours. */
    public void setData(List<EventListInfo> infos) {
        mRows.clear();
        if (infos != null) {
            for (EventListInfo info : infos) {
                mRows.add(info.title);
                mRows.addAll(info.videoContents);
            }
        }
        // Positions from the old data would point at different rows, so the check mark is dropped.
        mCheckedPos = -1;
        notifyDataSetChanged();
    }

    public void clearData() {
        setData(null);
    }

    /** Marks position as the event being played (checked) or not. */
    public void setPosition(int position, boolean checked) {
        int old = mCheckedPos;
        // Checking moves the mark to this row. Unchecking clears it only if this row held it;
        // otherwise it stays where it was. For example, with row 5 checked, setPosition(3, false)
        // keeps 5.
        mCheckedPos = checked ? position : (position == mCheckedPos ? -1 : mCheckedPos);
        mPaused = false;
        mEnded = false;
        // Redraws both the old and the new row; refresh ignores -1 and positions past the end.
        refresh(old);
        refresh(position);
    }

    /** The checked event's playback is paused (true) or playing (false). */
    public void setPositionPause(int position, boolean pause) {
        if (position == mCheckedPos) {
            mPaused = pause;
            refresh(position);
        }
    }

    /** Checked state of position, and whether its playback reached the end. */
    public void updateCheckUI(int position, boolean checked, boolean end) {
        setPosition(position, checked);
        // Set after setPosition, which resets it, and kept only while the row is checked;
        // unchecking with end true leaves it false.
        mEnded = checked && end;
        refresh(position);
    }

    private void refresh(int position) {
        if (position >= 0 && position < mRows.size()) {
            notifyItemChanged(position);
        }
    }

    public Object getItem(int position) {
        return mRows.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a VideoContent, which means the title strings, is a title row.
        return mRows.get(position) instanceof EventListInfo.VideoContent ? TYPE_EVENT : TYPE_TITLE;
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are built in code, with 8 dp padding; event cells are centred and titles
        // start-aligned.
        TextView tv = new TextView(mContext);
        float density = mContext.getResources().getDisplayMetrics().density;
        int pad = (int) (8 * density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(viewType == TYPE_EVENT ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView tv = (TextView) holder.itemView;
        Object row = mRows.get(position);
        // Title rows drop any click listener and selection left over from a recycled event view.
        if (!(row instanceof EventListInfo.VideoContent)) {
            tv.setText(String.valueOf(row));
            tv.setOnClickListener(null);
            tv.setSelected(false);
            return;
        }
        EventListInfo.VideoContent item = (EventListInfo.VideoContent) row;
        // Selected marks the checked cell; activated is true only for the checked cell while it is
        // paused or ended.
        boolean checked = position == mCheckedPos;
        tv.setText(hhmmss(item.startTime));
        tv.setSelected(checked);
        tv.setActivated(checked && (mPaused || mEnded));
        tv.setTextColor(checked ? Color.parseColor("#0090FF") : Color.DKGRAY);
        tv.setOnClickListener(v -> {
            // Reads the position at click time rather than at bind time, since rows may have
            // moved; NO_POSITION during a pending update is ignored.
            int pos = holder.getAdapterPosition();
            if (mListener != null && pos != RecyclerView.NO_POSITION) {
                mListener.onItemClick(v, pos, item.startTime, item.endTime, item);
            }
        });
    }

    static String hhmmss(long seconds) {
        // For example, 3725 s gives 01:02:05; hours are not wrapped at 24.
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
