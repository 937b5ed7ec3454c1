/*
 * Holds one practice question with four answer options and a numeric type code, and turns them
 * into display text. Type 1, 2 and 3 mark judge, single and multiple choice, and getShowAnswer
 * maps the digit-coded correct answer to letters.
 */
package com.melrivel.motuoche.entity;

public class QuestionEntity {
    public int ID;
    public String Question;
    public String An1;
    public String An2;
    public String An3;
    public String An4;
    public String AnswerTrue;
    public String explain;
    public int Type;
    public int kemu;
    public int isDid;
    public int isCollect;
    public int isError;
    public int diff_degree;
    public String sinaimg;

    public boolean isJudge() {
        return 1 == Type;
    }

    public boolean isSingle() {
        return 2 == Type;
    }

    public boolean isMulti() {
        return 3 == Type;
    }

    public String getTypeName(){
        switch (Type){
            case 1:
                return "判断题";
            case 2:
                return "单选题";
            // Any Type other than 1 or 2 lands here, so 0 or 4 also read as multiple choice.
            default:
                return "多选题";
        }
    }

    public String getShowAnswer() {
        if (isSingle() || isJudge()) {
            // Switching on a String needs AnswerTrue to be non-null; "2" gives "B", and a value
            // outside 1 to 4 is returned unchanged.
            switch (AnswerTrue) {
                case "1":
                    return "A";
                case "2":
                    return "B";
                case "3":
                    return "C";
                case "4":
                    return "D";
                default:
                    return AnswerTrue;
            }
        } else {
            // Letters are appended in A to D order whatever the digit order, so "31" gives "AC"
            // and "134" gives "ACD".
            String answer = "";
            if (AnswerTrue.contains("1")) {
                answer += "A";
            }
            if (AnswerTrue.contains("2")) {
                answer += "B";
            }
            if (AnswerTrue.contains("3")) {
                answer += "C";
            }
            if (AnswerTrue.contains("4")) {
                answer += "D";
            }
            return answer;
        }
    }

}
