/*
 * Callback that reports how many response bytes have been read so far.
 */
package com.biz.bizandroidframe.http;

/**
 * 功能描述：进度监听器
 */
public interface ProgressResponseListener{
    void  onResponseProgress(long bytesRead, long contentLength, boolean done);
}
