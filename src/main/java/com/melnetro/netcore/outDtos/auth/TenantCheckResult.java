package com.melnetro.netcore.outDtos.auth;

/**
 * Result of the school check. state 1 means the school is available; tenantId is then sent as
 * the "Abp.TenantId" header.
 */
public class TenantCheckResult {

    private int state;

    private int tenantId;

    public int getState(){
        return state;
    }

    public int getTenantId(){
        return tenantId;
    }
}
