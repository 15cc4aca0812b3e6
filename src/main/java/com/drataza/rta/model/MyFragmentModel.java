/*
 * Wraps one POST to the GetRTResult URL resource into an Observable of GetRTResultEntity. Unlike
 * the other models it sends no body fields and never sets the encryption flag.
 */
package com.drataza.rta.model;

import com.biz.bizandroidframe.http.Request;
import com.biz.bizandroidframe.http.RestMethodEnum;
import com.google.gson.reflect.TypeToken;
import com.drataza.rta.R;
import com.drataza.rta.entity.GetRTResultEntity;

import rx.Observable;

public class MyFragmentModel {

    /**
     * 刷卡结果提示（刷卡结果确认）
     */
    public static Observable<GetRTResultEntity> GetRTResult() {
        return Request.<GetRTResultEntity>builder().setUrl(R.string.GetRTResult)
                .setMethod(RestMethodEnum.POST)
                .setToJsonType(new TypeToken<GetRTResultEntity>() {
                }.getType())
                .requestPI();
    }
}
