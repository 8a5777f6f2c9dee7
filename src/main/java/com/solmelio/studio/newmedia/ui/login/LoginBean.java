package com.solmelio.studio.newmedia.ui.login;

/**
 * Login reply data: statues "ok" means success; phone is added locally before it is saved.
 */
public class LoginBean {
    private String statues;
    private String token;
    private String phone;

    public String getStatues() {
        return statues;
    }

    public void setStatues(String statues) {
        this.statues = statues;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
