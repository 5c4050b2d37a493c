/*
 * A generic bottom popup with the same search-and-select flow as the device list, for any
 * BottomListBean type. Items are filtered by name or id string. Empty text resets the list
 * straight from the text watcher, so getKeyword ignores empty keywords. A tap is resolved by
 * finding the tapped item in the full list, and the tapped row view is also marked selected. The
 * item flags and the row view states are kept separately, through setSelect and oldSelectView.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.adapter.BottomListPopupAdapter;
import com.belvirex.lib_common_ui.bean.BottomListBean;
import com.belvirex.lib_common_ui.callback.OnItemClickListener;
import com.belvirex.lib_common_ui.util.KeyBoardUtils;
import com.belvirex.lib_common_ui.util.OptionSearch;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class BottomListPopup<T extends BottomListBean> extends MyAutoBottomPopup implements OptionSearch.IFinishListener {

    /**
     * Kept as the caller's own list; select flags are written into its items.
     */
    private List<T> mDatas;
    private BottomListPopupAdapter<T> adapter;
    private TextView mTitleTV;
    /**
     * The row view last marked selected, remembered so the next tap can unmark it.
     */
    private View oldSelectView = null;

    /**
     * The last search result; cleared whenever the text becomes empty.
     */
    private List<T> tempData = new ArrayList<>();
    private AppCompatEditText mSearchET;
    private AppCompatImageView mSearchCloseImgV;
    private RelativeLayout mSearchLayout;

    private OptionSearch mOptionSearch;

    public BottomListPopup(Context context, List<T> datas) {
        super(context, R.style.MyBotDialog);
        this.mDatas = datas;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_ring_type, null);

        mTitleTV = contentView.findViewById(R.id.tv_title);
        mSearchLayout = contentView.findViewById(R.id.rl_search);
        mSearchET = contentView.findViewById(R.id.et_search);
        mSearchCloseImgV = contentView.findViewById(R.id.img_close);

        mSearchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mSearchCloseImgV.setVisibility(TextUtils.isEmpty(s)?View.GONE:View.VISIBLE);
                // Empty text restores the full list here at once, because getKeyword skips empty
                // keywords.
                if (TextUtils.isEmpty(s) && adapter != null) {
                    tempData.clear();
                    adapter.setData(mDatas);
                }
                if (mOptionSearch != null) {
                    mOptionSearch.optionSearch(s.toString());
                }
            }
        });

        // Setting the text to "" also fires the watcher above, which clears tempData too.
        mSearchCloseImgV.setOnClickListener((view -> {
            if (mSearchET != null) {
                mSearchET.setText("");
                mSearchET.clearFocus();
            }
            tempData.clear();
            adapter.setData(mDatas);
        }));


        contentView.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        adapter = new BottomListPopupAdapter<>(mDatas);
        RecyclerView rcyDate = contentView.findViewById(R.id.rcy_date);
        rcyDate.setAdapter(adapter);
        adapter.setOnItemClickListener((itemView, position, o) -> {
                //遍历其他的数据都设为未选中
                for (int i = 0; i < mDatas.size(); i++) {
                    mDatas.get(i).setSelect(false);
                }
                //当前选择项选中
                int realPosition = mDatas.indexOf(o);
                mDatas.get(realPosition).setSelect(true);

                // Moves the highlight from the previously tapped row view to this one.
                if (oldSelectView != null) {
                    oldSelectView.setSelected(false);
                }
                itemView.setSelected(true);
                oldSelectView = itemView;
                if (mSearchET != null) {
                    // This empty text fires the watcher, which drops the filter before the adapter
                    // is reset.
                    mSearchET.setText("");
                    mSearchET.clearFocus();
                    KeyBoardUtils.hideInputMethodWindow(context, mSearchET);
                    adapter.setData(mDatas);
                }
                if (onItemClickListener != null) {
                    // The listener gets the index in the full list.
                    onItemClickListener.onClick(itemView, realPosition, o);
                }
        });
        setRadius(QMUIDisplayHelper.dp2px(context, 16));
        setCanceledOnTouchOutside(true);
        addContentView(contentView);
    }

    public void setTitle(String mTitle) {
        if (mTitle != null && mTitleTV != null)
            this.mTitleTV.setText(mTitle);
    }

    public void showSearchView(boolean isShow) {
        if (mSearchLayout == null) return;
        mSearchLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow && mOptionSearch == null) {
            // Created once, the first time the bar is shown; later calls reuse it.
            mOptionSearch = new OptionSearch(Looper.myLooper());
            mOptionSearch.setListener(this);
        }
    }

    /**
     * ringType must be a valid index into mDatas, or get throws.
     */
    public void showAndSelect(int ringType) {
        selectPosition(ringType);
        super.show();
    }

    private void selectPosition(int position) {
        for (T it : mDatas) {
            it.setSelect(false);
        }
        mDatas.get(position).setSelect(true);
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void show() {
        super.show();
        // Refreshes rows so flags set from outside are drawn.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * 监听
     */
    private OnItemClickListener<T> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<T> mListener) {
        onItemClickListener = mListener;
    }


    @Override
    public void getKeyword(String opValue) {
        // Empty keywords are already handled by the text watcher, so they are ignored here.
        if (TextUtils.isEmpty(opValue)) return;
        startSearch(opValue);
    }

    /**
     * Rebuilds tempData on each call from a case-sensitive substring match on getName or getIdStr.
     */
    private void startSearch(String opValue) {
        if (mDatas == null) return;
        tempData.clear();
        for (T it : mDatas) {
            if (it.getName().contains(opValue) || it.getIdStr().contains(opValue)) {
                tempData.add(it);
            }
        }
        adapter.setData(tempData);
    }
}
