/*
 * Drives the station and bus-line lookups for a location. The caller sets lat and lng first.
 * getStation then requests the station for those coordinates, pushes the reply into
 * entityBehaviorSubject and keeps its station id. getBusLineQueryResult sends that id with the
 * same coordinates and hands the returned list to the adapter, if one was set. The id is filled
 * only by a successful getStation, so the bus-line query needs that call first or it sends a null
 * id.
 */
package com.drataza.rta.ui.viewmodel;

import android.util.Log;

import com.biz.bizandroidframe.until.ToastUntil;
import com.drataza.rta.adapter.HomeListAdapter;
import com.drataza.rta.base.BaseViewModel;
import com.drataza.rta.entity.BusLineQueryResultEntity;
import com.drataza.rta.entity.StationByLngAndLatEntity;
import com.drataza.rta.model.MainModel;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

public class MainViewModel extends BaseViewModel {
    String stationid,lat,lng;
    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so a view that subscribes
     * after getStation succeeded still receives the station.
     */
    BehaviorSubject<StationByLngAndLatEntity> entityBehaviorSubject=BehaviorSubject.create();


    HomeListAdapter adapter;

    public void setAdapter(HomeListAdapter adapter){
        this.adapter=adapter;
    }

    public MainViewModel(Object activity) {
        super(activity);
    }

    public BehaviorSubject<StationByLngAndLatEntity> getEntityBehaviorSubject(){
        return entityBehaviorSubject;
    }

    public void setLat(String lat){
        this.lat=lat;
    }
    public void setLng(String lng){
        this.lng=lng;
    }

    public void getStation(final Action1<Boolean> action1){
        // Logs lng before lat, the same order in which GetStationByLngAndLat receives them.
        Log.e("---lng",""+lng+"  "+lat);
        submitRequest(MainModel.GetStationByLngAndLat(lng,lat), new Action1<StationByLngAndLatEntity>() {
            @Override
            public void call(StationByLngAndLatEntity stationByLngAndLatEntity) {
                if(stationByLngAndLatEntity!=null){
                    if(stationByLngAndLatEntity.getStatus()== 101){
                        entityBehaviorSubject.onNext(stationByLngAndLatEntity);
                        // Overwritten on each successful lookup; a failed lookup leaves the
                        // previous station id in place.
                        stationid=stationByLngAndLatEntity.getStationID();
                        Observable.just(true).subscribe(action1);
                    }else{
                        Observable.just(false).subscribe(action1);
                        ToastUntil.show(""+stationByLngAndLatEntity.getResultdes());
                    }
                }else{
                    Observable.just(false).subscribe(action1);
                    ToastUntil.show("请求失败");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                error.onNext(throwable.getMessage());
                Observable.just(false).subscribe(action1);
            }
        });
    }



    public void getBusLineQueryResult(final Action1<Boolean> action1){
        submitRequest(MainModel.GetBusLineQueryResult(stationid,lng,lat), new Action1<BusLineQueryResultEntity>() {
            @Override
            public void call(BusLineQueryResultEntity busLineQueryResultEntity) {
                if(busLineQueryResultEntity!=null){
                    if(busLineQueryResultEntity.getStatus()== 101){
                        // Without an adapter the list is dropped, yet action1 still receives true.
                        if(adapter!=null){
                            adapter.setList(busLineQueryResultEntity.getDataList());
                        }
                        Observable.just(true).subscribe(action1);
                    }else{
                        Observable.just(false).subscribe(action1);
                        ToastUntil.show(""+busLineQueryResultEntity.getResultdes());
                    }
                }else{
                    Observable.just(false).subscribe(action1);
                    ToastUntil.show("网络请求失败");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Errors go to the inherited error stream with no toast, and action1 still gets
                // false.
                error.onNext(throwable.getMessage());
                Observable.just(false).subscribe(action1);
            }
        });
    }
}
