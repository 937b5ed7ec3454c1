/*
 * A plain bean with getters for every field. Setters exist only for the fields the app changes
 * itself: the password after a change, and the VIP fields and pending order that VipActivity
 * records.
 */
package com.melrivel.motuoche.loginAndVip.model;

import java.util.List;

/** The signed-in user as the backend sends it (obj of ApiModel) and as it is kept in prefs. */
public class User {
    private String id;
    private String username;
    private String password;
    private String nickName;
    private String loginType;
    private int isVip;
    private String vipType;
    private String vipDay;
    private List<VipInfoModel> vipInfoList;
    /**
     * VipActivity sets this to true as soon as an order is created, before payment, and saves it
     * with the user through UserManager.updateUser.
     */
    private boolean openVipFaild;
    /**
     * The number of that pending order, kept next to vipType, which holds the productKey of the
     * goods bought.
     */
    private String orderNo;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickName() {
        return nickName;
    }

    public String getLoginType() {
        return loginType;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public String getVipDay() {
        return vipDay;
    }

    public List<VipInfoModel> getVipInfoList() {
        return vipInfoList;
    }

    public boolean isOpenVipFaild() {
        return openVipFaild;
    }

    public void setOpenVipFaild(boolean openVipFaild) {
        this.openVipFaild = openVipFaild;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
