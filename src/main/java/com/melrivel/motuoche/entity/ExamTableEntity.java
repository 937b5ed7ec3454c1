/*
 * Carries one exam question as public fields: question text, image, four option strings, answer
 * and explanation, type and grouping ids, plus int flags and a student answer string, with no
 * methods.
 */
package com.melrivel.motuoche.entity;

public class ExamTableEntity {
    public int id;
    public String t_id;
    public String question;
    public String img;
    public String sel_a;
    public String sel_b;
    public String sel_c;
    public String sel_d;
    public String answer;
    public String explain;
    public String typeid;
    public String typename;
    public String url;
    public String zhangjieid;

    public String fatherid;
    public String topquestion;
    public int flag;

    public String studentAnswer;


    public int shoucang;

}
