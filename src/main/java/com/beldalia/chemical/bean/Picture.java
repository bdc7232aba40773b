package com.beldalia.chemical.bean;

/**
 * One ad of the home carousel: its image name, the page it opens and that page's title.
 */
public class Picture {

    private String pic_name1;
    private String url;
    private String title;

    public String getPic_name1() {
        return pic_name1;
    }

    public void setPic_name1(String pic_name1) {
        this.pic_name1 = pic_name1;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
