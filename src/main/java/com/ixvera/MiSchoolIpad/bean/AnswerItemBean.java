/*
 * Holds one option of an answer result: its answer text, num and ration, all as strings and
 * readable only through getters.
 */
package com.ixvera.MiSchoolIpad.bean;

/**
 * 答题结果中的一个选项；num 以文本保存（服务器有时发数字有时发字符串）
 */
public class AnswerItemBean {

    private String answer;
    private String num;
    private String ration;

    public String getAnswer() {
        return answer;
    }

    public String getNum() {
        return num;
    }

    public String getRation() {
        return ration;
    }
}
