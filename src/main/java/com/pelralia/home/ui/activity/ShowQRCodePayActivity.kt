/*
 * Payment QR page fed entirely by intent extras. It shows the goods title, details and price in
 * yuan, and renders the url extra as a 162 by 162 QR bitmap in black on white through ZXingUtils.
 * A missing price extra is shown as 0元.
 */
package com.pelralia.home.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.pelralia.home.R
import com.pelralia.home.utils.ZXingUtils

//显示缴费二维码页面
class ShowQRCodePayActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_pay_qr_code)
        val price = intent.getIntExtra("price", 0)
        val goodsTitle = intent.getStringExtra("goodsTitle")
        val goodsDetails = intent.getStringExtra("goodsDetails")
        findViewById<TextView>(R.id.tvTitle).text = goodsTitle
        findViewById<TextView>(R.id.tvDetail).text = goodsDetails
        findViewById<TextView>(R.id.tvPrice).text = "${price}元"
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            finish()
        }
        // The bitmap is generated synchronously on the main thread during onCreate, before it is
        // set on ivImg.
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
