/*
 * Response envelope where code 0 means success and data holds the parsed payload. execTime is
 * filled in by Request.requestPI().
 */
package com.biz.bizandroidframe.http;

import com.google.gson.annotations.Expose;

/**
 * 功能描述：http中间件响应实体类
 */
public class ResponseJson<T> {
    @Expose
    public int code = -1;
    public String msg;
    @Expose
    public T data;
    @Expose
    public long ts;
    public long execTime;

    public boolean isOk() {

        return code == 0 ;
    }
}
