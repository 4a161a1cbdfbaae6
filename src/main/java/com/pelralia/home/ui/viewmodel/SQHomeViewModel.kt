/*
 * Wraps the home module's HTTP calls for the screens. Each public method builds a string-keyed
 * HashMap of request fields and passes a suspend lambda that calls ZKHomeApi through
 * ZKHttpApi.INSTANCE to the shared request helper. The outcome goes to one of three places: a
 * ResultStateWrapper field that screens observe, caller-supplied callbacks, or an empty lambda
 * when the result is ignored. Some wrappers are shared: getAllRecord and getAllTemplate both
 * publish into getAllRecordData, and getRecordDetail and getShareDetail both publish into
 * playDetailsData, so an observer sees whichever response arrives.
 */
package com.pelralia.home.ui.viewmodel

import android.content.Context
import com.azhon.appupdate.util.ApkUtil
import com.google.gson.Gson
import com.pelralia.common.base.viewmodel.ZKBaseModel
import com.pelralia.common.base.viewmodel.ZKBaseViewModel
import com.pelralia.common.bean.User
import com.pelralia.common.ext.request
import com.pelralia.common.http.ZKHttpApi
import com.pelralia.common.http.ZKResponse
import com.pelralia.core.http.BaseResponse
import com.pelralia.core.http.httpbase.ResultStateWrapper
import com.pelralia.core.http.httpbase.exception.AppException
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.bean.DetailData
import com.pelralia.home.bean.HomeDataBean
import com.pelralia.home.bean.LikeItemBean
import com.pelralia.home.bean.SaveData
import com.pelralia.home.bean.ShowListBean
import com.pelralia.home.bean.UpdateInfo
import com.pelralia.home.bean.UpvoteData
import com.pelralia.home.bean.UseIntroductionBean

class SQHomeViewModel : ZKBaseViewModel<ZKBaseModel>() {

    //保存记录
    var saveRecordData = ResultStateWrapper<Any>()

    //获取全部记录
    var getAllRecordData = ResultStateWrapper<HomeDataBean>()

    //登录
    var loginData = ResultStateWrapper<String>()

    //获取用户详情
    var detailData = ResultStateWrapper<User>()

    //删除
    var deleteData = ResultStateWrapper<String>()

    //详情数据
    var playDetailsData = ResultStateWrapper<DetailData>()

    //发送验证码
    var sendCodeData = ResultStateWrapper<String>()

    //注册
    var registerData = ResultStateWrapper<String>()

    //修改标题
    var editTitleData = ResultStateWrapper<String>()

    //展示列表数据
    var showListData = ResultStateWrapper<ShowListBean>()

    //创建分类列表
    var createClassifyData = ResultStateWrapper<ShowListBean>()

    //获取已浏览列表
    var viewTemplateListData = ResultStateWrapper<ShowListBean>()

    //获取未浏览列表
    var unViewTemplateListData = ResultStateWrapper<ShowListBean>()

    //检查更新
    var updateData = ResultStateWrapper<UpdateInfo>()

    //点赞信息
    var appUpvoteData = ResultStateWrapper<UpvoteData>()

    //使用说明
    var introductionToUseData = ResultStateWrapper<ArrayList<UseIntroductionBean>>()

    //获取App图片
    val appImgData = ResultStateWrapper<String>()

    //模板详情
    val templateInfoData = ResultStateWrapper<DetailData>()

    /** 保存记录 */
    fun saveRecord(map: HashMap<String, String>) {
        // Delegates to the top-level saveRecordRequest below, and publishes its BaseResponse<Any>
        // into saveRecordData.
        request({ saveRecordRequest(map) }, saveRecordData)
    }

