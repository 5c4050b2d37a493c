/*
 * Hosts an offline and an online list of bound devices as child fragments in fl_container, and two
 * tabs toggle between them with hide/show transactions. Each child is created lazily, reusing any
 * instance the child fragment manager already holds under its tag, so a recreated host shows the
 * restored child rather than adding a second one. The offline list is shown first, and wifi
 * changes are passed on to it only while it is visible.
 */
package com.belvirex.qiaoanzhilian.ali.diagnosis

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.databinding.FragmentDiagnosisBoundedDevicesBinding
import androidx.fragment.app.Fragment

/**
 * @Description 故障检测 》已绑定设备列表
 */
class BoundedDevicesFragment : Fragment() {

    private lateinit var binding: FragmentDiagnosisBoundedDevicesBinding
    /**
     * The host check avoids reading childFragmentManager before this fragment is attached, which
     * would throw; in that case a new instance is built.
     */
    private val offlineFragment: BoundedOfflineDevicesFragment by lazy {
        (if (host != null) childFragmentManager.findFragmentByTag("offline") as? BoundedOfflineDevicesFragment else null)
            ?: BoundedOfflineDevicesFragment()
    }
    private val onlineFragment: BoundedOnlineDevicesFragment by lazy {
        (if (host != null) childFragmentManager.findFragmentByTag("online") as? BoundedOnlineDevicesFragment else null)
            ?: BoundedOnlineDevicesFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDiagnosisBoundedDevicesBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvOffline.setOnClickListener {
            binding.selectedOnline = false
            binding.tvOffline.typeface = Typeface.DEFAULT_BOLD
            binding.tvOnline.typeface = Typeface.DEFAULT
            switchFragment(true)
        }

        binding.tvOnline.setOnClickListener {
            binding.selectedOnline = true
            binding.tvOnline.typeface = Typeface.DEFAULT_BOLD
            binding.tvOffline.typeface = Typeface.DEFAULT
            switchFragment(false)
        }

        // Shows the offline list first when the view is created.
        switchFragment(true)

    }

    /**
     * 在线和离线状态的界面切换
     */
    private fun switchFragment(offline: Boolean) {
        // Hides the other child only if it was added, then shows the target or, on first use, adds
        // it with its tag so the lazy lookup can find it later; both steps go in one commit.
        if (offline) {
            val transaction = childFragmentManager.beginTransaction()
            if (onlineFragment.isAdded) {
                transaction.hide(onlineFragment)
            }
            if (offlineFragment.isAdded) {
                transaction.show(offlineFragment)
            } else {
                transaction.add(R.id.fl_container, offlineFragment, "offline")
            }
            transaction.commit()
        } else {
            val transaction = childFragmentManager.beginTransaction()
            if (offlineFragment.isAdded) {
                transaction.hide(offlineFragment)
            }
            if (onlineFragment.isAdded) {
                transaction.show(onlineFragment)
            } else {
                transaction.add(R.id.fl_container, onlineFragment, "online")
            }
            transaction.commit()
        }
    }

    fun wifiChange() {
        // Passes the change on only when the offline list is attached and not hidden, so nothing
        // happens while the online tab is showing.
        if (offlineFragment.isAdded && offlineFragment.isVisible) {
            offlineFragment.wifiChange()
        }
    }
}
