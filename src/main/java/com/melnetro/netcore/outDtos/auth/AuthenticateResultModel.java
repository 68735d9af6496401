package com.melnetro.netcore.outDtos.auth;

/**
 * Result of a code login: the access token sent afterwards as "Authorization: Bearer".
 */
public class AuthenticateResultModel {

    private String accessToken;

    public String getAccessToken(){
        return accessToken;
    }
}
