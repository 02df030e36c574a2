package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in student as Home and the course list receive it. auth_key is the current session
 * token; institute_id is numeric text ("-1" when the student has no institute page).
 */
public class HomeUser {
    @SerializedName("auth_key")
    private String auth_key;
    @SerializedName("user_name")
    private String user_name;
    @SerializedName("phone")
    private String phone;
    @SerializedName("email")
    private String email;
    @SerializedName("institute_id")
    private String institute_id;
    @SerializedName("address")
    private String address;
    @SerializedName("prof_image")
    private String prof_image;
    @SerializedName("whatsapp")
    private String whatsapp;
    @SerializedName("student_id")
    private String studentId;

    public String getAuth_key() {
        return auth_key;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getInstitute_id() {
        return institute_id;
    }

    public String getAddress() {
        return address;
    }

    public String getProf_image() {
        return prof_image;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public String getStudentId() {
        return studentId;
    }
}
