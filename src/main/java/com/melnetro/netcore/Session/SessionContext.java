/*
 * Process-wide static store for the current authenticate result, login info and tenant check
 * result, with plain unsynchronized getters and setters. UserManager.login copies whichever values
 * are set at that moment, so they should be assigned before it is called.
 */
package com.melnetro.netcore.Session;

import com.melnetro.netcore.outDtos.auth.AuthenticateResultModel;
import com.melnetro.netcore.outDtos.auth.TenantCheckResult;

public final class SessionContext {

    /**
     * Each value starts null until its setter runs.
     */
    private static AuthenticateResultModel authenticate;

    private static LoginInfo loginInfo;

    private static TenantCheckResult tenantInfo ;

    public static AuthenticateResultModel getAuthenticate(){
         return authenticate;
    }
    public static void setAuthenticate(AuthenticateResultModel authenticateResultModel){
         authenticate=authenticateResultModel;
    }

    public static TenantCheckResult getTenantInfo(){
         return tenantInfo;
    }
    public static void setTenantInfo(TenantCheckResult tenantCheckResult){
         tenantInfo=tenantCheckResult;
    }

    public static LoginInfo getLoginInfo(){
         return loginInfo;
    }
    /**
     * Passing null clears the value; NetCore.setUser(null) clears all three at logout.
     */
    public static void setLoginInfo(LoginInfo loginInfoResult){
         loginInfo=loginInfoResult;
    }
}
