/*
 * Gson model for one question row of an answer review, carrying the question, its image, three
 * options, the answer and the selected choice, plus counts and a solution image. Gson fills each
 * field from the JSON key in its annotation, so keys absent from the reply leave strings null and
 * ints zero.
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

public class CorrectAns_Result {

    @SerializedName("question")
    private String question;
    @SerializedName("image")
    private String image;
    @SerializedName("option1")
    private String option1;
    @SerializedName("option2")
    private String option2;
    @SerializedName("option3")
    private String option3;
    /**
     * answer and selected are kept as raw strings; nothing here compares them, so deciding whether
     * a choice was right is left to the caller.
     */
    @SerializedName("answer")
    private String answer;
    @SerializedName("selected")
    private String selected;
    @SerializedName("description")
    private String description;
    /**
     * correct, wrong, skip and count are primitive ints, so a missing or null key reads as 0 and
     * cannot be told apart from a real zero.
     */
    @SerializedName("correct")
    private int correct;
    @SerializedName("wrong")
    private int wrong;
    @SerializedName("skip")
    private int skip;
    @SerializedName("count")
    private int count;
    /**
     * The JSON key "solution_image" binds to hintImage, so getHintImage returns that key's value;
     * renaming the field keeps the binding, but changing the annotation string breaks it.
     */
    @SerializedName("solution_image")
    private String hintImage;
    @SerializedName("formula_status")
    private int formula_status;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getImage() {
        return image;
    }

    public String getOption1() {
        return option1;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public String getOption2() {
        return option2;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public String getOption3() {
        return option3;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getDescription() {
        return description;
    }

    public int getCorrect() {
        return correct;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public int getWrong() {
        return wrong;
    }

    public void setWrong(int wrong) {
        this.wrong = wrong;
    }

    public int getSkip() {
        return skip;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getHintImage() {
        return hintImage;
    }

    public int getFormula_status() {
        return formula_status;
    }
}
