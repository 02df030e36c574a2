/*
 * Gson target for everything the day's topics offer: int flags for the exam, audio and video, the
 * audio and video class lists, the study materials, and three subject lists. Every getter returns
 * the field itself, with no copy and no setter, so all callers share the same list instances.
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * What a day's topics (or a course's topics of today) offer: an exam flag, audio and video classes,
 * study materials, and the SCERT, question and institute-question subjects.
 */
public class TodaysPracticeResult {
    @SerializedName("status")
    private boolean status;
    @SerializedName("today_exam")
    private int todayExam;
    /**
     * The audio and video ints are stored separately from their lists, and nothing here ties
     * either int to its list's size.
     */
    @SerializedName("audio")
    private int audio;
    @SerializedName("audio_list")
    private ArrayList<Class_Model> audioList;
    @SerializedName("video")
    private int video;
    @SerializedName("video_list")
    private ArrayList<Class_Model> videoList;
    /**
     * Unlike the other lists, materials is declared only as List.
     */
    @SerializedName("materials")
    private List<StudyMaterialModel> materials;
    /**
     * The three subject lists are ArrayLists of the Parcelable SubjectsResult, so each can go
     * straight into an intent as a parcelable array list extra.
     */
    @SerializedName("scert")
    private ArrayList<SubjectsResult> scert;
    @SerializedName("questions")
    private ArrayList<SubjectsResult> questions;
    @SerializedName("inst_questions")
    private ArrayList<SubjectsResult> instQuestions;

    public boolean isStatus() {
        return status;
    }

    public int getTodayExam() {
        return todayExam;
    }

    public int getAudio() {
        return audio;
    }

    public ArrayList<Class_Model> getAudioList() {
        return audioList;
    }

    public int getVideo() {
        return video;
    }

    public ArrayList<Class_Model> getVideoList() {
        return videoList;
    }

    public List<StudyMaterialModel> getMaterials() {
        return materials;
    }

    public ArrayList<SubjectsResult> getScert() {
        return scert;
    }

    public ArrayList<SubjectsResult> getQuestions() {
        return questions;
    }

    public ArrayList<SubjectsResult> getInstQuestions() {
        return instQuestions;
    }
}
