/*
 * Face capture screen: Camera2Helper shows a preview in the TextureView, and each captured bitmap
 * is checked with Android's FaceDetector. If a face is found, the bitmap is written to a temporary
 * JPEG and FaceConfirmFragment is started with that file's path. Otherwise a toast asks the user
 * to retake the photo. binding.enableShot gates the shutter: it is cleared on tap and set again
 * after a failed detection or a completed save.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.graphics.Bitmap
import android.media.FaceDetector
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.belvirex.common.config.PathConfig
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.BaseFragment
import com.belvirex.qiaoanzhilian.databinding.FragmentFaceTakeBinding

import java.io.File
import java.io.FileOutputStream

class TakeFaceFragment : BaseFragment() {

    private lateinit var binding: FragmentFaceTakeBinding

    /**
     * Created only when the fragment is attached to an activity; otherwise the null-safe calls
     * below do nothing.
     */
    private var cameraHelper: Camera2Helper? = null

    companion object {
        const val TAG = "TakeFaceFragment"
        fun newInstance(): TakeFaceFragment {
            return TakeFaceFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFaceTakeBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.setOnBackPress { activity?.onBackPressed() }

        activity?.let {
            cameraHelper = Camera2Helper(it, binding.textureView).apply {
                // UI changes made from this callback are posted with runOnUiThread.
                setOnCaptureResult { bitmap ->
                    Log.d(TAG, "bitmap width:${bitmap.width} height:${bitmap.height}")
                    val faceDetector =
                        FaceDetector(bitmap.width, bitmap.height, 1)
                    val faces = arrayOfNulls<FaceDetector.Face>(1)
                    if (faceDetector.findFaces(bitmap, faces) > 0) {
                        saveBitmap(bitmap)
                    } else {
                        it.runOnUiThread {
                            ToastUtil.showShort(R.string.check_face_error_recapture)
                            binding.enableShot = true
                        }
                    }
                }
                // The flash-light callback is left empty.
                setEnableFlashLight { }
            }
        }

        binding.ivCapture.setOnClickListener {
            cameraHelper?.takePic()
            // Blocks further shots until this capture either fails detection or finishes saving.
            binding.enableShot = false
        }

        binding.ivSwitchCamera.setOnClickListener { cameraHelper?.exchangeCamera() }
        binding.ivFlashLight.setOnClickListener {
            // Toggles the bound flag first and then passes the new value to the camera.
            binding.enableFlash = !binding.enableFlash
            cameraHelper?.enableFlashLight(binding.enableFlash)
        }

        // Initial state: the shutter is enabled and the flash is off.
        binding.enableShot = true
        binding.enableFlash = false
    }

    private fun saveBitmap(bitmap: Bitmap) {
        // The file name comes from the current time in milliseconds, so each capture gets its own
        // temporary path.
        val filePath = PathConfig.getFaceTempPath(System.currentTimeMillis().toString())
        var fos: FileOutputStream? = null
        try {
            val file = File(filePath)
            val parentFile = file.parentFile
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs()
            }
            // Any file already at the path is deleted and recreated before writing.
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
            fos = FileOutputStream(file)
            // The image is written as a JPEG at quality 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            // Navigates only after the write and flush have succeeded; an exception skips this
            // step.
            activity?.runOnUiThread {
                binding.enableShot = true
                start(FaceConfirmFragment.newInstance(filePath!!))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Closes the stream in every case, including after a failed write.
            try {
                fos?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
