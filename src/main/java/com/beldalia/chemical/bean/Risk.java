package com.beldalia.chemical.bean;

import java.io.Serializable;

/**
 * One risk or safety phrase: its code (such as "R36/37/38") and the text shown for it. Serializable,
 * so it can travel in an Intent extra.
 */
public class Risk implements Serializable {

    private String type;
    private String content;

    /**
     * type may be a whole "code##phrase" segment, as StringUtils.transform passes it; only the code
     * is kept, the one RiskSafetyAty scrolls to.
     */
    public Risk(String type, String content) {
        this.type = type.split("##")[0];
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
