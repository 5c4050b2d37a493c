/*
 * Shows DownloadVideoMonitor's queue in a RecyclerView built in code, one TextView row per task
 * with its date and state. When the view is created it registers a listener and fetches the
 * current tasks. Listener events keep mTasks in step: new tasks are appended once, removed and
 * finished ones dropped, and progress and failures redrawn per row. The listener is unregistered
 * with the view. Tapping a failed row retries it and takes the monitor's returned list; a long
 * press asks the monitor to remove every task with the same video id.
 */
package com.belvirex.qiaoanzhilian.ali.view.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadTask;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadVideoMonitor;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * "Downloading" page of the local videos screen: the cloud videos in the download queue with their
 * progress. A failed one is retried by a tap; a long press takes a video out of the queue.
 */
public class VideoDownloadFragment extends Fragment {

    /**
     * The adapter's data; contains, indexOf and remove match tasks through DownloadTask's equals.
     */
    private final List<DownloadTask> mTasks = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    private TextView mEmpty;

    private final DownloadVideoMonitor.DownloadListener mListener = new DownloadVideoMonitor.DownloadListener() {
        @Override
        public void onStart(@NonNull DownloadTask downloadTask) {
            refresh(downloadTask);
        }

        @Override
        public void onProgress(@NonNull DownloadTask downloadTask) {
            refresh(downloadTask);
        }

        @Override
        public void onNewTask(@NonNull List<DownloadTask> downloadTask) {
            for (DownloadTask t : downloadTask) {
                // Skips tasks already listed, so a task reported twice shows once.
                if (!mTasks.contains(t)) {
                    mTasks.add(t);
                }
            }
            update();
        }

        @Override
        public void onRemove(@NonNull List<DownloadTask> downloadTask) {
            mTasks.removeAll(downloadTask);
            update();
        }

        @Override
        public void onSuccess(@NonNull DownloadTask downloadTask) {
            // A finished task leaves the list.
            mTasks.remove(downloadTask);
            update();
        }

        @Override
        public void onFailure(@NonNull DownloadTask downloadTask) {
            // A failed task stays in the list and is redrawn with the failure text, so it can be
            // tapped to retry.
            refresh(downloadTask);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        mEmpty = new TextView(inflater.getContext());
        mEmpty.setGravity(Gravity.CENTER);
        mEmpty.setText(R.string.not_more_data);
        root.addView(mEmpty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView rv = new RecyclerView(inflater.getContext());
        rv.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView tv = new TextView(parent.getContext());
                // Converts 12 dp to pixels; at density 3 this gives 36 px.
                int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
                tv.setPadding(pad, pad, pad, pad);
                return new RecyclerView.ViewHolder(tv) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                DownloadTask task = mTasks.get(position);
                TextView tv = (TextView) holder.itemView;
                // Status 2 shows the failure text and status 1 the progress, for example "40%" at
                // progress 40; any other status shows the downloading text.
                String state = task.getStatus() == 2 ? getString(R.string.video_download_failure)
                        : task.getStatus() == 1 ? task.getProgress() + "%" : getString(R.string.video_downloading);
                // The date and two spaces come first; a null date is left out.
                tv.setText((task.getDate() == null ? "" : task.getDate() + "  ") + state);
                tv.setOnClickListener(v -> {
                    if (task.getStatus() == 2) {
                        // The retry result replaces the whole list.
                        DownloadVideoMonitor.retryDownload(task, list -> {
                            mTasks.clear();
                            mTasks.addAll(list);
                            update();
                            return Unit.INSTANCE;
                        });
                    }
                });
                tv.setOnLongClickListener(v -> {
                    // Collects every queued task with this task's video id. mTasks itself is not
                    // changed here, only through the monitor's callbacks.
                    List<DownloadTask> same = new ArrayList<>();
                    for (DownloadTask t : mTasks) {
                        if (t.getVideoId().equals(task.getVideoId())) {
                            same.add(t);
                        }
                    }
                    DownloadVideoMonitor.removeTasks(same);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                });
            }

            @Override
            public int getItemCount() {
                return mTasks.size();
            }
        };
        rv.setAdapter(mAdapter);
        // A height of 0 with weight 1 lets the list fill the space below the empty text.
        root.addView(rv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered before the first fetch; when the fetch returns, it replaces whatever the
        // listener had added.
        DownloadVideoMonitor.registerDownloadListener(mListener);
        DownloadVideoMonitor.getDownloadTasks(list -> {
            mTasks.clear();
            mTasks.addAll(list);
            update();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the views go, so no event touches a dead adapter.
        DownloadVideoMonitor.unRegisterDownLoadListener(mListener);
        super.onDestroyView();
    }

    private void refresh(DownloadTask task) {
        // A task the list does not hold yet is appended; a known one redraws only its own row.
        int i = mTasks.indexOf(task);
        if (i < 0) {
            mTasks.add(task);
            update();
        } else if (mAdapter != null) {
            mAdapter.notifyItemChanged(i);
        }
    }

    private void update() {
        // Before onCreateView only mTasks changes; the first later update shows it.
        if (mAdapter == null) {
            return;
        }
        mAdapter.notifyDataSetChanged();
        mEmpty.setVisibility(mTasks.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
