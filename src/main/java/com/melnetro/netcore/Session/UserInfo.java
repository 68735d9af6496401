package com.melnetro.netcore.Session;

import com.melnetro.netcore.model.request.User;

/**
 * The logged-in user. userType: 1 teacher, 2 parent. getType() answers userType, so the user can
 * be handed to code that takes a User.
 */
public class UserInfo extends User {

    private String name;

    private int userType;

    @Override
    public String getName(){
        return name;
    }

    public int getUserType(){
        return userType;
    }

    @Override
    public int getType(){
        return userType;
    }
}
