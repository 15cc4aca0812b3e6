/*
 * Builds the two location-based queries, for nearby stations and for bus lines, as Observables.
 * Each static method fills the framework's Request builder with a URL resource, POST, form body
 * fields and the encryption flag. A Gson TypeToken tells it which entity the reply maps to, and
 * the methods share no state.
 */
package com.drataza.rta.model;

import com.biz.bizandroidframe.http.Request;
import com.biz.bizandroidframe.http.RestMethodEnum;
import com.google.gson.reflect.TypeToken;
import com.drataza.rta.R;
import com.drataza.rta.entity.BusLineQueryResultEntity;
import com.drataza.rta.entity.StationByLngAndLatEntity;

import rx.Observable;

public class MainModel {

    /**
     * 根据当前经纬度获取周围的站点
     */
    public static Observable<StationByLngAndLatEntity> GetStationByLngAndLat(String lng, String lat) {
        // lng and lat are sent as given, as strings, with no range or format check in this method.
        return Request.<StationByLngAndLatEntity>builder().setUrl(R.string.GetStationByLngAndLat)
                .setMethod(RestMethodEnum.POST)
                .addBody("lng", lng)
                .addBody("lat", lat)
                .setIsEncryption(true)
                .setToJsonType(new TypeToken<StationByLngAndLatEntity>() {
                }.getType())
                .requestPI();
    }

    /**
     * 公交线路查询
     */
    public static Observable<BusLineQueryResultEntity> GetBusLineQueryResult(String stationid,String lng, String lat) {
        // Same shape as the station lookup, with stationid added ahead of the two coordinates.
        return Request.<BusLineQueryResultEntity>builder().setUrl(R.string.GetBusLineQueryResult)
                .setMethod(RestMethodEnum.POST)
                .addBody("stationid", stationid)
                .addBody("lng", lng)
                .addBody("lat", lat)
                .setIsEncryption(true)
                .setToJsonType(new TypeToken<BusLineQueryResultEntity>() {
                }.getType())
                .requestPI();
    }
}