    /**
     * 发布作品：页面列表以 JSON 数组提交，trainJson 为空表示不是每日练习
     */
    fun saveRecord(title: String, cover: String, typeId: Int, trainJson: String?, list: List<SaveData>) {
        val map = HashMap<String, String>()
        map["title"] = title
        map["cover"] = cover
        map["typeId"] = typeId.toString()
        // The trainJson key is always sent, so the server receives an empty value rather than a
        // missing field.
        map["trainJson"] = trainJson ?: ""
        // The whole page list is serialised with Gson into one field, so two SaveData items become
        // a single JSON array string such as "[{…},{…}]".
        map["contentList"] = Gson().toJson(list)
        saveRecord(map)
    }

    /**
     * 获取全部记录
     */
    fun getAllRecord(page: Int) {
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        // The page size is fixed at 10 and only the page number varies, so page 3 sends page="3",
        // size="10".
        map["size"] = "10"
        // The lambda resolves to a getAllRecord overload that takes the map, not to this Int
        // method, because the argument type differs.
        request({ getAllRecord(map) }, getAllRecordData)
    }

    /**
     * 获取展示页面数据
     */
    fun getRecordShowList(page: Int) {
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        map["size"] = "10"
        // Results land in showListData, separate from the created, viewed and unviewed lists,
        // which each have their own wrapper.
        request({ fetchRecordShowList(map) }, showListData)
    }

    /**
     * 获取创建页面分类列表
     */
    fun getCreateClassifyList(page: Int, size: Int) {
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        map["size"] = size.toString()
        request({ getCreateClassifyList(map) }, createClassifyData)
    }

    /**
     * 获取已浏览列表
     */
    fun getViewTemplateList(page: Int, size: Int = 10) {
        // The size defaults to 10 here, while getUnViewTemplateList and getCreateClassifyList
        // require the caller to pass it.
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        map["size"] = size.toString()
        request({ fetchViewTemplateList(map) }, viewTemplateListData)
    }

    /**
     * 获取未浏览列表
     */
    fun getUnViewTemplateList(page: Int, size: Int) {
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        map["size"] = size.toString()
        request({ fetchUnViewTemplateList(map) }, unViewTemplateListData)
    }

    /**
     * 记录 已浏览
     */
    fun recordViewTemplate(templateId: Int) {
        val map = HashMap<String, String>()
        map["templateId"] = templateId.toString()
        // The empty success lambda discards the response; the call only records that the template
        // was viewed.
        request({ recordViewTemplateRequest(map) }, {})
    }

    /**
     * 获取用户详情
     */
    fun getDetail() {
        request({ fetchDetail() }, detailData)
    }

