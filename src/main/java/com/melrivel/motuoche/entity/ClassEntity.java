/*
 * Holds a numbered entry's ids, title and counts as public string fields, with no logic.
 */
package com.melrivel.motuoche.entity;

public class ClassEntity {
	public int id;
	public String zhangjieid;
	public String title;
	public String num;
	public String lastnum;
	public String fatherclassid;
}
