/*
 * Maps the vipType codes "0" to "8" to display text. getVipTypes gives the set that isVipValid
 * accepts, getVipTypeName gives the membership name, and getVipDurationSuffix gives the
 * price-period suffix.
 */
package com.melrivel.motuoche.account;

import java.util.ArrayList;

public class VipTypes {
    /**
     * Filled lazily by getVipTypes. The same mutable list is returned, so a caller that changes it
     * changes the check for every caller.
     */
    private static final ArrayList<String> vipTypeList = new ArrayList<>();

    /**
     * Fills the list once on the first call, when it is empty, then returns the same instance.
     */
    public static ArrayList<String> getVipTypes() {
        if (vipTypeList.isEmpty()) {
            vipTypeList.add("0");
            vipTypeList.add("1");
            vipTypeList.add("2");
            vipTypeList.add("3");
            vipTypeList.add("4");
            vipTypeList.add("5");
            vipTypeList.add("6");
            vipTypeList.add("7");
            vipTypeList.add("8");
        }

        return vipTypeList;
    }

    /**
     * "1" is per month and "2" to "6" are day counts; "0", "7", "8" and unknown codes get "". A
     * null code throws, as a switch on a null string does.
     */
    public static String getVipDurationSuffix(String vipType) {
        switch (vipType) {
            case "1":
                return "/月";
            case "2":
                return "/90天";
            case "3":
                return "/180天";
            case "4":
                return "/365天";
            case "5":
                return "/730天";
            case "6":
                return "/1095天";
            default:
                return "";
        }
    }

    /**
     * Every unknown code, "99" included, falls to the not-subscribed label; null throws.
     */
    public static String getVipTypeName(String vipType) {
        switch (vipType) {
            case "0":
                return "永久会员";
            case "1":
                return "月度会员";//"Monthly Membership"
            case "2":
                return "季度会员";//"Quarterly Membership"
            case "3":
                return "6个月会员";//"Semi-Annual Membership"
            case "4":
                return "年度会员";//"Annual Membership"
            case "5":
                return "2年会员";//"Two-Year Membership"
            case "6":
                return "3年会员";//"Three-Year Membership"
            case "7":
                return "次卡";
            case "8":
                return "天卡";
            default:
                return "未开通会员";
        }
    }
}
