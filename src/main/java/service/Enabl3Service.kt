package service

import io.enabl3.android.enabl3androidsdk.datasource.model.entities.MissionEntity
import io.enabl3.android.enabl3androidsdk.datasource.model.entities.RewardEntity
import io.enabl3.android.enabl3androidsdk.datasource.model.request.MoonSignatureRequestBody
import io.enabl3.android.enabl3androidsdk.datasource.model.request.TransferRequestBody
import io.enabl3.android.enabl3androidsdk.datasource.model.response.ApiKeyDataSourceModel
import io.enabl3.android.enabl3androidsdk.datasource.model.response.BalanceDataSourceModel
import io.enabl3.android.enabl3androidsdk.datasource.model.response.BooleanDataSourceModel
import io.enabl3.android.enabl3androidsdk.datasource.model.response.CommissionsDataSourceModel
import io.enabl3.android.enabl3androidsdk.datasource.model.response.MissionsDataSourceModel
import io.enabl3.android.enabl3androidsdk.datasource.model.response.SignatureDataSourceModel
import io.enabl3.android.enabl3androidsdk.datasource.model.response.UserFeatureDataSourceModel
import io.enabl3.android.enabl3androidsdk.datasource.model.response.UserInfoDataSourceModel
import io.enabl3.android.enabl3androidsdk.datasource.model.response.WalletDataSourceModel
import io.enabl3.android.enabl3androidsdk.datasource.model.response.WidgetThemeDataSourceModel
import io.enabl3.android.enabl3androidsdk.hold.ui.model.HoldProgramDayModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The SDK's backend. Calls without a key parameter get the Authorization header from the client.
 */
interface Enabl3Service {
    @GET("widget/theme")
    fun getWidgetTheme(): Call<WidgetThemeDataSourceModel>

    @GET("balance")
    fun getBalance(@Query("web3") web3Selected: Boolean): Call<BalanceDataSourceModel>

    @GET("balance/widget")
    fun getWidgetBalance(): Call<BalanceDataSourceModel>

    @GET("balance/web3")
    fun getWeb3Balance(): Call<BalanceDataSourceModel>

    @GET("user/info")
    fun getUserInfo(): Call<UserInfoDataSourceModel>

    @GET("user/features")
    fun getUserFeatures(): Call<List<UserFeatureDataSourceModel>>

    @POST("user/first-visit")
    fun setFirstVisit(): Call<Unit>

    @POST("user/friends-seen")
    fun newFriendsSeen(): Call<Unit>

    @GET("app/check")
    fun appCheck(): Call<BooleanDataSourceModel>

    @GET("commissions")
    fun getCommissions(): Call<CommissionsDataSourceModel>

    @POST("transfer")
    fun transfer(@Body body: TransferRequestBody): Call<Unit>

    @GET("wallet/exists")
    fun hasWallet(): Call<BooleanDataSourceModel>

    @GET("wallet")
    fun getWallet(@Header("Authorization") key: String): Call<WalletDataSourceModel>

    @POST("wallet")
    fun createWallet(): Call<WalletDataSourceModel>

    @GET("missions")
    fun getMissions(@Query("limit") limit: Int): Call<MissionsDataSourceModel>

    @GET("rewards")
    fun getRewards(): Call<List<RewardEntity>>

    @GET("holds/available")
    fun getAvailableHolds(): Call<List<HoldProgramDayModel>>

    @GET("holds/active")
    fun getActiveHolds(): Call<List<HoldProgramDayModel>>

    @POST("moon/signature")
    fun moonSignature(
        @Header("Authorization") key: String,
        @Body body: MoonSignatureRequestBody
    ): Call<SignatureDataSourceModel>

    @GET("service/api-key")
    fun serviceApiKey(@Header("Authorization") key: String): Call<ApiKeyDataSourceModel>
}
