/*
 * Shows a bottom sheet with a non-cyclic wheel and reports the chosen wheel position through
 * onItemSelected when confirm is tapped. The dialog is set not to cancel on outside touch, and
 * onStart forces the sheet to stay expanded over a transparent container. currentItem keeps the
 * last confirmed position, so the wheel reopens on it.
 */
package com.belvirex.qiaoanzhilian.ali.diagnosis.tools

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvirex.lib_common_ui.view.wheel.DateNumericAdapter
import com.belvirex.qiaoanzhilian.R
import com.m7.imkfsdk.view.pickerview.adapter.NumericWheelAdapter

class HourSelectedDialog : BottomSheetDialogFragment() {

    private var wheelView: NewWheelView? = null

    private val wheelViewAdapter: DateNumericAdapter by lazy {
        DateNumericAdapter(context, 2, 8).apply {
            setTextColor(R.color.textColorMain)
        }
    }

    /**
     * Range 2..8 backs the wheel, but onItemSelected receives wheelView.currentItem as it stands,
     * with no lookup into this adapter.
     */
    private val wheelAdapter: NumericWheelAdapter by lazy {
        NumericWheelAdapter(2, 8)
    }

    private var currentItem = 0

    var onItemSelected: ((Int) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_diagnosis_duration, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // Falls back to 1 only when the wheel view was not found in the layout.
            currentItem = wheelView?.currentItem ?: 1
            onItemSelected?.invoke(currentItem)
            dismiss()
        }

        wheelView = view.findViewById<NewWheelView>(R.id.wheel_view)?.apply {
            this.adapter = wheelAdapter
            setCyclic(false)

            itemsVisible = 7
        }
        // Restores the last confirmed position each time the view is built, which is 0 before the
        // first confirm.
        wheelView?.setCurrentItem(currentItem)
    }

    override fun onStart() {
        super.onStart()
        // Clears the container's background so only the inflated layout's own background is drawn.
        val bottomSheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(R.color.transparent_color)

        // Returns early if the view is not created yet. The parent is the sheet container, and
        // BottomSheetBehavior.from throws unless that view carries a BottomSheetBehavior.
        val bottomSheetView = view?.let { it.parent as View } ?: return
        val behavior = BottomSheetBehavior.from(bottomSheetView)

        // With hiding off and the state expanded, dragging down cannot dismiss the sheet.
        behavior.isHideable = false
        behavior.skipCollapsed = false
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // show() only commits a fragment transaction, so on the first show wheelView is still null
        // here and onViewCreated does the restore.
        wheelView?.setCurrentItem(currentItem)
    }
}
