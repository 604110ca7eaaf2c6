/*
 * Retrofit interface describing the app's HTTP endpoints, each returning an RxJava Observable of a
 * ResponseBase wrapper around a typed payload. GET calls take their parameters as a query map, so
 * callers build the key/value pairs. POST calls take a prebuilt okhttp RequestBody, so the caller
 * sets the encoding and content type. Nothing is sent until the returned Observable is subscribed
 * to, for example by ResponseObserver, which routes the wrapped data by its response code.
 */
package app.network

import com.solvetix.bendizhun.bean.BDActivateBean
import com.solvetix.bendizhun.bean.BDCalendarDataBean
import com.solvetix.bendizhun.bean.BDCityListBean
import com.solvetix.bendizhun.bean.BDCommonConfigBean
import com.solvetix.bendizhun.bean.BDConstellationFortune
import com.solvetix.bendizhun.bean.BDFestivalsBean
import com.solvetix.bendizhun.bean.BDHelpQuestionBean
import com.solvetix.bendizhun.bean.BDLifeProBean
import com.solvetix.bendizhun.bean.BDOpenMemberBean
import com.solvetix.bendizhun.bean.BDStartRet
import com.solvetix.bendizhun.bean.BDTodayHistoryBean
import com.solvetix.bendizhun.bean.BDWeatherBean
import com.solvetix.bendizhun.bean.BDWhiteListBean
import com.solvetix.bendizhun.bean.BDInstallBean
import com.solvetix.bendizhun.bean.ResponseBase

import io.reactivex.Observable

import java.util.ArrayList

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface ApiService {
    /**
     * The leading slash makes each path resolve from the host root of the Retrofit base URL,
     * dropping any path segment the base URL has.
     */
    @GET("/dj-tools-api/app/v2/config")
    fun getConfig(@QueryMap map: Map<String, String>): Observable<ResponseBase<BDStartRet>>

    @POST("/dj-tools-api/app/v2/addWhiteList")
    fun addWhiteList(@Body requestBody: RequestBody): Observable<ResponseBase<BDWhiteListBean>>

    @GET("/dj-tools-api/vip/commonConfig")
    fun getCommonConfig(@QueryMap params: Map<String, String>): Observable<ResponseBase<ArrayList<BDCommonConfigBean>>>

    @GET("/dj-tools-api/vip/issuesList")
    fun getHelpQuestions(@QueryMap params: Map<String, String>): Observable<ResponseBase<ArrayList<BDHelpQuestionBean>>>

    @GET("/dj-tools-api/calendar/json/pc_wnl")
    fun getCalendarData(@QueryMap params: Map<String, String>): Observable<ResponseBase<BDCalendarDataBean>>

    /**
     * Festival list and today history take no parameters, so callers request them without building
     * a map.
     */
    @GET("/dj-tools-api/app/festival/list")
    fun getFestivalList(): Observable<ResponseBase<BDFestivalsBean>>

    /**
     * Weather, city list and life data all take a free-form query map; no key is checked or
     * required on this side.
     */
    @GET("/dj-tools-api/tianqiApi/free/v2032")
    fun getWeather(@QueryMap params: Map<String, String>): Observable<ResponseBase<BDWeatherBean>>

    @GET("/dj-tools-api/tianqiApi/cityList")
    fun getCityList(@QueryMap params: Map<String, String>): Observable<ResponseBase<BDCityListBean>>

    @GET("/dj-tools-api/tianqiApi/lifePro")
    fun getLifePro(@QueryMap params: Map<String, String>): Observable<ResponseBase<BDLifeProBean>>

    @GET("/dj-tools-api/app/today/History")
    fun getTodayHistory(): Observable<ResponseBase<BDTodayHistoryBean>>

    @GET("/dj-tools-api/app/constellation")
    fun getConstellationFortune(@QueryMap params: Map<String, String>): Observable<ResponseBase<BDConstellationFortune>>

    @GET("/dj-tools-api/app/unusual/action/ip")
    fun checkUnusualIp(@QueryMap params: Map<String, String>): Observable<ResponseBase<BDActivateBean>>

    /**
     * Answers with the same BDStartRet payload type as getConfig.
     */
    @POST("/dj-tools-api/app/v2/install")
    fun postInstall(@Body body: RequestBody): Observable<ResponseBase<BDStartRet>>

    @POST("/dj-tools-api/app/v2/deviceInfoExtend")
    fun postDeviceInfo(@Body body: RequestBody): Observable<ResponseBase<BDOpenMemberBean>>

    @POST("/dj-tools-api/app/report")
    fun postReport(@Body body: RequestBody): Observable<ResponseBase<BDInstallBean>>

    /**
     * activate and checkUnusualIp both answer with BDActivateBean, one sending a POST body and the
     * other a query map.
     */
    @POST("/dj-tools-api/app/set/up")
    fun activate(@Body body: RequestBody): Observable<ResponseBase<BDActivateBean>>

    @POST("/dj-tools-api/vip/afterSalesForm")
    fun postAfterSalesForm(@Body body: RequestBody): Observable<ResponseBase<BDOpenMemberBean>>
}
