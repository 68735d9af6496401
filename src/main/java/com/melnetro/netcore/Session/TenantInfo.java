/*
 * Plain data holder for a tenant: tenancy name, display name, logo id and file type, custom CSS
 * id, subscription end date and date string, trial flag, edition, payment period type and id.
 * Dates are held as unparsed strings, and the edition is a nested EditionInfo that stays null
 * until set.
 */
package com.melnetro.netcore.Session;

public class TenantInfo {
    /// <summary>
    /// 租户名
    /// </summary>
    private String tenancyName;
    public void setTenancyName(String tenancyName){
        this.tenancyName = tenancyName;
    }
    public String getTenancyName(){
        return tenancyName ;
    }
    /// <summary>
    /// 名称，学校名称
    /// </summary>
    private String name;
    public void setName(String name){
        this.name = name;
    }
    public String getName(){
        return name ;
    }
    /// <summary>
    /// 图标Id
    /// </summary>
      private String logoId;
    public void setLogoId(String logoId){
        this.logoId = logoId;
    }
    public String getLogoId(){
        return logoId ;
    }
    /// <summary>
    /// 图标文件类型
    /// </summary>
      private String logoFileType;
    public void setLogoFileType(String logoFileType){
        this.logoFileType = logoFileType;
    }
    public String getLogoFileType(){
        return logoFileType ;
    }
    /// <summary>
    /// CSS定制Id
    /// </summary>
    private String customCssId;
    public void setCustomCssId(String customCssId){
        this.customCssId = customCssId;
    }
    public String getCustomCssId(){
        return customCssId ;
    }
    /// <summary>
    /// 订阅结束日期
    /// </summary>
     private String subscriptionEndDateUtc;
    /**
     * Holds the end date as text, so comparing it with the current time needs parsing by the
     * caller.
     */
    public void setSubscriptionEndDateUtc(String subscriptionEndDateUtc){
        this.subscriptionEndDateUtc = subscriptionEndDateUtc;
    }
    public String getSubscriptionEndDateUtc(){
        return subscriptionEndDateUtc ;
    }
    /// <summary>
    /// 是否在试用期
    /// </summary>
    private boolean isInTrialPeriod;
    /**
     * Defaults to false when never set.
     */
    public void setIsInTrialPeriod(boolean isInTrialPeriod){
        this.isInTrialPeriod = isInTrialPeriod;
    }
    public boolean getIsInTrialPeriod(){
        return isInTrialPeriod ;
    }

    /// <summary>
    /// 版本
    /// </summary>
    private EditionInfo edition;
    /**
     * Null unless set, so callers reading prices or the free flag through getEdition must check
     * for null first.
     */
    public void setEdition(EditionInfo edition){
        this.edition = edition;
    }
    public EditionInfo getEdition(){
        return edition ;
    }

    /// <summary>
    /// 订阅付款周期类型
    /// </summary>
    private int paymentPeriodType;
    /**
     * Plain integer code; it defaults to 0 when never set, so 0 cannot be told apart from unset.
     */
    public void setPaymentPeriodType(int paymentPeriodType){
        this.paymentPeriodType = paymentPeriodType;
    }
    public int getPaymentPeriodType(){
        return paymentPeriodType ;
    }

    /// <summary>
    /// 订阅日期字符串
    /// </summary>
    private String subscriptionDateString;
    public void setSubscriptionDateString(String subscriptionDateString){
        this.subscriptionDateString = subscriptionDateString;
    }
    public String getSubscriptionDateString(){
        return subscriptionDateString ;
    }

    /// <summary>
    /// 租户Id
    /// </summary>
    private int id;
  
    /**
     * Defaults to 0 when never set, which a caller cannot distinguish from a real id of 0.
     */
    public void setId(int id){
        this.id = id;
    }
    public int getId(){
        return id ;
    }

   
}
