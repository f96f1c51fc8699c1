/*
 * Plain data holder for the result of an answer poll, with getters and setters only.
 * success_answer_value summarises the answer that was sent, and arr keeps a per-option breakdown.
 * Field names mirror the keys in the sample JSON above. BlackboardContract.View.showAnswerResult
 * receives it.
 */
package com.ixvera.MiSchoolIpad.bean;

import java.util.List;

public class AnswerResultBean {


    /**
     * success_answer_value : {"answer":"B，A","ration":"50%","num":1}
     * arr : [{"num":"1","answer":"A","ration":"0%"},{"num":"1","answer":"B","ration":"50%"},{"num":0,"answer":"C","ration":"0%"},{"num":0,"answer":"D","ration":"0%"}]
     */

    private SuccessAnswerValueBean success_answer_value;
    /**
     * Per-option entries; in the sample there is one for each option A to D, each with its own
     * num, answer and ratio.
     */
    private List<AnswerItemBean> arr;

    public SuccessAnswerValueBean getSuccess_answer_value() {
        return success_answer_value;
    }

    public void setSuccess_answer_value(SuccessAnswerValueBean success_answer_value) {
        this.success_answer_value = success_answer_value;
    }

    public List<AnswerItemBean> getArr() {
        return arr;
    }

    public void setArr(List<AnswerItemBean> arr) {
        this.arr = arr;
    }

    /**
     * The answer field may name several options in one string, as in the sample "B，A".
     */
    public static class SuccessAnswerValueBean {
        /**
         * answer : B，A
         * ration : 50%
         * num : 1
         */

        private String answer;
        /**
         * Kept as text with its percent sign, such as "50%", so it is not usable as a number
         * without parsing.
         */
        private String ration;
        /**
         * Unlike ration, this count is an int.
         */
        private int num;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getRation() {
            return ration;
        }

        public void setRation(String ration) {
            this.ration = ration;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
