package com.belvirex.lib_common_ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet showing the given layout; setInitView wires up its views once they exist.
 */
class CommonBottomDialog(private val layoutId: Int = 0) : BottomSheetDialogFragment() {

    private var initView: ((View) -> Unit)? = null

    fun setInitView(initView: (View) -> Unit) {
        this.initView = initView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Recreated by the system (rotation, process restore): layout and init callback are gone, so it closes.
        if (layoutId == 0) {
            dismissAllowingStateLoss()
            return null
        }
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView?.invoke(view)
    }
}
