/*
 * Plain data holder describing one edition: display name, id, trial day count, monthly and annual
 * prices, and flags for highest upgrade level and free edition. TenantInfo holds one through its
 * edition property. Prices and the trial day count are kept as unparsed strings, and no field is
 * validated or defaulted beyond Java's null, 0 and false.
 */
package com.melnetro.netcore.Session;

public class EditionInfo {

    /// <summary>
    /// 表显示名称
    /// </summary>
    private String displayName;

    public void setDisplayName(String displayName){
        this.displayName = displayName;
    } 

    public String getDisplayName(){
        return displayName;
    } 

    /// <summary>
    /// 库Id
    /// </summary>
    private int id;

    /// <summary>
    /// 试用
    /// </summary>
     private String trialDayCount;

    /**
     * Stored as given; callers must parse it before computing with day counts.
     */
    public void setTrialDayCount(String trialDayCount){
        this.trialDayCount = trialDayCount;
    } 

    public String getTrialDayCount(){
        return trialDayCount;
    } 

    /// <summary>
    /// 此版本的月价格
    /// </summary>
    private String monthlyPrice;

    /**
     * Price text is kept as is, so formatting and currency handling fall to the caller.
     */
    public void setMonthlyPrice(String monthlyPrice){
        this.monthlyPrice = monthlyPrice;
    } 

    public String getMonthlyPrice(){
        return monthlyPrice;
    } 

    /// <summary>
    /// 此版本的年价格
    /// </summary>
    private String annualPrice;

    public void setAnnualPrice(String annualPrice){
        this.annualPrice = annualPrice;
    } 

    public String getAnnualPrice(){
        return annualPrice;
    } 

    /// <summary>
    /// 是否为最高升级版本
    /// </summary>
    
    private boolean isHighestEdition;

    public void setIsHighestEdition(boolean isHighestEdition){
        this.isHighestEdition = isHighestEdition;
    } 

    public boolean getIsHighestEdition(){
        return isHighestEdition;
    } 

    /// <summary>
    /// 是否为免费版
    /// </summary>
    private boolean isFree;

    public void setIsFree(boolean isFree){
        this.isFree = isFree;
    } 

    public boolean getIsFree(){
       return isFree ;
    } 

    /// <summary>
    /// Id
    /// </summary>
    public void setId(int id){
        this.id = id;
    } 

    public int getId(){
        return id ;
    } 
}
