/*
 * Persists and clears the logged-in session through PreferencesUtils. login snapshots the current
 * SessionContext values into a SessionInstance and saves it, and logout clears storage and the
 * NetCore user; each reports success by reading storage back.
 */
package com.melnetro.jiaxiaoqin.utils;

import android.content.Context;

import com.melnetro.netcore.Session.SessionContext;
import com.melnetro.netcore.Session.SessionInstance;
import com.melnetro.netcore.net.NetCore;

public class UserManager {
    private Context context;
    public UserManager(Context context){
        this.context=context;
    }
    public boolean logout(){
        PreferencesUtils.clearUser(context);
        NetCore.getInstance().setUser(null);
        return getUser()==null;
    }
    public boolean login(){
        SessionInstance user=new SessionInstance();
        user.setAuthenticate(SessionContext.getAuthenticate());
        user.setLoginInfo(SessionContext.getLoginInfo());
        user.setTenantInfo(SessionContext.getTenantInfo());
        PreferencesUtils.saveUser(context,user);
        return getUser()!=null;
    }
    public SessionInstance getUser(){
        return PreferencesUtils.getUser(context);
    }
    public SessionInstance getLoggedInUser(){
        SessionInstance user = getUser();
        // A stored instance without login info, such as one saved before SessionContext was
        // filled, counts as logged out.
        if (user==null || user.getLoginInfo()==null)
        {
            return null;
        }
        else
        {
            return user;
        }
    }
}
