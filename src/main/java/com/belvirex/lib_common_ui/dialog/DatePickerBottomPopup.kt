/*
 * Builds a bottom sheet around a data-bound date picker and pre-selects the given date string. Day
 * clicks and the picker's own close button are passed on to the optional listener properties,
 * while the close image dismisses the sheet directly.
 */
package com.belvirex.lib_common_ui.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.belvirex.lib_common_ui.R
import com.belvirex.lib_common_ui.callback.OnItemClickListener
import com.belvirex.lib_common_ui.databinding.PopupDatePickerBottomBinding
import com.belvirex.lib_common_ui.view.datepicker.DatePickerView
import com.belvirex.lib_common_ui.view.datepicker.DayInfo
import com.qmuiteam.qmui.util.QMUIDisplayHelper

/**
 * @Description: 从底部弹出的日期的popup
 */
class DatePickerBottomPopup(
    mContext: Context,
    date:String
) : MyAutoBottomPopup(mContext, R.style.MyBotDialog) {

    val date: String
    var onItemClickListener : OnItemClickListener<DayInfo>?=null
    var closeClickListener : DatePickerView.CloseClickListener?=null
    var binding: PopupDatePickerBottomBinding?=null
    init {
        this.date = date
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popup_date_picker_bottom,null,false)
        binding?.let {
            // The lambda reads onItemClickListener at click time, so the listener can be assigned
            // after construction; until then clicks are dropped.
            it.datePicker.setOnItemClickListener{view, position, t ->
                onItemClickListener?.onClick(view,position,t)
            }
            it.datePicker.setSelectDay(date)
        }
        binding?.let {
            // Only forwards to closeClickListener; the sheet stays open unless that listener
            // dismisses it.
            it.datePicker.setOnCloseClickListener{
                closeClickListener?.onClose()
            }
        }

        binding?.let {
            it.closeImg.setOnClickListener{
                dismiss()
            }
        }

        // 16dp is converted to pixels for the current screen density.
        setRadius(QMUIDisplayHelper.dp2px(mContext, 16))
        setCanceledOnTouchOutside(true)
        addContentView(binding!!.root)
    }

    fun setSelectDay(day:String){
        binding?.let {
            it.datePicker.setSelectDay(day)
        }
    }

    /**
     * Passes the flag to the picker, which shows or hides its close control.
     */
    fun setClose(visibility:Boolean){
        binding?.let {
            it.datePicker.setIsVisibilityClose(visibility)
        }
    }
}
