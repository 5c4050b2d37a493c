package com.belvirex.lib_common_ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.belvirex.lib_common_ui.R

/**
 * @Description: 通用的居中的弹出框
 */
class CommonCenterDialog : DialogFragment {
    /**
     * Both values are kept as fields instead of fragment arguments; the layout and callback come
     * from the constructor.
     */
    val layoutId: Int
    val initView: (v:View,dialog: CommonCenterDialog) -> Unit

    /**
     * @param layoutId Int        要加载的布局的layoutId
     * @param initView Function2<View, CommonCenterDialog, Unit>            初始化的回调，viewCreate时调用
     */
    constructor(layoutId: Int, initView: (v:View,dialog: CommonCenterDialog)->Unit){
        this.layoutId = layoutId
        this.initView = initView
    }

    /** Only for the system recreating the dialog (rotation, process restore); it then closes, see onCreateView. */
    constructor() : this(0, { _, _ -> })

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses R.style.DialogTheme instead of the default dialog theme.
        return Dialog(requireContext(),R.style.DialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Recreated by the system: layout and callback are gone, so it closes.
        if (layoutId == 0) {
            dismissAllowingStateLoss()
            return null
        }
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is created, after inflation, and receives this dialog so the
        // callback can dismiss it.
        initView(view,this)
    }

    override fun onStart() {
        super.onStart()

        // The host context must be an Activity, or this cast throws.
        val defaultDisplay = (context as Activity).windowManager.defaultDisplay

        var dialog = this.dialog
        var window = dialog?.window
        var params: WindowManager.LayoutParams? = dialog?.window?.attributes

        // 宽度为屏幕的90%，高度wrap-content
        params?.width = (defaultDisplay.width * 0.9).toInt()
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Set in onStart, once the dialog window exists. For example, a 1080 px wide display gives
        // a width of 972 px.
        window?.attributes = params
    }
}
