/*
 * Minimal envelope with only a status code, where 0 means success.
 */
package com.biz.bizandroidframe.http;

final class ResponsePara {
    public int code = -1;

    public boolean isOk() {
        return code == 0 ;
    }
}
