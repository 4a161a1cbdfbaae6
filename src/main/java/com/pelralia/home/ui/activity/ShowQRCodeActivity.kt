/*
 * Shows the url extra as a QR code and closes when the close button is tapped.
 */
package com.pelralia.home.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.pelralia.home.R
import com.pelralia.home.utils.ZXingUtils

//显示分享二维码页面（没有安装微信时分享用）
class ShowQRCodeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_qr_code)
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            finish()
        }
        // Draws a 162 by 162 pixel code with error correction level H and a one-module margin; a
        // missing url gives a null bitmap, which leaves the image view empty.
        val code = ZXingUtils.createQRCodeBitmap(
            intent.getStringExtra("url"),
            162,
            162,
            "UTF-8",
            "H",
            "1",
            Color.BLACK,
            Color.WHITE
        )
        findViewById<ImageView>(R.id.ivImg).setImageBitmap(code)
    }
}
