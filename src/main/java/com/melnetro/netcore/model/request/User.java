/*
 * Serializable login identity with id, token, user type, name and phone; isLogin decides whether
 * the identity counts as signed in.
 */
package com.melnetro.netcore.model.request;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class User implements Serializable {
    /**
     * Values for the Type field.
     */
    public static final int TYPE_TEACHER = 1;
    public static final int TYPE_PARENT = 2;

    @Expose
    private Long Id;
    @Expose
    private String Token;
    @Expose
    private int Type;
    @Expose
    private String Name;

    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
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
        return "User{" +
                "Id=" + Id +
                ", Token='" + Token + '\'' +
                ", Type=" + Type +
                ", Name='" + Name + '\'' +
                '}';
    }

    /**
     * True only when Id is non-null, its value is not zero (the Long is unboxed for the
     * comparison) and Token is neither null nor empty; e.g. Id 5 with Token "abc" gives true,
     * while Id 0 gives false.
     */
    public boolean isLogin() {
        return Id != null && Id != 0l && !TextUtils.isEmpty(Token);
    }
}
