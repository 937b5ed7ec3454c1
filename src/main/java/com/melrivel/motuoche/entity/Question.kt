package com.melrivel.motuoche.entity

/**
 * collection, done and wrong are 0/1 ints, not booleans.
 */
class Question {
    var subject = 1 //题目所属的科目
    var chapter = 1 //在第n章
    var chapterTitle = ""   //在第n章 的title
    var questionId = "" //题ID
    var question = ""  //题目
    var optionA = ""    //选项 A
    var optionB = ""    //选项 B
    var optionC = ""    //选项 C
    var optionD = ""    //选项 D
    var answer = ""     //答案
    var explain = ""    //解释
    var imgId: String? = null // 图片路径
    var optionType = 0  //选项类型 0：判断 1：单选 2：多选
    var collection = 0 //收藏状态 0未收藏 1已收藏
    var done = 0 //完成状态 0未完成 1已完成
    var wrong = 0 //错误的 0否 1是
    /**
     * yourAnswer starts empty until a choice is stored.
     */
    var yourAnswer = ""
}
