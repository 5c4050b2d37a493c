/*
 * Shows the static diagnosis instructions screen. start() launches it from the given Context, and
 * onCreate sets the layout and wires the title bar's back action to the activity's normal back
 * handling.
 */
package com.belvirex.qiaoanzhilian.ali.diagnosis

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.belvirex.lib_common_ui.view.TitleBar
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.BelvirexKtBaseActivity

/**
 * 诊断说明页面
 */
class DiagnosticInstructionsActivity : BelvirexKtBaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, DiagnosticInstructionsActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diagnostic_instructions)
        findViewById<TitleBar>(R.id.title_bar).onBackPress = {
            onBackPressed()
        }
    }
}
