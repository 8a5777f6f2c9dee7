package com.solmelio.studio.newmedia.ui.login;

/**
 * Reply of the auth server, {"data": ...}; the nested classes bind data for fastjson.
 */
public class ResultBean<T> {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public static class LoginResultBean extends ResultBean<LoginBean> {
    }

    public static class UserResultBean extends ResultBean<UserBean> {
    }
}
