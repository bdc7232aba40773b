/*
 * A Serializable holder for one header entry, with its title, website and text, which
 * CompanyHeadAdapter reads. Being Serializable, it can be put in a Bundle or Intent extra.
 */
package com.beldalia.chemical.bean;

import java.io.Serializable;

public class CompanyHead implements Serializable{

    private String ads_title;
    private String ads_website;
    private String ads_text;

    public String getAds_title() {
        return ads_title;
    }

    public void setAds_title(String ads_title) {
        this.ads_title = ads_title;
    }

    public String getAds_website() {
        return ads_website;
    }

    public void setAds_website(String ads_website) {
        this.ads_website = ads_website;
    }

    public String getAds_text() {
        return ads_text;
    }

    public void setAds_text(String ads_text) {
        this.ads_text = ads_text;
    }
}
