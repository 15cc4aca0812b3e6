/*
 * HTTP methods a Request can use; POST is the default.
 */
package com.biz.bizandroidframe.http;

/**
 * 功能描述：REST的请求方式
 */
public enum RestMethodEnum {
    POST,
    GET,
    DISPATCHER
}
