/*
 * Shows a list of whole-number durations as "<n>s" rows and highlights the row whose value equals
 * the chosen time. A tap on a row only reports that row's value to the LockCloseScreenListener.
 * The highlight moves only when the owner passes the value back through seChooseTime, which
 * rebinds every row.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.callback.LockCloseScreenListener;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class LockCloseScreenTimeAdapter extends RecyclerView.Adapter<LockCloseScreenTimeAdapter.CloseScreenViewHold> {

    private List<Integer> mList;
    private Context mContext;
    private final LayoutInflater layoutInflater;
    private LockCloseScreenListener listener;
    /**
     * The highlight is matched by value, not by position. It starts at 10, so a list holding 10
     * shows that row highlighted before any choice is made.
     */
    private int mChooseTime = 10;

    public LockCloseScreenTimeAdapter(Context mContext, List<Integer> mList, LockCloseScreenListener listener) {
        this.mContext = mContext;
        this.layoutInflater = LayoutInflater.from(mContext);
        this.mList = mList;
        this.listener = listener;
    }

    @NonNull
    @NotNull
    @Override
    public CloseScreenViewHold onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new CloseScreenViewHold(layoutInflater.inflate(R.layout.item_single_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull CloseScreenViewHold holder, int position) {
        if (mList != null && !mList.isEmpty()) {
            // The integer gets a literal "s" suffix, so 30 is shown as "30s". Rows whose value
            // equals mChooseTime are colored color_0099FF and all other rows color_1A1A1A.
            holder.mNameTv.setText(String.valueOf(mList.get(position)) + "s");
            if (mChooseTime == mList.get(position)) {
                holder.mNameTv.setTextColor(mContext.getResources().getColor(R.color.color_0099FF));
            } else {
                holder.mNameTv.setTextColor(mContext.getResources().getColor(R.color.color_1A1A1A));
            }
            // Setting a new listener on every bind replaces the one from the row this recycled
            // holder showed before.
            holder.mParentView.setOnClickListener(v -> {
                if (listener != null) {
                    // Only the value goes out. The row does not recolor itself, so the caller must
                    // call seChooseTime for the tap to show.
                    listener.chooseTime(mList.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList != null && !mList.isEmpty() ? mList.size() : 0;
    }

    /**
     * Rebinding every row clears the color of the previously chosen row as well as coloring the
     * new one.
     */
    public void seChooseTime(int chooseTime) {
        mChooseTime = chooseTime;
        notifyDataSetChanged();
    }

    static class CloseScreenViewHold extends RecyclerView.ViewHolder {
        private AppCompatTextView mNameTv;
        private View mParentView;

        public CloseScreenViewHold(@NonNull @NotNull View itemView) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.close_time_tv);
            mParentView = itemView;
        }
    }
}
