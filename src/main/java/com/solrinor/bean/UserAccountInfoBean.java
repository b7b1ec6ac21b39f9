package com.solrinor.bean;

/**
 * A saved account: name, password and whether it is remembered.
 */
public class UserAccountInfoBean {
    public String name;
    public String pwd;
    public boolean isRemember;

    public boolean isRemember() {
        return isRemember;
    }
}
