/*
 * Data holder for a bus line query response: a status, a status description and DataList, a list
 * of DataListBean entries. HomeListAdapter shows one row per entry, reading BusLine,
 * OverplusCount, EndStation, StationName and Distaince. The field names are capitalized to match
 * the keys in the documented JSON shape, so renaming a field breaks any mapping by name.
 */
package com.drataza.rta.entity;

import java.util.List;

public class BusLineQueryResultEntity {


    /**
     * resultdes : string
     * status : 0
     * DataList : [{"BusLine":"string","Distaince":"string","EndStation":"string","LineType":0,"OverplusCount":0,"StationID":"string","StationName":"string","Surplus":0,"ss":0}]
     */

    private String resultdes;
    private int status;
    /**
     * Stays null until setDataList runs, and the getter returns the stored list itself, so changes
     * made through it affect this entity.
     */
    private List<DataListBean> DataList;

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

    public List<DataListBean> getDataList() {
        return DataList;
    }

    public void setDataList(List<DataListBean> DataList) {
        this.DataList = DataList;
    }

    /**
     * One result entry. Its string fields are null and its numbers are zero until they are set.
     */
    public static class DataListBean {
        /**
         * BusLine : string
         * Distaince : string
         * EndStation : string
         * LineType : 0
         * OverplusCount : 0
         * StationID : string
         * StationName : string
         * Surplus : 0
         * ss : 0.0
         */

        private String BusLine;
        /**
         * Distance is kept as a string, and the adapter shows it as it is, with no formatting or
         * unit conversion.
         */
        private String Distaince;
        private String EndStation;
        private int LineType;
        /**
         * The adapter treats 0 and values above 99 as special labels and shows every other value
         * as a number.
         */
        private int OverplusCount;
        private String StationID;
        private String StationName;
        private int Surplus;
        private double ss;

        public String getBusLine() {
            return BusLine;
        }

        public void setBusLine(String BusLine) {
            this.BusLine = BusLine;
        }

        public String getDistaince() {
            return Distaince;
        }

        public void setDistaince(String Distaince) {
            this.Distaince = Distaince;
        }

        public String getEndStation() {
            return EndStation;
        }

        public void setEndStation(String EndStation) {
            this.EndStation = EndStation;
        }

        public int getLineType() {
            return LineType;
        }

        public void setLineType(int LineType) {
            this.LineType = LineType;
        }

        public int getOverplusCount() {
            return OverplusCount;
        }

        public void setOverplusCount(int OverplusCount) {
            this.OverplusCount = OverplusCount;
        }

        public String getStationID() {
            return StationID;
        }

        public void setStationID(String StationID) {
            this.StationID = StationID;
        }

        public String getStationName() {
            return StationName;
        }

        public void setStationName(String StationName) {
            this.StationName = StationName;
        }

        public int getSurplus() {
            return Surplus;
        }

        public void setSurplus(int Surplus) {
            this.Surplus = Surplus;
        }

        public double getSs() {
            return ss;
        }

        public void setSs(double ss) {
            this.ss = ss;
        }
    }
}
