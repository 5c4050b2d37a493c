/*
 * All camera state lives on one HandlerThread. Every public call and every surface callback posts
 * its work to handler, and the camera's own callbacks are delivered there too, so the fields need
 * no locks. Opening chooses a camera, picks the picture and preview sizes, creates a one-image
 * JPEG ImageReader and opens the device; onOpened then starts a session that feeds both the
 * preview surface and the reader. takePic sends one still request into that session, and onImage
 * decodes, rotates and mirrors the result. closeCamera releases everything so that openCamera can
 * start over, which is what exchangeCamera relies on.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.view.Surface
import android.view.TextureView
import android.view.View
import androidx.core.content.ContextCompat

/**
 * Camera of the face capture screen: previews on the TextureView from the moment it is ready
 * (front camera first), takes a JPEG on takePic and hands it, upright and as RGB_565 as
 * android.media.FaceDetector needs, to the capture callback on the camera thread. The camera is
 * closed when the TextureView goes away. Without the camera permission nothing opens.
 */
class Camera2Helper(private val activity: Activity, private val textureView: TextureView) {

    private val cameraManager = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    /**
     * Started here and quit on detach; it is never started again, so one helper serves one
     * attachment of the view.
     */
    private val thread = HandlerThread("Camera2Helper").apply { start() }
    private val handler = Handler(thread.looper)

    /**
     * The lens wanted; openCamera replaces it with the lens actually opened, which onImage reads
     * to decide on mirroring.
     */
    private var facing = CameraCharacteristics.LENS_FACING_FRONT
    private var sensorOrientation = 0
    private var hasFlash = false
    private var flashOn = false
    private var previewSize = Size(640, 480)

    /**
     * Null whenever no camera is open; takePic and startPreview check these and do nothing while
     * they are unset.
     */
    private var cameraDevice: CameraDevice? = null
    private var session: CameraCaptureSession? = null
    private var imageReader: ImageReader? = null
    private var previewSurface: Surface? = null

    private var onCaptureResult: ((Bitmap) -> Unit)? = null
    private var onFlashAvailable: (() -> Unit)? = null

