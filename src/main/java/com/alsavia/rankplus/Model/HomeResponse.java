/*
 * Gson model for the home screen reply, gathering announcements, achievements, trolls, promos,
 * current affairs, two news lists, user, banners, app details, exams, topics, subscription and
 * payment state and several path and link strings in one object. Gson fills each field from the
 * key in its annotation; any key missing from the reply leaves objects and lists null and ints 0.
 * The keys from "user" through "payment_status", plus "y_key" and "banner_path", match those in
 * CourseResponse with the same Java types.
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeResponse {

    /**
     * status is a Boolean wrapper, unlike the primitive boolean in the other replies, so it is
     * null when the key is absent and unboxing it in a condition then throws NullPointerException.
     */
    @SerializedName("status")
    private Boolean status;
    @SerializedName("announcement")
    private List<AnnouncementsResult> announcementsResults;
    @SerializedName("achievements")
    private List<AchievementsResult> achievementsResults;
    @SerializedName("troll")
    private List<TrollsResult> trollsResults;
    @SerializedName("promo")
    private List<PromoResult> promoResults;
    @SerializedName("currentaffair")
    private List<HomeCurrentAffairResult> homeCurrentAffairResults;
    /**
     * "news" and "news_new" are parsed into two separate lists of the same HomeNews type;
     * getHomeNews and getHomeNewsNew return them independently.
     */
    @SerializedName("news")
    private List<HomeNews> homeNews;
    @SerializedName("news_new")
    private List<HomeNews> homeNewsNew;
    /**
     * psc_exam_status is a plain int kept apart from the pscExam object, so either key can appear
     * in the reply without the other.
     */
    @SerializedName("psc_exam_status")
    private int psc_exam_status;
    @SerializedName("whats_new")
    private WhatsNewModel whatsNew;
    @SerializedName("user")
    private HomeUser homeUsers;
    @SerializedName("banner")
    private List<HomeBanner> homeBanners;
    @SerializedName("app_details")
    private Home_Appdetails app_details;
    /**
     * The key "rankplus_status" binds to version, so getVersion returns that key's int, 0 when
     * absent.
     */
    @SerializedName("rankplus_status")
    private int version;
    @SerializedName("exam")
    private List<ExamListResult> exams;
    @SerializedName("exp_date")
    private String expiryDate;
    @SerializedName("subscription_status")
    private int subScriptionStatus;
    @SerializedName("payment_status")
    private int payment_status;



    /**
     * "topics" parses into GridViewModel items, and "psc_exam" and "practice_attend_status" into
     * single nested objects; each stays null when its key is missing.
     */
    @SerializedName("topics")
    private List<GridViewModel> topics;
    @SerializedName("psc_exam")
    private PscExamResult pscExam;
    @SerializedName("practice_attend_status")
    private ExamStatusModel practiceExamStatus;

    /**
     * y_key and the path and link strings that follow are stored as received; nothing here joins a
     * path with a file name or checks the format.
     */
    @SerializedName("y_key")
    private String yKey;
    @SerializedName("banner_path")
    private String banner_path;
    @SerializedName("news_path")
    private String news_path;
    @SerializedName("currentaffair_path")
    private String currentaffair_path;
    @SerializedName("institute_news")
    private String institute_news;
    @SerializedName("institute_path")
    private String institute_path;
    @SerializedName("allkerala_link")
    private String allkerala_link;
    @SerializedName("allkerala_thumb")
    private String allkerala_thumb;
    /**
     * preli_attend_status is an int, separate from the ExamStatusModel under
     * practice_attend_status.
     */
    @SerializedName("preli_attend_status")
    private int preliAttendStatus;

    public List<AchievementsResult> getAchievementsResults() {
        return achievementsResults;
    }

    public WhatsNewModel getWhatsNew() {
        return whatsNew;
    }

    public String getBanner_path() {
        return banner_path;
    }

    public int getPsc_exam_status() {
        return psc_exam_status;
    }

    public PscExamResult getPscExam() {
        return pscExam;
    }

    public ExamStatusModel getPracticeExamStatus() {
        return practiceExamStatus;
    }

    public String getyKey() {
        return yKey;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<AnnouncementsResult> getAnnouncementsResults() {
        return announcementsResults;
    }

    public void setAnnouncementsResults(List<AnnouncementsResult> announcementsResults) {
        this.announcementsResults = announcementsResults;
    }

    public List<TrollsResult> getTrollsResults() {
        return trollsResults;
    }

    public void setTrollsResults(List<TrollsResult> trollsResults) {
        this.trollsResults = trollsResults;
    }

    public HomeUser getHomeUsers() {
        return homeUsers;
    }

    public List<HomeBanner> getHomeBanners() {
        return homeBanners;
    }

    public Home_Appdetails getApp_details() {
        return app_details;
    }

    public int getVersion() {
        return version;
    }

    public List<ExamListResult> getExams() {
        return exams;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public int getSubScriptionStatus() {
        return subScriptionStatus;
    }

    public int getPayment_status() {
        return payment_status;
    }


    public List<GridViewModel> getTopics() {
        return topics;
    }

    /**
     * Setters exist for only some fields, for example achievements, promos and news, so others
     * such as exams and topics can only be read after parsing.
     */
    public void setAchievementsResults(List<AchievementsResult> achievementsResults) {
        this.achievementsResults = achievementsResults;
    }

    public List<PromoResult> getPromoResults() {
        return promoResults;
    }

    public void setPromoResults(List<PromoResult> promoResults) {
        this.promoResults = promoResults;
    }

    public List<HomeCurrentAffairResult> getHomeCurrentAffairResults() {
        return homeCurrentAffairResults;
    }

    public void setHomeCurrentAffairResults(List<HomeCurrentAffairResult> homeCurrentAffairResults) {
        this.homeCurrentAffairResults = homeCurrentAffairResults;
    }

    public List<HomeNews> getHomeNews() {
        return homeNews;
    }

    public void setHomeNews(List<HomeNews> homeNews) {
        this.homeNews = homeNews;
    }

    /**
     * Setters store the given object or list reference as is, so later changes to that list show
     * through the matching getter.
     */
    public void setHomeUsers(HomeUser homeUsers) {
        this.homeUsers = homeUsers;
    }

    public void setHomeBanners(List<HomeBanner> homeBanners) {
        this.homeBanners = homeBanners;
    }

    public void setApp_details(Home_Appdetails app_details) {
        this.app_details = app_details;
    }


    public void setBanner_path(String banner_path) {
        this.banner_path = banner_path;
    }

    public String getNews_path() {
        return news_path;
    }

    public void setNews_path(String news_path) {
        this.news_path = news_path;
    }

    public String getCurrentaffair_path() {
        return currentaffair_path;
    }

    public void setCurrentaffair_path(String currentaffair_path) {
        this.currentaffair_path = currentaffair_path;
    }

    public String getInstitute_news() {
        return institute_news;
    }

    public void setInstitute_news(String institute_news) {
        this.institute_news = institute_news;
    }

    public String getInstitute_path() {
        return institute_path;
    }

    public void setInstitute_path(String institute_path) {
        this.institute_path = institute_path;
    }

    public List<HomeNews> getHomeNewsNew() {
        return homeNewsNew;
    }

    public void setHomeNewsNew(List<HomeNews> homeNewsNew) {
        this.homeNewsNew = homeNewsNew;
    }

    public String getAllkerala_link() {
        return allkerala_link;
    }

    public String getAllkerala_thumb() {
        return allkerala_thumb;
    }

    public int getPreliAttendStatus() {
        return preliAttendStatus;
    }

    public void setPreliAttendStatus(int preliAttendStatus) {
        this.preliAttendStatus = preliAttendStatus;
    }

    /**
     * payment_status can be changed here, while subScriptionStatus and expiryDate have only
     * getters.
     */
    public void setPayment_status(int payment_status) {
        this.payment_status = payment_status;
    }
}
