/*
 * Plain data holder with public fields: an integer status code, a message string and a nested
 * object.
 */
package com.melrivel.motuoche.loginAndVip.model;

public class PolicyModel {

    public static final int SUCCESSCODE=200;
    public static final int ERRORCODE=0;
    public static final int USEREXISTCODE=1;

    public int code;
    public String msg;
    public Obj obj;

    /**
     * Nested payload holding one string field, privContent.
     */
    public static class Obj{
        public String privContent;
    }
}
