package com.beldalia.chemical.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One supplier of a product. Serializable, so it can be handed to InquiryActivity in an Intent
 * extra. pos and visibleView only steer how SupplierAdapter draws the row.
 */
public class Company implements Serializable {

    private String id;
    private String asid;
    private String company;
    private String tel;
    private String email;
    private int pos;
    private boolean visibleView;

    /**
     * Marks one page of suppliers for display: on the first page each row's pos is its index, so
     * the first five rows show a phone; rows of later pages come after those five. visibleView asks
     * for the divider under the fifth row when more rows follow it.
     */
    public static List<Company> setNewData(List<Company> list, boolean isFirstPage, int totalPage) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).pos = isFirstPage ? i : 5 + i;
            list.get(i).visibleView = list.size() > 5 || totalPage > 1;
        }
        return list;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAsid() {
        return asid;
    }

    public void setAsid(String asid) {
        this.asid = asid;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getPos() {
        return pos;
    }

    public boolean isVisibleView() {
        return visibleView;
    }
}