    init {
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                handler.post { openCamera() }
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                handler.post {
                    closeCamera()
                }
                // Returning true lets the TextureView release its SurfaceTexture itself; the
                // posted close runs later on the camera thread.
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
        // The listener fires only when the surface becomes available later, so a view that is
        // already available is opened here.
        if (textureView.isAvailable) handler.post { openCamera() }
        // The camera thread lives as long as the view: it is quit once the view leaves the
        // window, after the close that the destroyed surface posted has run.
        textureView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                thread.quitSafely()
            }
        })
    }

    /** The photo of each takePic, called on the camera thread. */
    fun setOnCaptureResult(listener: (Bitmap) -> Unit) {
        onCaptureResult = listener
    }

    /** Called on the camera thread when the opened camera has a flash unit. */
    fun setEnableFlashLight(listener: () -> Unit) {
        onFlashAvailable = listener
    }

    fun takePic() {
        handler.post {
            val camera = cameraDevice ?: return@post
            val reader = imageReader ?: return@post
            val request = camera.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE).apply {
                addTarget(reader.surface)
                applyFlash(this)
            }
            // No capture listener is given: the photo arrives only through the reader, in onImage.
            // Without a session nothing is sent.
            session?.capture(request.build(), null, handler)
        }
    }

    /** Front to back camera and back again. */
    fun exchangeCamera() {
        handler.post {
            facing = if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
                CameraCharacteristics.LENS_FACING_BACK
            } else {
                CameraCharacteristics.LENS_FACING_FRONT
            }
            closeCamera()
            openCamera()
        }
    }

    /** Torch on or off while previewing and capturing, on cameras that have one. */
    fun enableFlashLight(enable: Boolean) {
        handler.post {
            flashOn = enable
            // Rebuilds the preview request so the torch setting takes effect at once; the next
            // takePic reads flashOn as well.
            startPreview()
        }
    }

    @SuppressLint("MissingPermission")
    private fun openCamera() {
        if (cameraDevice != null || !textureView.isAvailable) return
        // Without the permission this returns quietly; nothing here asks for the permission or
        // retries.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED) return
        val ids = cameraManager.cameraIdList
        // Takes the first camera with the wanted lens, or else the first camera of any kind; with
        // no cameras at all nothing opens.
        val id = ids.firstOrNull {
            cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == facing
        } ?: ids.firstOrNull() ?: return
        val characteristics = cameraManager.getCameraCharacteristics(id)
        facing = characteristics.get(CameraCharacteristics.LENS_FACING) ?: facing
        sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
        hasFlash = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
        val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
        // Takes the largest JPEG size by area that is at most 1920 wide. Example: offered
        // 4032x3024, 1920x1080 and 1440x1080, it picks 1920x1080; with no sizes offered it uses
        // 640x480.
        val pictureSize = map?.getOutputSizes(ImageFormat.JPEG)
            ?.filter { it.width <= 1920 }?.maxByOrNull { it.width * it.height } ?: Size(640, 480)
        // The preview keeps the picture's shape, so what is seen is what is taken.
        previewSize = map?.getOutputSizes(SurfaceTexture::class.java)
            ?.filter { it.width <= 1920 && it.width * pictureSize.height == it.height * pictureSize.width }
            ?.maxByOrNull { it.width * it.height } ?: pictureSize
        (textureView as? AutoFixTextureView)?.let { view ->
            // The sensor lies sideways in a portrait phone.
            activity.runOnUiThread { view.setAspectRatio(previewSize.height, previewSize.width) }
        }
        // Room for one image: onImage takes it with acquireLatestImage and closes it at once,
        // which frees the slot for the next capture.
        imageReader = ImageReader.newInstance(pictureSize.width, pictureSize.height, ImageFormat.JPEG, 1).apply {
            setOnImageAvailableListener({ reader -> onImage(reader) }, handler)
        }
        cameraManager.openCamera(id, object : CameraDevice.StateCallback() {
            override fun onOpened(camera: CameraDevice) {
                cameraDevice = camera
                startPreview()
                if (hasFlash) onFlashAvailable?.invoke()
            }

            override fun onDisconnected(camera: CameraDevice) {
                camera.close()
                cameraDevice = null
            }

            override fun onError(camera: CameraDevice, error: Int) {
                camera.close()
                cameraDevice = null
            }
        }, handler)
    }

    private fun startPreview() {
        val camera = cameraDevice ?: return
        val texture = textureView.surfaceTexture ?: return
        val reader = imageReader ?: return
        // The Surface is made once per open and reused by later preview requests; its buffer size
        // is set before it first receives frames, so the preview matches previewSize.
        val surface = previewSurface ?: Surface(texture).also {
            texture.setDefaultBufferSize(previewSize.width, previewSize.height)
            previewSurface = it
        }
        val request = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
            addTarget(surface)
            set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
            applyFlash(this)
        }
        // With a session already running, only the repeating request is replaced, which is what
        // enableFlashLight needs; the session itself is built once per open.
        session?.let {
            it.setRepeatingRequest(request.build(), null, handler)
            return
        }
        // Both the preview and the reader surfaces must be in the session from the start, because
        // capture requests may only target surfaces the session was created with.
        @Suppress("DEPRECATION")
        camera.createCaptureSession(listOf(surface, reader.surface), object : CameraCaptureSession.StateCallback() {
            override fun onConfigured(captureSession: CameraCaptureSession) {
                if (cameraDevice == null) return
                session = captureSession
                captureSession.setRepeatingRequest(request.build(), null, handler)
            }

            override fun onConfigureFailed(captureSession: CameraCaptureSession) {}
        }, handler)
    }

    private fun applyFlash(builder: CaptureRequest.Builder) {
        if (!hasFlash) return
        // FLASH_MODE takes effect only when auto-exposure is ON or OFF, so AE is set to ON first.
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON)
        builder.set(
            CaptureRequest.FLASH_MODE,
            if (flashOn) CaptureRequest.FLASH_MODE_TORCH else CaptureRequest.FLASH_MODE_OFF
        )
    }

    private fun onImage(reader: ImageReader) {
        val image = reader.acquireLatestImage() ?: return
        // The bytes are copied out and the Image is closed in finally, so the reader's single slot
        // is freed even if copying throws.
        val bytes = try {
            val buffer = image.planes[0].buffer
            ByteArray(buffer.remaining()).also { buffer.get(it) }
        } finally {
            image.close()
        }
        val options = BitmapFactory.Options().apply { inPreferredConfig = Bitmap.Config.RGB_565 }
        val taken = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options) ?: return
        val matrix = Matrix().apply {
            // Rotation comes first, then the horizontal flip. Example: a rotation of 90 or 270
            // turns a 640x480 frame into 480x640, and the flip then mirrors it left to right.
            postRotate(sensorOrientation.toFloat())
            // The front camera shows a mirror image; the photo matches it.
            if (facing == CameraCharacteristics.LENS_FACING_FRONT) postScale(-1f, 1f)
        }
        // filter true smooths the rotated pixels; the rotated copy may come back in a format other
        // than RGB_565, which is why the next line checks it.
        var upright = Bitmap.createBitmap(taken, 0, 0, taken.width, taken.height, matrix, true)
        if (upright.config != Bitmap.Config.RGB_565) upright = upright.copy(Bitmap.Config.RGB_565, false)
        // Runs on the camera thread, so a listener that touches views must switch threads itself.
        onCaptureResult?.invoke(upright)
    }

    private fun closeCamera() {
        // Closes the session before the device, then the reader whose surface the session used,
        // then the preview surface; clearing every field lets openCamera run again.
        session?.close()
        session = null
        cameraDevice?.close()
        cameraDevice = null
        imageReader?.close()
        imageReader = null
        previewSurface?.release()
        previewSurface = null
    }
}
