/*
 * Describes one HTTP call through chained setters, then turns it into a URL, a body and an Rx
 * Observable. A relative URL gets the base from the app's url string resource put in front of it,
 * and the result is written back into the url field. getUrl leaves the parameters out of the URL
 * for POST and DISPATCHER and adds them as a query string otherwise. getBodyObj gives the
 * parameters as JSON when no body object is set. requestPI passes the request to RxNet and parses
 * each response string into the type given by setToJsonType.
 */
package com.biz.bizandroidframe.http;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.biz.bizandroidframe.application.HttpApplication;
import com.biz.bizandroidframe.until.JsonUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import rx.Observable;
import rx.android.app.AppObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 功能描述：网络实体类
 */
public final class Request<T> {

    //自定义的头部信息
    private String headpath;
    //url地址
    private String url;
    //链接时间
    private long connectTime = 2 * 60 * 1000;
    //读取时间
    private long readTime = (long) (1.5 * 60 * 1000);
    //参数列表
    private HashMap<String, Object> mParame = new HashMap<>();
    //请求开始时间
    private long beginTime = 0;
    //结束时间
    private long endTime = 0;
    /**
     * Target type used to parse the response JSON in both requestPI forms.
     */
    private Type mTypeToken;
    //http请求方式
    private RestMethodEnum restMethodEnum = RestMethodEnum.POST;
    //post body里的内容
    private Object bodyObj;
    //post流的方式提交
    private String Str_Stream = null;
    //是否加密
    boolean encryption = false;
    //获取配置中url
    private String getAllUrl(){
        // Needs HttpApplication.onCreate to have run first, because getInstace returns null before
        // that.
        return HttpApplication.getInstace().getResources().getString(com.biz.bizandroidframe.R.string.url);
    }

    /**
     * 获得一个request实例
     * <p>
     * return new Request<T>()
     */
    public static <T> Request<T> builder() {
        return new Request<T>();
    }

    /**
     * 添加URL
     */
    public Request<T> setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * 添加URL
     */
    public Request<T> setUrl(int url) {
       // Treats the int as a string resource id, so it has the same need for the application
       // instance.
       this.url = HttpApplication.getInstace().getString(url);
        return this;
    }

    /**
     * 设置http请求方式
     */
    public Request<T> setMethod(RestMethodEnum method) {
        this.restMethodEnum = method;
        return this;
    }

    /**
     * A null value removes the key instead of storing null, so that key then appears in neither
     * the query nor the JSON body.
     */
    public Request<T> addBody(String key, Object value) {
        if (mParame.containsKey(key)) {
            mParame.remove(key);
        }
        if (value != null) {
            mParame.put(key, value);
        }
        return this;
    }

    public HashMap<String, Object> getmParame(){

        return mParame;
    }
    public Request<T> setToJsonType(Type type) {
        mTypeToken = type;
        return this;
    }

    /**
     * When set, this object takes priority over the key-value parameters in getBodyObj.
     */
    public Request<T> addBody(Object obj) {
        bodyObj = obj;
        return this;
    }
    //stream
    public Request<T> setStrStream(String entity) {
        Str_Stream = entity;
        return this;
    }

    public String getUrl() {
        // A null method falls through to the query-string form, the same as GET.
        if (restMethodEnum != null && (this.restMethodEnum == RestMethodEnum.POST)) {
            return getUrlNoParam();
        } else if (restMethodEnum != null && (this.restMethodEnum == RestMethodEnum.DISPATCHER)) {
            return getUrlNoParam();
        }
        return getUrlWithParam();
    }

    public String getUrlNoParam() {
        if (!TextUtils.isEmpty(url)) {
            if (!url.contains("http://") && !url.contains("https://")) {
                url =getAllUrl() + url;
            }
        }
        return url;
    }
    //get StringEntity
    public  String getStr_Stream(){

        return Str_Stream;
    }
    public String getUrlWithParam() {

        if (!TextUtils.isEmpty(url)) {
            if (!url.contains("http://") && !url.contains("https://")) {

               url = getAllUrl() + url;
            }
        }
        // The query is added to the returned URL only, so a second call gives the same URL. For
        // example, "a?x=1" with {y:2} gives "a?x=1&y=2". url must be set before calling.
        if (url.indexOf("?") > -1 && !"".equals(getUrlParames())) {
            return url + "&" + getUrlParames();
        } else if (!"".equals(getUrlParames())) {
            return url + "?" + getUrlParames();
        }
        return url;
    }

    // 获取添加的参数
    public String getUrlParames() {
        // Values are URI-encoded but keys are not. The order follows HashMap iteration, not
        // insertion order; for example {a:1, b:"x y"} can give "a=1&b=x%20y". An empty map gives
        // "".
        String path = "";
        if (mParame != null && mParame.size() > 0) {
            Iterator iter = mParame.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                Object key = entry.getKey();
                Object val = entry.getValue();
                path = path + key + "=" + Uri.encode(String.valueOf(val)) + "&";
            }
            // Removes the trailing '&' that the loop leaves after the last pair.
            if (path.lastIndexOf("&") == path.length() - 1) {
                path = path.substring(0, path.length() - 1);
            }
        }
        return path;
    }


    /**
     * 获得请求的body数据
     */
    public String getBodyObj() {
        if (bodyObj != null) {
            return bodyObj.toString();
        }
        // Returns null when there is neither a body object nor any parameter.
        return null == mParame || mParame.size() == 0 ? null : JsonUtil.toJson(mParame);
    }

    public long getConnectTime() {
        return connectTime;
    }

    public long getReadTime() {
        return readTime;
    }
    public  RestMethodEnum getRestMethodEnum(){
        return  restMethodEnum;
    }
    public  void setBeginTime(long mBeginTime) {
        beginTime = mBeginTime;
    }

    public  void setEndTime(long mEndTime) {
        endTime = mEndTime;
    }

    /**
     * Subscribes on a new thread, delivers on the main thread and ties delivery to the activity.
     * Unlike the form without arguments, it does not fill in execTime.
     */
    public Observable<T> requestPI(Activity activity) {

        return bindNewThreadSendMainThread(activity,
                RxNet.newRequest(this).map(new Func1<String, T>() {
                    @Override
                    public T call(String t) {
                        return JsonUtil.jsonToObject(t, mTypeToken);
                    }
                }));
    }

    /**
     * No scheduler is applied here, so the caller chooses the threads.
     */
    public Observable<T> requestPI() {
        return RxNet.newRequest(this).map(new Func1<String, T>() {
            @Override
            public T call(String t) {
                return JsonUtil.jsonToObject(t, mTypeToken);
            }
        }).map(new Func1<T, T>() {
            @Override
            public T call(T t) {
                // Only ResponseJson results get execTime. beginTime and endTime stay 0 unless
                // their setters are called, which gives 0.
                if (t instanceof ResponseJson) {
                    ((ResponseJson) t).execTime = endTime - beginTime;
                }
                return t;
            }
        });
    }

    public Observable<T> bindNewThreadSendMainThread(Activity c, Observable<T> observable) {
        return AppObservable.bindActivity(c, observable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()));
    }

    //是否加密
    public  Request<T> setIsEncryption(boolean bool){
        // The flag is only stored here and read back through getEncryption.
        encryption = bool;
        return this;
    }
   //是否加密
    public boolean  getEncryption(){

        return encryption;
    }
}
