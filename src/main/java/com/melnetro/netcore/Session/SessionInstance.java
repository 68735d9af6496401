package com.melnetro.netcore.Session;

import com.melnetro.netcore.outDtos.auth.AuthenticateResultModel;
import com.melnetro.netcore.outDtos.auth.TenantCheckResult;

/**
 * Holds the three session values UserManager saves and reads back. All of them start null, and
 * UserManager.getLoggedInUser treats a null loginInfo as logged out.
 */
public final class SessionInstance {

    private AuthenticateResultModel authenticate;

    private TenantCheckResult tenantInfo;

    private LoginInfo loginInfo;

    public SessionInstance(){
         authenticate=null;
         tenantInfo=null;
         loginInfo=null;
    }

    public AuthenticateResultModel getAuthenticate(){
         return authenticate;
    }
    public void setAuthenticate(AuthenticateResultModel authenticate){
         this.authenticate=authenticate;
    }

    public TenantCheckResult getTenantInfo(){
         return tenantInfo;
    }
    public void setTenantInfo(TenantCheckResult tenantInfo){
         this.tenantInfo=tenantInfo;
    }

    public LoginInfo getLoginInfo(){
         return loginInfo;
    }
    public void setLoginInfo(LoginInfo loginInfo){
         this.loginInfo=loginInfo;
    }
}
