package com.pelralia.home.api

import com.pelralia.common.bean.User
import com.pelralia.common.http.ZKResponse
import com.pelralia.home.bean.DayByDayPracticeListData
import com.pelralia.home.bean.DetailData
import com.pelralia.home.bean.GoodsBean
import com.pelralia.home.bean.HomeDataBean
import com.pelralia.home.bean.KnownWordsGrow
import com.pelralia.home.bean.LikeItemBean
import com.pelralia.home.bean.OrderBean
import com.pelralia.home.bean.ShowListBean
import com.pelralia.home.bean.TrainType
import com.pelralia.home.bean.UpdateInfo
import com.pelralia.home.bean.UpvoteData
import com.pelralia.home.bean.UseIntroductionBean
import com.pelralia.home.bean.UserBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * api接口
 */
interface ZKHomeApi {

    /**
     * 登录
     */
    @POST("account/login")
    suspend fun login(@Body params: HashMap<String, String>): ZKResponse<String>

    /**
     * 发送验证码，返回 vcid
     */
    @POST("account/sendCode")
    suspend fun sendCode(@Body params: HashMap<String, String>): ZKResponse<String>

    /**
     * 获取sid
     */
    @GET("user/getUserSIDByPhoneORId")
    suspend fun getSid(@QueryMap params: HashMap<String, String>): ZKResponse<String>

    /**
     * 注册
     */
    @POST("user/reg")
    suspend fun register(@Body params: HashMap<String, String>): ZKResponse<String>

    /**
     * 用户详情
     */
    @GET("user/getDetail")
    suspend fun getDetail(): ZKResponse<User>

    /**
     * 获取模版
     */
    @GET("template/getAllTemplate")
    suspend fun getAllTemplate(@QueryMap params: HashMap<String, String>): ZKResponse<HomeDataBean>

    /**
     * 获取模版详情
     */
    @GET("template/getTemplateInfo")
    suspend fun getTemplateInfo(@QueryMap params: HashMap<String, String>): ZKResponse<DetailData>

    /**
     * 保存录音
     */
    @POST("record/saveRecord")
    suspend fun saveRecord(@Body params: HashMap<String, String>): ZKResponse<Any>

    /**
     * 记录列表
     */
    @GET("record/getRecordList")
    suspend fun getAllRecord(@QueryMap params: HashMap<String, String>): ZKResponse<HomeDataBean>

    /**
     * 获取record详情
     */
    @GET("record/getRecordDetail")
    suspend fun getRecordDetail(@Query("recordId") recordId: Int?): ZKResponse<DetailData>

    /**
     * 获取分享详情
     */
    @GET("record/getExcellentRecordDetail")
    suspend fun getShareDetail(@Query("recordId") recordId: Int?): ZKResponse<DetailData>

    /**
     * 删除
     */
    @GET("record/del")
    suspend fun deleteRecord(@Query("recordId") recordId: Int?): ZKResponse<String>

    /**
     * 修改用户信息
     */
    @POST("user/modify")
    suspend fun modifyUser(@Body params: HashMap<String, String>): ZKResponse<String>

    /**
     * 记录分享次数
     */
    @GET("share/modifyShareNum")
    suspend fun modifyShareNum(@QueryMap params: HashMap<String, String>): ZKResponse<String>

    /**
     * 编辑记录
     */
    @POST("record/editRecord")
    suspend fun editRecord(@Body params: HashMap<String, String>): ZKResponse<String>

    /**
     * 获取未查看的模版列表
     */
    @GET("template/getUnViewTemplateList")
    suspend fun getUnViewTemplateList(@QueryMap params: HashMap<String, String>): ZKResponse<ShowListBean>

    /**
     * 查看列表
     */
    @GET("operate/getRecordShowList")
    suspend fun getRecordShowList(@QueryMap params: HashMap<String, String>): ZKResponse<ShowListBean>

    /**
     * 记录查看
     */
    @GET("homeInfo/recordView")
    suspend fun recordView(@QueryMap params: HashMap<String, String>): ZKResponse<String>

    /**
     * 记录查看模版
     */
    @GET("template/recordViewTemplate")
    suspend fun recordViewTemplate(@QueryMap params: HashMap<String, String>): ZKResponse<ShowListBean>

    /**
     * 获取已查看的模版列表
     */
    @GET("template/getViewTemplateList")
    suspend fun getViewTemplateList(@QueryMap params: HashMap<String, String>): ZKResponse<ShowListBean>

    /**
     * 最新版本号
     */
    @POST("config/appUpdateInfo")
    suspend fun checkAppUpdateInfo(@Body params: HashMap<String, String>?): ZKResponse<UpdateInfo>

    /**
     * 获取弹框图片
     */
    @GET("homeInfo/getAppImg")
    suspend fun getAppImg(@QueryMap params: HashMap<String, String>): ZKResponse<String>

    /**
     * 关闭弹框
     */
    @GET("homeInfo/closePopUp")
    suspend fun closePopUp(): ZKResponse<Any>

    /**
     * 使用说明
     */
    @GET("homeInfo/introductionToUse")
    suspend fun introductionToUse(): ZKResponse<ArrayList<UseIntroductionBean>>

    /**
     * 修改新手引导进度
     */
    @GET("user/modifyGuidance")
    suspend fun modifyGuidance(@QueryMap params: HashMap<String, String>): ZKResponse<String>

    /**
     * 专属创作列表
     */
    @GET("createClassify/getCreateClassifyList")
    suspend fun getCreateClassifyList(@QueryMap params: HashMap<String, String>): ZKResponse<ShowListBean>

    /**
     * 成长值数据
     */
    @GET("growth/getAllInfo")
    suspend fun getAllInfo(@QueryMap params: HashMap<String, String>): ZKResponse<KnownWordsGrow>

    /**
     * 点赞数
     */
    @GET("upvote/appUpvoteInfo")
    suspend fun appUpvoteInfo(@QueryMap params: HashMap<String, String>): ZKResponse<UpvoteData>

    /**
     * 点赞列表
     */
    @GET("upvote/getUpvoteList")
    suspend fun getUpvoteList(@QueryMap params: HashMap<String, String>): ZKResponse<LikeItemBean>

    /**
     * 获取商品信息列表
     */
    @GET("goods/applist")
    suspend fun getGoodsInfo(): ZKResponse<ArrayList<GoodsBean>>

    /**
     * 创建订单
     */
    @GET("pay/wx/app/createOrder")
    suspend fun createOrder(@QueryMap params: HashMap<String, String>): ZKResponse<OrderBean>

    /**
     * 获取订单列表
     */
    @GET("order/list")
    suspend fun getOrderList(): ZKResponse<ArrayList<OrderBean>>

    /**
     * 注销账号
     */
    @GET("account/cancelAccount")
    suspend fun cancelAccount(): ZKResponse<Any>

    /**
     * 获取故事列表
     */
    @GET("train/getTrainingList")
    suspend fun getUserStoryList(
        @Query("practiceType") practiceType: Int = 0,
        @Query("trainTypeId") trainTypeId: Int = 1
    ): ZKResponse<DayByDayPracticeListData>

    /**
     * 训练模块列表
     */
    @GET("train/getTrainTypeList")
    suspend fun getTrainTypeList(): ZKResponse<List<TrainType>>

    /**
     * 记录训练信息
     */
    @POST("train/recordTrainingInfo")
    suspend fun recordTrainingInfo(@Body params: Map<String, String>)
    /**
     * 用户详情
     */
    @GET("user/getDetail")
    suspend fun getUserInfo(): ZKResponse<UserBean>
}
