/*
 * A bottom popup that lists device entries, marks one as selected and can narrow the list by typed
 * text. Typed text goes from the search field to OptionSearch. Results come back through
 * getKeyword, which filters mDatas into tempData and gives that list to the adapter. The selection
 * is stored as a flag on each data item. A tap on a filtered row is mapped back to its index in
 * the full list before the outside listener hears about it. OptionSearch exists only after
 * showSearchView(true), so until then typing only shows or hides the clear icon.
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
import com.belvirex.lib_common_ui.adapter.BottomDeviceListAdapter;
import com.belvirex.lib_common_ui.callback.OnItemClickListener;
import com.belvirex.lib_common_ui.util.KeyBoardUtils;
import com.belvirex.lib_common_ui.util.OptionSearch;
import com.raldatro.lib_common_data.bean.v3.DeviceResponse;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class BottomDeviceListDialog extends MyAutoBottomPopup implements OptionSearch.IFinishListener {

    /**
     * The caller's list is stored as given, not copied, so the select flags set here are visible
     * to the caller.
     */
    private List<DeviceResponse.DeviceData> mDatas;
    private BottomDeviceListAdapter adapter;
    private TextView mTitleTV;

    /**
     * Holds the current search matches; when empty, the click handler treats adapter positions as
     * indexes into mDatas.
     */
    private List<DeviceResponse.DeviceData> tempData = new ArrayList<>();
    private AppCompatEditText mSearchET;
    private AppCompatImageView mSearchCloseImgV;
    private RelativeLayout mSearchLayout;
    /**
     * Stays null until showSearchView(true) creates it; every use checks for null.
     */
    private OptionSearch mOptionSearch;

    public BottomDeviceListDialog(Context context, List<DeviceResponse.DeviceData> datas) {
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
                // The clear icon shows only while there is text; the text is then passed to the
                // search helper if one exists.
                mSearchCloseImgV.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                if (mOptionSearch != null) {
                    mOptionSearch.optionSearch(s.toString());
                }
            }
        });

        // Clearing restores the full list at once instead of waiting for the search callback to
        // see the empty text.
        mSearchCloseImgV.setOnClickListener((view -> {
            if (mSearchET != null) {
                mSearchET.setText("");
                mSearchET.clearFocus();
            }
            tempData.clear();
            adapter.setData(mDatas);
        }));


        contentView.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        adapter = new BottomDeviceListAdapter(mDatas);
        RecyclerView rcyDate = contentView.findViewById(R.id.rcy_date);
        rcyDate.setAdapter(adapter);
        // The position is relative to the list being shown. For example, with full list [A, B, C]
        // and filter result [C], position 0 gives C, and indexOf returns 2.
        adapter.setOnItemClickListener((itemView, position, o) -> {
                DeviceResponse.DeviceData clicked = tempData.isEmpty() ? mDatas.get(position) : tempData.get(position);
                // List.indexOf matches by equals, so if two items are equal, the first one's index
                // is used.
                int fullPosition = mDatas.indexOf(clicked);
                //遍历其他的数据都设为未选中
                for (int i = 0; i < mDatas.size(); i++) {
                    mDatas.get(i).setSelect(false);
                }
                //当前选择项选中
                mDatas.get(fullPosition).setSelect(true);
                if (mSearchET != null) {
                    // getKeyword handles empty text only after the search delay, so the full list
                    // is set back explicitly below.
                    mSearchET.setText("");
                    mSearchET.clearFocus();
                    // Hides the soft keyboard after the pick, so the popup is fully visible again.
                    KeyBoardUtils.hideInputMethodWindow(context, mSearchET);
                    tempData.clear();
                    adapter.setData(mDatas);
                }
                // The listener gets the full-list index, never the filtered position.
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(itemView, fullPosition, o);
                }
        });
        // Rounds the popup corners by 16dp, converted to pixels for this screen.
        setRadius(QMUIDisplayHelper.dp2px(context, 16));
        setCanceledOnTouchOutside(true);
        addContentView(contentView);
    }

    public void setTitle(String mTitle) {
        if (mTitle != null && mTitleTV != null)
            this.mTitleTV.setText(mTitle);
    }

    /**
     * Hiding the bar keeps any existing OptionSearch. Only the first call with true creates one,
     * bound to the calling thread's looper.
     */
    public void showSearchView(boolean isShow) {
        if (mSearchLayout == null) return;
        mSearchLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow && mOptionSearch == null) {
            mOptionSearch = new OptionSearch(Looper.myLooper());
            mOptionSearch.setListener(this);
        }
    }

    /**
     * ringType is used as an index into mDatas; a value outside 0..size-1 makes get throw
     * IndexOutOfBoundsException.
     */
    public void showAndSelect(int ringType) {
        selectPosition(ringType);
        super.show();
    }

    /**
     * Clears every flag and then sets one, so at most one item is marked after this runs.
     */
    private void selectPosition(int position) {
        for (DeviceResponse.DeviceData it : mDatas) {
            it.setSelect(false);
        }
        mDatas.get(position).setSelect(true);
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void show() {
        // Redraws the rows on each show, so select flags changed while hidden appear.
        super.show();
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * 监听
     */
    private OnItemClickListener<DeviceResponse.DeviceData> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<DeviceResponse.DeviceData> mListener) {
        onItemClickListener = mListener;
    }


    /**
     * Called back by OptionSearch, to which this dialog is registered as listener; non-empty
     * keywords go on to filtering.
     */
    @Override
    public void getKeyword(String opValue) {
        // An empty keyword restores the full list.
        if (TextUtils.isEmpty(opValue)) {
            tempData.clear();
            adapter.setData(mDatas);
            return;
        }
        startSearch(opValue);
    }

    /**
     * Matching is a case-sensitive substring test on label or value. For example, keyword "12"
     * matches label "Cam12" or value "0123". If nothing matches, the adapter gets an empty list.
     */
    private void startSearch(String opValue) {
        if (mDatas == null) return;
        tempData.clear();
        for (DeviceResponse.DeviceData it : mDatas) {
            if (it.getDeviceLabel().contains(opValue) || it.getDeviceValue().contains(opValue)) {
                tempData.add(it);
            }
        }
        adapter.setData(tempData);
    }
}
