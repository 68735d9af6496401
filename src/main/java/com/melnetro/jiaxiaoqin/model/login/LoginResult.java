/*
 * Holds the id, token, type and name from a login result. copyUser builds a new netcore User
 * object from those four values.
 */
package com.melnetro.jiaxiaoqin.model.login;

import com.melnetro.netcore.model.request.User;
import com.melnetro.netcore.model.response.BaseResult;

public class LoginResult extends BaseResult {

    private long Id;
    private String Token;
    private int Type;
    private String Name;


    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    @Override
    public String toString() {
        return "LoginResult{" +
                "Id=" + Id +
                ", Token='" + Token + '\'' +
                ", Type=" + Type +
                ", Name='" + Name + '\'' +
                '}';
    }

    /**
     * Each call creates a fresh User and sets id, token, type and name from this object's current
     * fields. Any field not yet set passes through as 0 or null, so the result should be filled
     * before this is called.
     */
    public User copyUser(){
        User user = new User();
        user.setId(this.Id);
        user.setToken(this.Token);
        user.setType(this.Type);
        user.setName(this.Name);
        return user;
    }
}
