/*
 * Carries two text values on top of the fields of BaseResult: an about-us content and a FAQ text.
 */
package com.melnetro.jiaxiaoqin.model.aboutAndfaq;

import com.melnetro.netcore.model.response.BaseResult;

/**
 * 跟关于和问题有关的列表
 */
public class AboutAndFaq extends BaseResult {

    /**
     * 关于我们的内容
     */
    private String aboutUsContent;


    /**
     * 问题的内容
     */
    private String faq;

    /**
     * The aboutUsContent field is read and written through getConfigDataValue and
     * setConfigDataValue, so callers must use those names.
     */
    public String getConfigDataValue() {
        return aboutUsContent;
    }

    public void setConfigDataValue(String aboutUsContent) {
        this.aboutUsContent = aboutUsContent;
    }

    public String getfaq() {
        return faq;
    }

    public void setfaq(String faq) {
        this.faq = faq;
    }

}