    /**
     * 删除记录
     */
    fun deleteRecord(recordId: Int?) {
        // The nullable recordId is forwarded to the API unchanged, so no null check happens in
        // this method.
        request({ ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).deleteRecord(recordId) }, deleteData, true)
    }

    /**
     * 获取记录详情
     */
    fun getRecordDetail(recordId: Int?) {
        // Shares playDetailsData with getShareDetail, so a screen observing it cannot tell which
        // of the two requests produced a value.
        request({ fetchRecordDetail(recordId) }, playDetailsData, true)
    }

    /**
     * 获取分享详情
     */
    fun getShareDetail(recordId: Int?) {
        request({ fetchShareDetail(recordId) }, playDetailsData, true)
    }

    /**
     * 登录
     * @param phoneNumber 手机号码
     * @param verifyCode  验证码
     */
    fun login(
        phoneNumber: String?,
        countryCode: String?,
        verifyCode: String?,
        vcid: String?,
        onSuccess: ((ZKResponse<String>) -> Unit)? = null,
        onFail: ((AppException) -> Unit)? = null
    ) {
        val map = HashMap<String, String>()
        // Each !! throws NullPointerException before any request starts if that argument is null.
        map["phoneNumber"] = phoneNumber!!
        map["countryCode"] = countryCode!!
        map["verifyCode"] = verifyCode!!
        map["platform"] = "Android"
        map["vcid"] = vcid!!
        // Without callbacks the result (the token) lands in loginData, which the login screens
        // observe; with them, the callbacks get the whole response and loginData is left alone.
        if (onSuccess == null && onFail == null) request({ login(map) }, loginData)
        else request({ login(map) }, { onSuccess?.invoke(it) }, { onFail?.invoke(it) })
    }

    /**
     * 发送验证码
     */
    fun sendCode(phoneNumber: String?, countryCode: String?) {
        val map = HashMap<String, String>()
        map["phoneNumber"] = phoneNumber!!
        map["countryCode"] = countryCode!!
        // Unlike login, this always publishes into sendCodeData, and it passes true as the
        // helper's extra argument.
        request({ sendCodeRequest(map) }, sendCodeData, true)

    }

    /**
     * 注册
     */
    fun register(
        nickName: String?,
        birthday: String?,
        headImgUrl: String?,
        sex: Int
    ) {
        val map = HashMap<String, String>()
        map["nickName"] = nickName!!
        map["birthday"] = birthday!!
        // Unlike nickName and birthday, a null headImgUrl does not throw; toString() turns it into
        // the text "null".
        map["headImgUrl"] = headImgUrl.toString()
        map["sex"] = sex.toString()
        request({ registerRequest(map) }, registerData, true)
    }

    /**
     * 编辑标题
     */
    fun editRecord(id: Int?, title: String?, typeId: Int) {
        val map = HashMap<String, String>()
        // A null id is sent as the text "null", while a null title throws at the !! below.
        map["id"] = id.toString()
        map["title"] = title!!
        map["typeId"] = typeId.toString()
        request({ editRecord(map) }, editTitleData, true)
    }

    /**
     * 修改分享次数
     */
    fun modifyShareNum(id: Int?) {
        val map = HashMap<String, String>()
        // The request's response is ignored; the call only updates the share count, keyed as
        // recordId.
        map["recordId"] = id.toString()
        request({ modifyShareNum(map) }, {})
    }

    /**
     * 修改用户信息
     */
    fun modifyUser(
        nickName: String?,
        birthday: String?,
        sex: Int,
        headImgUrl: String?,
        onSuccess: ((ZKResponse<String>) -> Unit)? = null,
        onFail: ((AppException) -> Unit)? = null
    ) {
        val map = HashMap<String, String>()
        //nickName=昵称,sex=性别,birthday=生日
        map["nickName"] = nickName + ""
        map["birthday"] = birthday + ""
        map["sex"] = sex.toString()
        map["headImgUrl"] = headImgUrl + ""
        // There is no wrapper for this call, so if both callbacks are left null the result is
        // dropped.
        request({ modifyUser(map) }, { onSuccess?.invoke(it) }, { onFail?.invoke(it) })
    }

    /**
     * 注销账号
     */
    fun cancelAccount(
        onSuccess: ((ZKResponse<Any>) -> Unit)? = null,
        onFail: ((AppException) -> Unit)? = null
    ) {
        // Unlike the other calls, the typed response is ZKResponse<Any>, and it is handed to
        // onSuccess as is.
        request({ ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).cancelAccount() }, { onSuccess?.invoke(it) }, { onFail?.invoke(it) })
    }

    /**
     * 检查是否更新
     */
    fun getUpdate(context: Context) {
        val map = HashMap<String, String>()
        // The installed app's version code is sent so the server can decide whether a newer build
        // exists. The platform here is lowercase "android", unlike the "Android" used by login.
        map["versionCode"] = ApkUtil.getVersionCode(context).toString()
        map["platform"] = "android"

        request({ fetchUpdate(map) }, updateData)
    }

    /**
     * 获取点赞列表
     * @param onFail onFail 请求错误
     */
    fun getUpvoteList(
        recordId: Int,
        page: Int,
        onFail: ((AppException) -> Unit)? = null,
        onSuccess: ((ZKResponse<LikeItemBean>) -> Unit)? = null
    ) {
        val map = HashMap<String, String>()
        map["recordId"] = recordId.toString()
        map["page"] = page.toString()
        map["size"] = "10"
        // Note the parameter order, onFail before onSuccess; callers passing lambdas positionally
        // must follow it.
        request({ fetchUpvoteList(map) }, { onSuccess?.invoke(it) }, { onFail?.invoke(it) })
    }

    /**
     * 获取点赞信息
     */
    fun appUpvoteInfo(recordId: Int) {
        val map = HashMap<String, String>()
        map["recordId"] = recordId.toString()
        // Publishes into appUpvoteData, whereas the paged upvote list in getUpvoteList goes only
        // to callbacks.
        request({ appUpvoteInfo(map) }, appUpvoteData)
    }

    /**
     * 介绍使用
     */
    fun introductionToUse() {
        request({ ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).introductionToUse() }, introductionToUseData)
    }

    /**
     * 修改引导
     */
    fun modifyGuidance(guidance: Int) {
        val map = HashMap<String, String>()
        map["guidance"] = guidance.toString()
        // The result is ignored; only the new guidance value is sent.
        request({ modifyGuidance(map) }, {})
    }

    /**
     * 记录 已浏览
     */
    fun recordView(arid: Int) {
        val map = HashMap<String, String>()
        map["arid"] = arid.toString()
        // Distinct from recordViewTemplate: this marks an item keyed by arid rather than
        // templateId.
        request({ recordView(map) }, {})
    }

    /**
     * 获取App图片
     */
    fun getAppImg(type: Int) {
        val map = HashMap<String, String>()
        map["type"] = type.toString()
        request({ getAppImg(map) }, appImgData)
    }

    /**
     * 获取全部模板
     */
    fun getAllTemplate(page: Int) {
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        map["size"] = "10"
        // Publishes into getAllRecordData, the same wrapper getAllRecord uses, so both lists reach
        // the same observers.
        request({ getAllTemplate(map) }, getAllRecordData)
    }

    /**
     * 获取模板详情
     */
    fun getTemplateInfo(templateId: Int) {
        val map = HashMap<String, String>()
        map["templateId"] = templateId.toString()
        // Template details have their own wrapper, separate from playDetailsData, which holds
        // record and share details.
        request({ fetchTemplateInfo(map) }, templateInfoData)
    }

    /**
     * 关闭弹窗
     */
    fun closePopUp() {
        // Sends no parameters and ignores the response.
        request({ ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).closePopUp() }, {})
    }

    /**
     * 记录训练的详细数据
     */
    fun recordTrainingInfo(params: Map<String, String>) {
        // The caller's map is passed straight to the API without adding any keys.
        request({ ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).recordTrainingInfo(params) }, {})
    }
}

suspend fun saveRecordRequest(map: HashMap<String, String>): BaseResponse<Any> {
    // The API object is obtained on every call instead of being held in a field.
    val api = ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java)
    return api.saveRecord(map)
}

/**
 * This returns ZKResponse rather than BaseResponse, matching what recordViewTemplate in the API
 * declares.
 */
suspend fun recordViewTemplateRequest(params: HashMap<String, String>): ZKResponse<ShowListBean> {
    val api = ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java)
    return api.recordViewTemplate(params)
}

/**
 * 记录已浏览模板的回调，结果不做处理
 */
val recordViewTemplateOnSuccess: (ZKResponse<ShowListBean>) -> Unit = { }

/**
 * Shared by sendCode, which publishes this response into sendCodeData.
 */
suspend fun sendCodeRequest(params: HashMap<String, String>): BaseResponse<String> {
    val api = ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java)
    return api.sendCode(params)
}

/**
 * Shared by register, which publishes this response into registerData.
 */
suspend fun registerRequest(params: HashMap<String, String>): BaseResponse<String> {
    val api = ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java)
    return api.register(params)
}
