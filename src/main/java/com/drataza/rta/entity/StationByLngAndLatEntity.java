/*
 * Plain data holder for a station lookup response: status and description, then the station's id,
 * name, latitude and longitude, a car count, IsHaveBus, CarList and an update time. Field names
 * follow the capitalized keys of the documented JSON shape. Numbers default to zero and the other
 * fields to null until they are set.
 */
package com.drataza.rta.entity;

public class StationByLngAndLatEntity {

    /**
     * resultdes : string
     * status : 0
     * CarCount : 0
     * CarList : {}
     * IsHaveBus : 0
     * StationID : string
     * StationLAT : 0
     * StationLNG : 0
     * StationName : string
     * UpdateTime : string
     */

    private String resultdes;
    private int status;
    private int CarCount;
    /**
     * Typed as Object because the documented sample shows only an empty object, so callers must
     * inspect or cast whatever it holds.
     */
    private Object CarList;
    private int IsHaveBus;
    private String StationID;
    /**
     * Latitude and longitude are held as doubles; the documented sample shows them as 0.
     */
    private double StationLAT;
    private double StationLNG;
    private String StationName;
    /**
     * The update time is kept as a raw string and is not parsed here.
     */
    private String UpdateTime;

    public String getResultdes() {
        return resultdes;
    }

    public void setResultdes(String resultdes) {
        this.resultdes = resultdes;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCarCount() {
        return CarCount;
    }

    public void setCarCount(int CarCount) {
        this.CarCount = CarCount;
    }

    public Object getCarList() {
        return CarList;
    }

    public void setCarList(Object CarList) {
        this.CarList = CarList;
    }

    public int getIsHaveBus() {
        return IsHaveBus;
    }

    public void setIsHaveBus(int IsHaveBus) {
        this.IsHaveBus = IsHaveBus;
    }

    public String getStationID() {
        return StationID;
    }

    public void setStationID(String StationID) {
        this.StationID = StationID;
    }

    public double getStationLAT() {
        return StationLAT;
    }

    public void setStationLAT(double StationLAT) {
        this.StationLAT = StationLAT;
    }

    public double getStationLNG() {
        return StationLNG;
    }

    public void setStationLNG(double StationLNG) {
        this.StationLNG = StationLNG;
    }

    public String getStationName() {
        return StationName;
    }

    public void setStationName(String StationName) {
        this.StationName = StationName;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }
}
