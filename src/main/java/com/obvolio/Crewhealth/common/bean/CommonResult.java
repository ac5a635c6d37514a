package com.obvolio.Crewhealth.common.bean;

import java.io.Serializable;

/**
 * Response envelope {"code", "msg", "data"}. Code 0 is success. setRetInfo and getMsg share the
 * msg field, so a message written by ApiManager is the one callers read.
 */
public class CommonResult<T> implements Serializable {
    private int code;
    private String msg;
    private T data;

    public CommonResult() {
    }

    public int getRetCode() {
        return code;
    }

    public void setRetCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setRetInfo(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    @Override
    public String toString() {
        return "CommonResult{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }
}
