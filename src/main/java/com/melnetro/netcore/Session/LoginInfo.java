package com.melnetro.netcore.Session;

/**
 * Current login information. user is null when nobody is logged in.
 */
public class LoginInfo {

    private UserInfo user;

    public UserInfo getUser(){
        return user;
    }
}
