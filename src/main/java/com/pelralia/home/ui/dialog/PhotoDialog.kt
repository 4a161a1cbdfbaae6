/*
 * Shows a bottom dialog for picking one image from the gallery or the camera, or for choosing a
 * default, and hands the result to photoListener as a file path. init wires the buttons. The
 * gallery and camera buttons check their permission, then either open PictureSelector directly or
 * first show a CommonDialog whose confirm opens it. Each picker dismisses this dialog before it
 * launches. Its callback turns the selected media into a path and passes the first one on.
 */
package com.pelralia.home.ui.dialog

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.pelralia.common.utils.singleClick
import com.pelralia.home.R
import com.pelralia.home.picture.ImageFileCompressEngine
import com.pelralia.home.picture.engine.GlideEngine
import java.io.FileNotFoundException

class PhotoDialog(
     var mContext: Context,
    private val showDefault: Boolean = false,
    private val photoListener: (path: String) -> Unit) : BaseFullPaddingBottomDialog(mContext) {


    /**
     * showDefault picks the layout. Since every view lookup in initView uses ?., a button missing
     * from the chosen layout simply gets no click handler.
     */
    override fun layoutId(): Int {
        return if (showDefault) {
            R.layout.dialog_photo_default_header
        } else {
            R.layout.dialog_photo
        }

    }

    override fun init() {
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        initView(mContext)
    }

    private fun initView(context: Context) {
        // singleClick wraps each handler in place of a plain click listener.
        findViewById<TextView>(R.id.tvCancel)?.singleClick {
            dismiss()
        }
        findViewById<TextView>(R.id.tvPhoto)?.singleClick {
            // This only checks the permission's current state and never requests it here. A
            // granted permission opens the gallery at once.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                photo(context)
            } else {
                // explain the storage permission first, then open the gallery
                CommonDialog(
                    context,
                    content = "适趣我爱说申请访问\n存储权限用于修改头像 ",
                    sureClick = {
                        photo(context)
                    }
                ).show()
            }
        }
        findViewById<TextView>(R.id.tvCamera)?.singleClick {
            // The camera button follows the same pattern as the gallery button, keyed on the
            // CAMERA permission instead.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                camera(context)
            } else {
                // explain the camera permission first, then open the camera
                CommonDialog(
                    context,
                    content = "适趣我爱说申请访问\n相机权限用于修改头像 ",
                    sureClick = {
                        camera(context)
                    }
                ).show()
            }


        }

        // The default option closes the dialog and passes an empty string rather than a file path.
        findViewById<TextView>(R.id.tvDefault)?.singleClick {
            dismiss()
            photoListener("")
        }
    }



    @SuppressLint("WrongConstant")
    fun camera(context: Context) {
        // The dialog is closed before the camera opens. The result callback still reaches
        // photoListener through the captured reference.
        dismiss()
        PictureSelector.create(context)
            .openCamera(SelectMimeType.ofImage())
            .setCompressEngine(ImageFileCompressEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    var list: MutableList<String>
                    try {
                        // Each result prefers its compressed file and falls back to the original.
                        // For example, compressPath null and realPath "/a.jpg" gives "/a.jpg",
                        // while compressPath "/c.jpg" gives "/c.jpg".
                        list = result.map {
                            if (it.compressPath.isNullOrEmpty()) {
                                it.realPath
                            } else {
                                it.compressPath
                            }
                        }.toMutableList()
                    } catch (e: FileNotFoundException) {
                        // If reading those paths throws FileNotFoundException, every item is
                        // remapped to its sandboxPath instead.
                        list = result.map { it.sandboxPath }.toMutableList()
                    }
                    // Only the first path reaches the listener, even if the result list holds
                    // more.
                    photoListener(list[0])
                }

                // Cancelling leaves photoListener uncalled, and the dialog is already gone.
                override fun onCancel() {}
            })
    }



    @SuppressLint("WrongConstant")
    fun photo(context: Context) {
        dismiss()
        // The gallery is limited to one image and hides its camera tile. It uses the same
        // compression engine as the camera path and loads thumbnails through Glide.
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .isMaxSelectEnabledMask(true)
            .setMaxSelectNum(1)
            .isDisplayCamera(false)
            .setCompressEngine(ImageFileCompressEngine())
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // This uses the same path mapping as camera: compressed path first, then realPath,
                // with sandboxPath if FileNotFoundException is thrown.
                override fun onResult(result: ArrayList<LocalMedia>) {
                    var list: MutableList<String>
                    try {
                        list = result.map {
                            if (it.compressPath.isNullOrEmpty()) {
                                it.realPath
                            } else {
                                it.compressPath
                            }
                        }.toMutableList()
                    } catch (e: FileNotFoundException) {
                        list = result.map { it.sandboxPath }.toMutableList()
                    }
                    photoListener(list[0])
                }

                override fun onCancel() {}
            })

    }

}
