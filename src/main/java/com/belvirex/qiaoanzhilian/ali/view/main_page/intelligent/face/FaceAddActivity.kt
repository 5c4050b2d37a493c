/*
 * A portrait-locked host screen for adding a face: start() packs deviceUid and buzSn into the
 * Intent, onCreate copies them into public fields, inflates the layout and loads TakeFaceFragment
 * into fl_container.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.BelvirexKtBaseActivity

class FaceAddActivity : BelvirexKtBaseActivity() {

    /**
     * Read directly by hosted fragments such as FaceConfirmFragment; null when the extra is
     * missing.
     */
    var deviceUid: String? = null
    var buzSn: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        deviceUid = intent.getStringExtra("deviceUid")
        buzSn = intent.getStringExtra("buzSn")
        setContentView(R.layout.activity_face_add)
        loadRootFragment(R.id.fl_container, TakeFaceFragment.newInstance())
    }

    companion object {
        @JvmStatic
        fun start(context: Context, deviceUid: String, buzSn: String) {
            context.startActivity(
            Intent(context, FaceAddActivity::class.java)
                .putExtra("deviceUid", deviceUid)
                .putExtra("buzSn", buzSn))
        }
    }

}
