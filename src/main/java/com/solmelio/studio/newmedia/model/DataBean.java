package com.solmelio.studio.newmedia.model;

/**
 * Reply wrapper {code, publishTime, data}. Subclasses bind T so fastjson can type data.
 */
public class DataBean<T> {
    private int code;
    private String publishTime;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
