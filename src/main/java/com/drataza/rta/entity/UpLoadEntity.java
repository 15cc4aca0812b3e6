/*
 * Data holder for an upload response: an image URL plus the status and status description pair.
 */
package com.drataza.rta.entity;

public class UpLoadEntity {

    /**
     * imgurl : string
     * resultdes : string
     * status : 0
     */


    private String imgurl;
    /**
     * resultdes and status repeat the pair in BaseEntity, since this class does not extend it.
     */
    private String resultdes;
    private int status;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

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
