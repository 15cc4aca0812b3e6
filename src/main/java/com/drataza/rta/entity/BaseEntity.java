/*
 * Plain holder for the status code and status description pair that responses carry; status is 0
 * until it is set.
 */
package com.drataza.rta.entity;

public class BaseEntity {

    /**
     * resultdes : string
     * status : 0
     */


    private String resultdes;
    private int status;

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
}
