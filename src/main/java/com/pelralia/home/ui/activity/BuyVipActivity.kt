/*
 * Lists VIP goods from the view model and pays for one through the WeChat SDK, or through a
 * QR-code web page when WeChat is not installed. initData registers with EventBus and requests the
 * goods, and the goodsData observer fills the list and preselects the first item. The OK button
 * needs the agreement checkbox and a confirmation before createOrder runs, and the orderData
 * observer turns the returned order into a PayReq. The payment outcome arrives later as a
 * WxPayResultEvent, which on success refreshes user info, posts WxPaySuccessEvent and closes the
 * screen. Whichever path needs the shared ShareToWxUtils.api first creates it.
 */
package com.pelralia.home.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.common.utils.ZKStatusBarUtil
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.toast
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.GoodsBean
import com.pelralia.home.bean.OrderBean
import com.pelralia.home.databinding.ActivityVipBinding
import com.pelralia.home.event.WxPayResultEvent
import com.pelralia.home.event.WxPaySuccessEvent
import com.pelralia.home.ui.adapter.GoodsAdapter
import com.pelralia.home.ui.dialog.CommonDialog
import com.pelralia.home.ui.viewmodel.SQVipViewModel
import com.pelralia.home.utils.ShareToWxUtils
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BuyVipActivity : ZKBaseActivity<ActivityVipBinding, SQVipViewModel>() {

    /**
     * Replaced wholesale by each successful goodsData result; createOrder reads it to decide
     * whether anything can be bought.
     */
    private var goodList: ArrayList<GoodsBean> = arrayListOf()
    /**
     * Private, and only assigned in initRv to the first entry's id; it stays empty until a
     * non-empty goods list has arrived.
     */
    private var selectGoodsId = ""

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_vip
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        ZKStatusBarUtil.setDarkMode(this)
        ZKStatusBarUtil.setColor(this,resources.getColor(R.color.white))
        registerEvent()
        initListener()
        initTitleBar()
        val userBean = ZKSpUtil.getInstance().userBean
        binding.nickTv.text = userBean?.nickName
        getGoods()
    }

    private fun initTitleBar() {
        binding.tvTitle.text = "VIP会员"
        binding.btnBack.singleClick {
            finish()
        }
    }

    private fun initListener() {
        binding.okBtn.singleClick {
            showAgreeDialog()
        }
    }

    private fun goWebActivity(url: String?, title: String) {
            val intent = Intent(this@BuyVipActivity, CommonWebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            startActivity(intent)
    }

    /**
     * Builds a fresh adapter and one-column grid each time goods arrive. With an empty list,
     * selectGoodsId keeps whatever value it had before.
     */
    fun initRv() {
        val adapter = GoodsAdapter(goodList, this)
        val manager = GridLayoutManager(this, 1)
        binding.rvGoods.layoutManager = manager
        binding.rvGoods.adapter = adapter
        if (goodList.isNotEmpty())
            selectGoodsId = goodList[0].id.toString()
    }

    private fun getGoods() {
        // The loading dialog opened here is dismissed by the goodsData observer on both success
        // and failure.
        showDialog()
        viewModel?.getGoods()
    }

    override fun onCreateObserver() {
        observeState(viewModel.goodsData) {
            dismissDialog()
            onSuccess {
                goodList = it
                initRv()
                Log.e("TAG", "onSuccess: ")
            }
            onFailed {
                Log.e("TAG", "onFailed: ")
                toast(it.errorMsg)
            }
        }
        observeState(viewModel.orderData) {
            dismissDialog()
            onSuccess {
                getWxPay(it)
                Log.e("TAG", "onSuccess: ")
            }
            onFailed {
                Log.e("TAG", "onFailed: ")
                toast(it.errorMsg)
            }
        }
    }

    /**
     * Copies the server-signed order fields one to one into a PayReq. A null order is dropped with
     * no message and no payment request.
     */
    fun getWxPay(order: OrderBean?) {
        if (order == null) return
        val payReq = PayReq()
        payReq.appId = order.appid
        payReq.partnerId = order.partnerid
        payReq.prepayId = order.prepayid
        payReq.nonceStr = order.noncestr
        payReq.timeStamp = order.timestamp
        payReq.packageValue = order.packageX
        payReq.sign = order.paySign
        // Created with the application context on first use, so the shared api is not tied to this
        // activity.
        if (ShareToWxUtils.api == null) {
            ShareToWxUtils.api = WXAPIFactory.createWXAPI(
                this.applicationContext,
                "YOUR_WX_APP_ID",
                false
            )
        }
        ShareToWxUtils.api.sendReq(payReq)
    }

    private fun createOrder() {
        // Without goods (none came back, or the request failed) there is nothing to buy.
        if (goodList.isEmpty()) {
            toast("暂无可购买的会员")
            return
        }
        if (ShareToWxUtils.api == null) {
            ShareToWxUtils.api = WXAPIFactory.createWXAPI(
                this.applicationContext,
                "YOUR_WX_APP_ID",
                false
            )
        }
        // Without WeChat installed, pay through a QR code page instead
        if (!ShareToWxUtils.isWeixinAvilible(this)) {
            // Title, details and price come from the first entry, while the URL carries
            // selectGoodsId.
            val bean = goodList[0]
            this.startActivity(
                Intent(this, ShowQRCodePayActivity::class.java)
                    .putExtra("url", "https://app.example/audiorecord/page/classBuyFormal.html?goodsId="+selectGoodsId+"&phone="+ZKSpUtil.getInstance().userBean.phoneNumber)
                    .putExtra("goodsTitle", bean.title)
                    .putExtra("goodsDetails", bean.details)
                    .putExtra("price", bean.currentPrice as Serializable)
            )
        }else{
            // In this path the result returns through the orderData observer, which dismisses this
            // dialog and passes the order to getWxPay.
            showDialog()
            viewModel?.createOrder(selectGoodsId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This guard mirrors the one in registerEvent, so registration and unregistration each
        // happen at most once per instance.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }

    private fun registerEvent() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Delivered on the main thread, so finish and the toast run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: WxPayResultEvent) {
        var msg=messageEvent.msg
        // Code 0 is success: user info is refreshed, other subscribers learn of it through
        // WxPaySuccessEvent, and the activity finishes. The toast below still runs.
        if (messageEvent.code == 0) {
            viewModel?.getUserInfo(this)
            EventBus.getDefault().post(WxPaySuccessEvent())
            finish()
        }
        // A text is picked from the code only when the event carries no message. For example, code
        // -2 with an empty msg gives the cancel text, and code 5 gives the generic failure text.
        if (TextUtils.isEmpty(msg)) {
            msg = when (messageEvent.code) {
                0 -> "支付成功"
                -1 -> "参数错误"
                -2 -> "取消支付"
                else -> "支付失败"
            }
        }
        toast("$msg")
    }

    private fun showAgreeDialog() {
        // The agreement checkbox must be ticked before the confirmation dialog appears;
        // createOrder is reached only from that dialog's confirm button.
        if (!binding.cbAgree.isChecked) {
            toast("请先勾选同意用户协议&隐私政策")
            return
        }
        CommonDialog(this, "确认同意要开通会员吗", cancelText = "拒绝", sureClick = {
            createOrder()
        }).show()
    }

}
