/*
 * Declares the HTTP contract the app uses to reach its backend as a Retrofit interface, where each
 * method describes one POST request and Retrofit's generated implementation turns the arguments
 * into that request and decodes the response body into the named model type. Every method takes
 * the x-api-key header as its first argument, so the key is supplied on each call and never stored
 * here. Most endpoints post form-encoded fields, a few post no body at all, and one sends
 * multipart data. Exam flows pair a question fetch with a summary post that carries counters and a
 * result string, and the answer-list calls take a result string under that same field name.
 */
package app.api;

import com.alsavia.rankplus.Model.ActiveCourseResponse;
import com.alsavia.rankplus.Model.AddCommentResponse;
import com.alsavia.rankplus.Model.AllKeralaExamResponse;
import com.alsavia.rankplus.Model.Bm_List_Response;
import com.alsavia.rankplus.Model.BookPagesResponse;
import com.alsavia.rankplus.Model.BookResponse;
import com.alsavia.rankplus.Model.Bookmark_Response;
import com.alsavia.rankplus.Model.CA_Quest_Response;
import com.alsavia.rankplus.Model.CapsuleResponse;
import com.alsavia.rankplus.Model.ClassResponse;
import com.alsavia.rankplus.Model.CommentsResponse;
import com.alsavia.rankplus.Model.CorrectAns_Response;
import com.alsavia.rankplus.Model.CourseResponse;
import com.alsavia.rankplus.Model.Current_Affairs_Response;
import com.alsavia.rankplus.Model.EditProfileResponse;
import com.alsavia.rankplus.Model.ExamHistoryResponse;
import com.alsavia.rankplus.Model.ExamListResponse;
import com.alsavia.rankplus.Model.ExpiredExamListResponse;
import com.alsavia.rankplus.Model.FcmUpdateResponse;
import com.alsavia.rankplus.Model.HomeResponse;
import com.alsavia.rankplus.Model.InstituteResponse;
import com.alsavia.rankplus.Model.LiveClassResponse;
import com.alsavia.rankplus.Model.LoginResponse;
import com.alsavia.rankplus.Model.MyInstiCapsuleResponse;
import com.alsavia.rankplus.Model.MyInstiResponse;
import com.alsavia.rankplus.Model.MyInsti_Album_Response;
import com.alsavia.rankplus.Model.MyInsti_Gallery_Response;
import com.alsavia.rankplus.Model.Myinsti_Notif_Response;
import com.alsavia.rankplus.Model.NotesResponse;
import com.alsavia.rankplus.Model.NotificationResponse;
import com.alsavia.rankplus.Model.OtpResponse;
import com.alsavia.rankplus.Model.Performance_Response;
import com.alsavia.rankplus.Model.Pq_Districts_Response;
import com.alsavia.rankplus.Model.Pq_Exam_Response;
import com.alsavia.rankplus.Model.Pq_Questions_Response;
import com.alsavia.rankplus.Model.Pq_Year_Response;
import com.alsavia.rankplus.Model.PrSummeryDetails_Response;
import com.alsavia.rankplus.Model.PrSummerySubDetails_Response;
import com.alsavia.rankplus.Model.PracticeExamResponse;
import com.alsavia.rankplus.Model.PracticeSummeryResponse;
import com.alsavia.rankplus.Model.Q_Issue_Response;
import com.alsavia.rankplus.Model.QnAResponse;
import com.alsavia.rankplus.Model.RankListResponse;
import com.alsavia.rankplus.Model.RegisterResponse;
import com.alsavia.rankplus.Model.Related_Response;
import com.alsavia.rankplus.Model.SCERTResponse;
import com.alsavia.rankplus.Model.Search_Response;
import com.alsavia.rankplus.Model.StudyMaterialResponse;
import com.alsavia.rankplus.Model.SubjectsResponse;
import com.alsavia.rankplus.Model.TExamHistory_Response;
import com.alsavia.rankplus.Model.TExamListResponse;
import com.alsavia.rankplus.Model.TExamQuestResponse;
import com.alsavia.rankplus.Model.TodaysPracticeResult;
import com.alsavia.rankplus.Model.TopicDateResponse;
import com.alsavia.rankplus.Model.TrollsLikeResponse;
import com.alsavia.rankplus.Model.TrollsResponse;
import com.alsavia.rankplus.Model.UnAnswered_Response;
import com.alsavia.rankplus.Model.UpdateHistoryResponse;
import com.alsavia.rankplus.Model.VideosResponse;
import com.alsavia.rankplus.Model.WrongAns_Response;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface ApiService {
    /**
     * Both ids are primitive ints, so they are always present in the form body, and a 0 id is sent
     * as the text "0" instead of being left out.
     */
    @POST("Exams/today_exam_list")
    @FormUrlEncoded
    Call<TExamListResponse> getTodayExamList(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int uid,
            @Field("institute_id") int institute_id
    );

    @POST("Exams/get_today_exam_summary_test")
    @FormUrlEncoded
    Call<TExamHistory_Response> getTodayExamSummaryTest(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") String exam_id,
            @Field("user_id") int uid

    );


    /**
     * Takes exam_id as an int. The practice variant below posts exam_id as a String to a different
     * path, so a caller holding one form of the id may need to convert it for the other.
     */
    @POST("Question/today_exam")
    @FormUrlEncoded
    Call<TExamQuestResponse> getTodayExam(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") int exam_id
    );

    @POST("Question/today_exam_practice")
    @FormUrlEncoded
    Call<TExamQuestResponse> getTodayExamPractice(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") String exam_id
    );

    /**
     * Posts one finished attempt. The user goes under the field name id, and time is a long so
     * large elapsed values fit. The four counters are posted exactly as passed, for example
     * attend_qs 10, miss_qs 2, correct_ans 7, wrong_ans 3. The server derives the returned
     * PracticeSummeryResponse from these values and the result string.
     */
    @POST("Question/get_today_exam_summaryx")
    @FormUrlEncoded
    Call<PracticeSummeryResponse> getTodayExamSummary(
            @Header("x-api-key") String apiKey,
            @Field("id") int uid,
            @Field("time") long time,
            @Field("attend_qs") int attend_qs,
            @Field("miss_qs") int miss_qs,
            @Field("correct_ans") int correct_ans,
            @Field("wrong_ans") int wrong_ans,
            @Field("exam_id") int exam_id,
            @Field("result") String result,
            @Field("exam_type") int exam_type

    );

    /**
     * Takes the same counters as getTodayExamSummary, but exam_id is a String and a second id,
     * exam_id_o, is posted as its own field. A null in either one drops only that field from the
     * body.
     */
    @POST("Question/get_today_exam_summary_x1")
    @FormUrlEncoded
    Call<PracticeSummeryResponse> getTodayExamSummaryX1(
            @Header("x-api-key") String apiKey,
            @Field("id") int uid,
            @Field("time") long time,
            @Field("attend_qs") int attend_qs,
            @Field("miss_qs") int miss_qs,
            @Field("correct_ans") int correct_ans,
            @Field("wrong_ans") int wrong_ans,
            @Field("exam_id") String exam_id,
            @Field("result") String result,
            @Field("exam_type") int exam_type,
            @Field("exam_id_o") String exam_id_o

    );

    /**
     * Psc_exam routes take exam_id as an int, while the matching Exams route below takes it as a
     * String. Both post the same three field names, so only the path and the id's Java type
     * differ.
     */
    @POST("Psc_exam/get_summary_sub_details")
    @FormUrlEncoded
    Call<PrSummeryDetails_Response> getPscSubDetails(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") int exam_id,
            @Field("sub_id") int sub_id,
            @Field("user_id") int user_id
    );

    /**
     * The Exams counterpart of getPscSubDetails: it has the same field names and decodes into the
     * same PrSummeryDetails_Response, with exam_id sent as a String.
     */
    @POST("Exams/get_summary_sub_details")
    @FormUrlEncoded
    Call<PrSummeryDetails_Response> getExamSubDetails(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") String exam_id,
            @Field("sub_id") int sub_id,
            @Field("user_id") int user_id
    );

    /**
     * The sub-level summary is keyed by parent_id, and the details call above is keyed by sub_id.
     * Both go to the Psc_exam group with an int exam_id.
     */
    @POST("Psc_exam/get_summary_sub")
    @FormUrlEncoded
    Call<PrSummerySubDetails_Response> getPscSubSummary(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") int exam_id,
            @Field("parent_id") int parent_id,
            @Field("user_id") int user_id
    );

    /**
     * The Exams counterpart of getPscSubSummary, with a String exam_id and the same parent_id and
     * user_id fields.
     */
    @POST("Exams/get_summary_sub")
    @FormUrlEncoded
    Call<PrSummerySubDetails_Response> getExamSubSummary(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") String exam_id,
            @Field("parent_id") int parent_id,
            @Field("user_id") int user_id
    );

    /**
     * Parent-level summaries post their second identifier under the field name id, not user_id as
     * the sub-level calls do, so the argument's name on the wire differs even when callers pass
     * the same value.
     */
    @POST("Exams/get_summary_parent")
    @FormUrlEncoded
    Call<PrSummerySubDetails_Response> getExamParentSummary(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") String exam_id,
            @Field("id") int id
    );

    /**
     * Adds top_parent to the exam_id and id pair used by getExamParentSummary. The result decodes
     * into the details type, not the summary type.
     */
    @POST("Exams/get_summary_parent_details")
    @FormUrlEncoded
    Call<PrSummeryDetails_Response> getExamParentDetails(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") String exam_id,
            @Field("top_parent") int top_parent,
            @Field("id") int id
    );

    /**
     * The Psc_exam twin of getExamParentSummary, taking exam_id as an int.
     */
    @POST("Psc_exam/get_summary_parent")
    @FormUrlEncoded
    Call<PrSummerySubDetails_Response> getPscSummaryParent(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") int exam_id,
            @Field("id") int id
    );

    /**
     * The Psc_exam twin of getExamParentDetails, taking exam_id as an int and posting top_parent
     * and id unchanged.
     */
    @POST("Psc_exam/get_summary_parent_details")
    @FormUrlEncoded
    Call<PrSummeryDetails_Response> getPscParentDetails(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") int exam_id,
            @Field("top_parent") int top_parent,
            @Field("id") int id
    );




    /**
     * Posts the same counters and result as getTodayExamSummary, plus district_id and
     * institute_id. Because all three ids are ints, each one is always sent.
     */
    @POST("Psc_exam/get_today_exam_summaryx")
    @FormUrlEncoded
    Call<PracticeSummeryResponse> getPscTodayExamSummary(
            @Header("x-api-key") String apiKey,
            @Field("id") int uid,
            @Field("time") long time,
            @Field("attend_qs") int attend_qs,
            @Field("miss_qs") int miss_qs,
            @Field("correct_ans") int correct_ans,
            @Field("wrong_ans") int wrong_ans,
            @Field("exam_id") int exam_id,
            @Field("result") String result,
            @Field("exam_type") int exam_type,
            @Field("district_id") int district_id,
            @Field("institute_id") int institute_id

    );

    /**
     * Posts user_id, the result string and exam_id, and decodes the server's list of correctly
     * answered questions. The wrong-answer and skipped calls below post the identical three
     * fields, and only the path and response type change.
     */
    @POST("Psc_exam/get_correct_ans_list")
    @FormUrlEncoded
    Call<CorrectAns_Response> getPscCorrectAnswers(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("result") String result,
            @Field("exam_id") int exam_id
    );

    /**
     * Posts the same fields as getPscCorrectAnswers to the wrong-answer path.
     */
    @POST("Psc_exam/get_wrong_ans_list")
    @FormUrlEncoded
    Call<WrongAns_Response> getPscWrongAnswers(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("result") String result,
            @Field("exam_id") int exam_id
    );

    /**
     * Posts the same fields as getPscCorrectAnswers to the skipped path. The result decodes into
     * UnAnswered_Response.
     */
    @POST("Psc_exam/get_skipped_list")
    @FormUrlEncoded
    Call<UnAnswered_Response> getPscSkippedList(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("result") String result,
            @Field("exam_id") int exam_id
    );


    /**
     * The Question-group version of the answer lists, where exam_id is a String instead of the int
     * used by the Psc_exam versions above.
     */
    @POST("Question/get_correct_ans_list")
    @FormUrlEncoded
    Call<CorrectAns_Response> getCorrectAnswers(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("result") String result,
            @Field("exam_id") String exam_id
    );

    /**
     * Posts the same three fields as getCorrectAnswers and decodes the wrong answers.
     */
    @POST("Question/get_wrong_ans_list")
    @FormUrlEncoded
    Call<WrongAns_Response> getWrongAnswerList(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("result") String result,
            @Field("exam_id") String exam_id
    );

    /**
     * Posts the same three fields as getCorrectAnswers and decodes the skipped questions.
     */
    @POST("Question/get_skipped_list")
    @FormUrlEncoded
    Call<UnAnswered_Response> getSkippedList(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("result") String result,
            @Field("exam_id") String exam_id
    );


    /**
     * Unlike getTodayExamPractice, this practice fetch also posts user_id and takes exam_id as an
     * int.
     */
    @POST("Psc_exam/psc_exam_practice")
    @FormUrlEncoded
    Call<TExamQuestResponse> getPscExamPractice(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") int exam_id,
            @Field("user_id") int user_id
    );


    /**
     * Posts the same field pair as getTodayExamSummaryTest, but with an int exam_id and the
     * Psc_exam path.
     */
    @POST("Psc_exam/get_psc_exam_summary")
    @FormUrlEncoded
    Call<TExamHistory_Response> getPscExamSummary(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") int exam_id,
            @Field("user_id") int uid

    );

    /**
     * Fetches questions with district_id and institute_id along with exam and user. Every id is an
     * int and is always posted.
     */
    @POST("Psc_exam/today_exam")
    @FormUrlEncoded
    Call<TExamQuestResponse> getPscTodayExam(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") int exam_id,
            @Field("district_id") int district_id,
            @Field("user_id") int uid,
            @Field("institute_id") int institute_id
    );

    /**
     * Posts the same fields as getTodayExamList, but under Psc_exam and decoded into
     * AllKeralaExamResponse, so the two results are not interchangeable.
     */
    @POST("Psc_exam/today_exam_list")
    @FormUrlEncoded
    Call<AllKeralaExamResponse> getPscTodayExamList(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int uid,
            @Field("institute_id") int institute_id
    );

    /**
     * omr_type is a String.
     */
    @POST("Test/today_exam")
    @FormUrlEncoded
    Call<TExamQuestResponse> getTestTodayExam(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") int exam_id,
            @Field("omr_type") String omr_type,
            @Field("user_id") int user_id
    );

    /**
     * Adds student_id and omr_type as Strings to the usual counters. omr_type uses the same field
     * name and type as in getTestTodayExam.
     */
    @POST("Test/get_today_exam_summaryx")
    @FormUrlEncoded
    Call<PracticeSummeryResponse> getTestTodayExamSummary(
            @Header("x-api-key") String apiKey,
            @Field("id") int uid,
            @Field("time") long time,
            @Field("attend_qs") int attend_qs,
            @Field("miss_qs") int miss_qs,
            @Field("correct_ans") int correct_ans,
            @Field("wrong_ans") int wrong_ans,
            @Field("exam_id") int exam_id,
            @Field("result") String result,
            @Field("exam_type") int exam_type,
            @Field("student_id") String student_Id,
            @Field("omr_type") String omr_type

    );

    /**
     * Posts the same user and institute pair as the today-exam lists, but to the Question group,
     * and decodes an ExamListResponse.
     */
    @POST("Question/exams_list")
    @FormUrlEncoded
    Call<ExamListResponse> getExamsList(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int uid,
            @Field("institute_id") int institute_id

    );

    /**
     * The row value is posted unchanged next to the user and institute ids. Its meaning is defined
     * by the server.
     */
    @POST("Exams/today_exam_list_over")
    @FormUrlEncoded
    Call<ExpiredExamListResponse> getExpiredExamList(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int uid,
            @Field("institute_id") int institute_id,
            @Field("row") int row
    );

    /**
     * Performance history is selected by type and row for one user, with no institute id.
     */
    @POST("Performance/get_exam_list")
    @FormUrlEncoded
    Call<ExamHistoryResponse> getExamHistory(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int uid,
            @Field("type") int type,
            @Field("row") int row
    );

    /**
     * Posts the same fields as getExamHistory plus institute_id, to the _old path, decoded into
     * the same ExamHistoryResponse.
     */
    @POST("Performance/get_exam_list_old")
    @FormUrlEncoded
    Call<ExamHistoryResponse> getExamHistoryOld(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int uid,
            @Field("type") int type,
            @Field("row") int row,
            @Field("institute_id") int institute_id
    );

    /**
     * Fetches current-affair questions for a single int id. No user or api-derived context is
     * posted besides the header.
     */
    @POST("Question/get_current_affair_questions")
    @FormUrlEncoded
    Call<CA_Quest_Response> getCurrentAffairQuestions(
            @Header("x-api-key") String apiKey,
            @Field("id") int id
    );

    /**
     * Shares the Question/get_question path with getQuestionsBySubject below. This version also
     * posts user_id and decodes into QnAResponse.
     */
    @POST("Question/get_question")
    @FormUrlEncoded
    Call<QnAResponse> getQuestions(
            @Header("x-api-key") String apiKey,
            @Field("subject") int subject,
            @Field("level") int level,
            @Field("row") int row,
            @Field("user_id") int user_id
    );

    /**
     * Posts to the same path as getQuestions but leaves out user_id, and decodes the body as
     * Pq_Questions_Response. Each caller chooses the type that matches its screen.
     */
    @POST("Question/get_question")
    @FormUrlEncoded
    Call<Pq_Questions_Response> getQuestionsBySubject(
            @Header("x-api-key") String apiKey,
            @Field("subject") int subject,
            @Field("level") int level,
            @Field("row") int row
    );

    /**
     * The Psc_exam rank list adds institute_id and type to the user and exam ids posted by the
     * Question version below.
     */
    @POST("Psc_exam/rank_list")
    @FormUrlEncoded
    Call<RankListResponse> getPscRankList(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("exam_id") int exam_id,
            @Field("institute_id") int institute_id,
            @Field("type") int type
    );

    /**
     * Posts only user_id and exam_id. Both are ints, so a 0 exam id is still sent.
     */
    @POST("Question/rank_list")
    @FormUrlEncoded
    Call<RankListResponse> getRankList(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("exam_id") int exam_id
    );


    /**
     * Fetches bookmark entries. type and con_id together select the content for this user.
     */
    @POST("Question/get_bookmark")
    @FormUrlEncoded
    Call<Bookmark_Response> getBookmarks(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("type") int type,
            @Field("con_id") int con_id
    );

    /**
     * Same path, field names and response type as getBookmarks, so either method issues an
     * identical request for identical arguments.
     */
    @POST("Question/get_bookmark")
    @FormUrlEncoded
    Call<Bookmark_Response> getBookmarksByCon(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("type") int type,
            @Field("con_id") int con_id
    );

    /**
     * Lists bookmarks by user and type, with no con_id, decoded into Bm_List_Response.
     */
    @POST("Question/get_bookmark_list")
    @FormUrlEncoded
    Call<Bm_List_Response> getBookmarkList(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("type") int type
    );


    /**
     * Reports an issue on one piece of content identified by type and con_id. A null description
     * is omitted from the form and not sent as empty text.
     */
    @POST("Question/question_issue_report")
    @FormUrlEncoded
    Call<Q_Issue_Response> reportQuestionIssue(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("type") int type,
            @Field("con_id") int con_id,
            @Field("description") String description
    );

    @POST("Question/get_current_affair_date")
    @FormUrlEncoded
    Call<Current_Affairs_Response> getCurrentAffairsByDate(
            @Header("x-api-key") String apiKey,
            @Field("first_date") String from_date,
            @Field("second_date") String to_date,
            @Field("institute_id") int institute_id
    );

    /**
     * Fetches articles for one date string plus user and institute. The date text is posted
     * exactly as given.
     */
    @POST("Learning/get_articles")
    @FormUrlEncoded
    Call<TodaysPracticeResult> getArticles(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id,
            @Field("date") String date
    );


    /**
     * Takes only a level, with no user or institute, so every caller passing the same level sends
     * the same body.
     */
    @POST("Exams/get_practice_question")
    @FormUrlEncoded
    Call<PracticeExamResponse> getPracticeQuestions(
            @Header("x-api-key") String apiKey,
            @Field("level") int level
    );

    /**
     * Past-question exams are looked up by a String sub_id and an int level.
     */
    @POST("Question/get_pq_exam")
    @FormUrlEncoded
    Call<Pq_Exam_Response> getPqExam(
            @Header("x-api-key") String apiKey,
            @Field("sub_id") String sub_id,
            @Field("level") int level
    );

    /**
     * Exam, year and district are all posted as Strings and decoded into the same
     * PracticeExamResponse as getPracticeQuestions.
     */
    @POST("Exams/get_pq_omr")
    @FormUrlEncoded
    Call<PracticeExamResponse> getPqOmr(
            @Header("x-api-key") String apiKey,
            @Field("exam") String exam,
            @Field("year") String year,
            @Field("dist") String dist
    );

    /**
     * Each past-question lookup posts the ids of the step before plus one more. Years take exam
     * and subject.
     */
    @POST("Question/get_pq_year")
    @FormUrlEncoded
    Call<Pq_Year_Response> getPqYears(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") String exam_id,
            @Field("sub_id") String sub_id
    );

    /**
     * Posts exam, year_id and subject, adding the year to the fields used by getPqYears.
     */
    @POST("Question/get_pq_district")
    @FormUrlEncoded
    Call<Pq_Districts_Response> getPqDistricts(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") String exam_id,
            @Field("year_id") String year_id,
            @Field("sub_id") String sub_id
    );

    /**
     * Posts exam, year and dist_id, plus row and user_id as ints. sub_id is not included here.
     */
    @POST("Question/get_pq_questions")
    @FormUrlEncoded
    Call<Pq_Questions_Response> getPqQuestions(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") String exam_id,
            @Field("year_id") String year_id,
            @Field("dist_id") String dist_id,
            @Field("row") int row,
            @Field("user_id") int user_id
    );

    /**
     * Posts the same fields as getPqQuestions plus sub_id, to the subwise path.
     */
    @POST("Question/get_pq_subwise_questions")
    @FormUrlEncoded
    Call<Pq_Questions_Response> getPqSubwiseQuestions(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") String exam_id,
            @Field("year_id") String year_id,
            @Field("dist_id") String dist_id,
            @Field("sub_id") String sub_id,
            @Field("row") int row,
            @Field("user_id") int user_id
    );

    /**
     * Takes the usual summary counters with a String exam_id and adds exam_name as its own form
     * field.
     */
    @POST("Question/get_pq_practice_summary")
    @FormUrlEncoded
    Call<PracticeSummeryResponse> getPqPracticeSummary(
            @Header("x-api-key") String apiKey,
            @Field("id") int uid,
            @Field("time") long time,
            @Field("attend_qs") int attend_qs,
            @Field("miss_qs") int miss_qs,
            @Field("correct_ans") int correct_ans,
            @Field("wrong_ans") int wrong_ans,
            @Field("exam_id") String exam_id,
            @Field("result") String result,
            @Field("exam_type") int exam_type,
            @Field("exam_name") String exam_name

    );

    /**
     * The parameter order differs from the other summary calls: result and exam_type come before
     * exam_id. Positional call sites copied from another summary method would therefore pass
     * values into the wrong parameters.
     */
    @POST("Exams/get_summary_practice_exam")
    @FormUrlEncoded
    Call<PracticeSummeryResponse> getPracticeExamSummary(
            @Header("x-api-key") String apiKey,
            @Field("id") int uid,
            @Field("time") long time,
            @Field("attend_qs") int attend_qs,
            @Field("miss_qs") int miss_qs,
            @Field("correct_ans") int correct_ans,
            @Field("wrong_ans") int wrong_ans,
            @Field("result") String result,
            @Field("exam_type") int exam_type,
            @Field("exam_id") String exam_id


    );


    /**
     * Notes are selected by subject, row and status for one user. Every field is an int and always
     * present.
     */
    @POST("Question/get_notes")
    @FormUrlEncoded
    Call<NotesResponse> getNotes(
            @Header("x-api-key") String apiKey,
            @Field("subject") int subject,
            @Field("row") int row,
            @Field("status") int status,
            @Field("user_id") int uid
    );

    /**
     * Fetches courses offered by an institute to a user.
     */
    @POST("Question/get_institute_course")
    @FormUrlEncoded
    Call<CourseResponse> getInstituteCourses(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id
    );

    /**
     * Posts a chosen course_id for the user and institute, and decodes into the same
     * CourseResponse type the course list uses.
     */
    @POST("Question/course_submit")
    @FormUrlEncoded
    Call<CourseResponse> submitCourse(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id,
            @Field("course_id") int course_id
    );

    /**
     * The Java parameter study_id is posted under the form key sub_id. The private variant below
     * uses the same mapping.
     */
    @POST("Video/get_inst_public_videos")
    @FormUrlEncoded
    Call<ClassResponse> getInstitutePublicVideos(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id,
            @Field("sub_id") int study_id,
            @Field("row") int row
    );

    /**
     * Posts the same four fields as getInstitutePublicVideos to the private-videos path.
     */
    @POST("Video/get_inst_private_videos")
    @FormUrlEncoded
    Call<ClassResponse> getInstitutePrivateVideos(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id,
            @Field("sub_id") int study_id,
            @Field("row") int row
    );
    /**
     * Subject list for public videos, keyed only by user and institute.
     */
    @POST("Video/get_inst_public_subjects_rankplus")
    @FormUrlEncoded
    Call<SubjectsResponse> getInstituteVideoSubjects(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id
    );

    /**
     * Posts the same pair of ids as getInstituteVideoSubjects to the private-subjects path.
     */
    @POST("Video/get_inst_private_subjects_rankplus")
    @FormUrlEncoded
    Call<SubjectsResponse> getInstitutePrivateVideoSubjects(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id
    );

    /**
     * Today's video class list takes row but no subject, unlike the per-subject video calls.
     */
    @POST("Video/get_inst_today_class")
    @FormUrlEncoded
    Call<ClassResponse> getInstituteTodayVideoClass(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id,
            @Field("row") int row
    );

    /**
     * The audio counterpart of getInstitutePrivateVideos, also sending study_id under the key
     * sub_id.
     */
    @POST("Audio/get_inst_private_audio")
    @FormUrlEncoded
    Call<ClassResponse> getInstitutePrivateAudio(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id,
            @Field("sub_id") int study_id,
            @Field("row") int row
    );
    /**
     * Posts the same fields as getInstitutePrivateAudio to the public-audio path.
     */
    @POST("Audio/get_inst_public_audio")
    @FormUrlEncoded
    Call<ClassResponse> getInstitutePublicAudio(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id,
            @Field("sub_id") int study_id,
            @Field("row") int row
    );


    /**
     * Subject list for public audio, keyed by user and institute.
     */
    @POST("Audio/get_inst_public_subjects_rankplus")
    @FormUrlEncoded
    Call<SubjectsResponse> getInstitutePublicAudioSubjects(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id
    );

    /**
     * Posts the same pair of ids as getInstitutePublicAudioSubjects to the private-subjects path.
     */
    @POST("Audio/get_inst_private_subjects_rankplus")
    @FormUrlEncoded
    Call<SubjectsResponse> getInstitutePrivateAudioSubjects(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id
    );
        /**
         * Today's audio class list takes the same user, institute and row fields as the video
         * version.
         */
        @POST("Audio/get_inst_today_class")
    @FormUrlEncoded
    Call<ClassResponse> getInstituteTodayAudioClass(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id,
            @Field("row") int row
    );

    /**
     * Special audio takes no subject id, only user, institute and row.
     */
    @POST("Audio/get_inst_special_audio")
    @FormUrlEncoded
    Call<ClassResponse> getInstituteSpecialAudio(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id,
            @Field("row") int row
    );

    /**
     * Special videos take the same three fields as getInstituteSpecialAudio.
     */
    @POST("Video/get_inst_special_videos")
    @FormUrlEncoded
    Call<ClassResponse> getInstituteSpecialVideos(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id,
            @Field("row") int row
    );

    //Prelims
    @POST("Preliminary/get_preliminary")
    @FormUrlEncoded
    Call<Pq_Questions_Response> getPreliminaryQuestions(
            @Header("x-api-key") String apiKey,
            @Field("subject") int subject,
            @Field("row") int row,
            @Field("user_id") int user_id,
            @Field("type") int type
    );

    /**
     * Shares Preliminary/get_preliminary with getPreliminaryQuestions above. This version adds
     * status and decodes into QnAResponse, while the other omits status and decodes into
     * Pq_Questions_Response.
     */
    @POST("Preliminary/get_preliminary")
    @FormUrlEncoded
    Call<QnAResponse> getPreliminaryQuestionsByStatus(
            @Header("x-api-key") String apiKey,
            @Field("subject") int subject,
            @Field("row") int row,
            @Field("user_id") int user_id,
            @Field("type") int type,
            @Field("status") int status
    );
    /**
     * Preliminary sub-subjects are looked up by subject and an int type.
     */
    @POST("Preliminary/get_sub_subjects")
    @FormUrlEncoded
    Call<SubjectsResponse> getPreliminarySubSubjects(
            @Header("x-api-key") String apiKey,
            @Field("subject") int subject,
            @Field("type") int type
    );

    /**
     * Fetches preliminary bookmarks by user, type and con_id, the same field set as the
     * Question-group bookmark call.
     */
    @POST("Preliminary/get_bookmark")
    @FormUrlEncoded
    Call<Bookmark_Response> getPreliminaryBookmarks(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("type") int type,
            @Field("con_id") int con_id
    );


    /**
     * Posts to the same path as getPreliminaryBookmarks, with an extra prelims_type field. When
     * the field is left out, the server sees the shorter form.
     */
    @POST("Preliminary/get_bookmark")
    @FormUrlEncoded
    Call<Bookmark_Response> getPreliminaryBookmarkRaw(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("type") int type,
            @Field("con_id") int con_id,
            @Field("prelims_type") int prelims_type
    );

    /**
     * Posts only user_id, with no type filter.
     */
    @POST("Preliminary/get_bookmark_list")
    @FormUrlEncoded
    Call<Bm_List_Response> getPreliminaryBookmarkList(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id
    );

    @POST("Preliminary/get_plustwo_omr_question")
    Call<PracticeExamResponse> getPlusTwoOmrQuestions(
            @Header("x-api-key") String apiKey
    );

    /**
     * A bodyless POST like getPlusTwoOmrQuestions, differing only in path.
     */
    @POST("Preliminary/get_degree_omr_question")
    Call<PracticeExamResponse> getDegreeOmrQuestions(
            @Header("x-api-key") String apiKey
    );

    /**
     * A bodyless POST that decodes into the same PracticeExamResponse as the other OMR fetches.
     */
    @POST("Preliminary/get_omr_question")
    Call<PracticeExamResponse> getPreliminaryOmrQuestion(
            @Header("x-api-key") String apiKey
    );


    /**
     * The plural path takes user_id and a String psc_type. getLdcOmrQuestion below uses the
     * singular path and sends no body.
     */
    @POST("Ldc/get_omr_questions")
    @FormUrlEncoded
    Call<PracticeExamResponse> getLdcOmrQuestions(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("psc_type") String psc_type

    );

    /**
     * A bodyless POST. Unlike getLdcOmrQuestions it sends neither user nor psc_type.
     */
    @POST("Ldc/get_omr_question")
    Call<PracticeExamResponse> getLdcOmrQuestion(
            @Header("x-api-key") String apiKey
    );

    /**
     * A bodyless POST to the LGS OMR path.
     */
    @POST("Ldc/get_omr_lgs_question")
    Call<PracticeExamResponse> getLdcOmrLgsQuestions(
            @Header("x-api-key") String apiKey
    );
    /**
     * In the Ldc group, type is a String, while the Question and Preliminary groups post type as
     * an int.
     */
    @POST("Ldc/get_questions")
    @FormUrlEncoded
    Call<QnAResponse> getLdcQuestions(
            @Header("x-api-key") String apiKey,
            @Field("subject") int subject,
            @Field("row") int row,
            @Field("user_id") int user_id,
            @Field("type") String type,
            @Field("status") int status
    );

    /**
     * Adds a String psc_type to the user, type and con_id bookmark fields.
     */
    @POST("Ldc/get_bookmark")
    @FormUrlEncoded
    Call<Bookmark_Response> getLdcBookmarks(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("type") int type,
            @Field("con_id") int con_id,
            @Field("psc_type") String psc_type
    );

    /**
     * The Ldc bookmark list is filtered by psc_type, where the Preliminary list takes only
     * user_id.
     */
    @POST("Ldc/get_bookmark_list")
    @FormUrlEncoded
    Call<Bm_List_Response> getLdcBookmarkList(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("psc_type") String psc_type
    );

    /**
     * Sub-subjects here post type as a String.
     */
    @POST("Ldc/get_sub_subjects")
    @FormUrlEncoded
    Call<SubjectsResponse> getLdcSubSubjects(
            @Header("x-api-key") String apiKey,
            @Field("subject") int subject,
            @Field("type") String type
    );

    /**
     * Same path and fields as getLdcQuestions, but the body is decoded as Pq_Questions_Response
     * instead of QnAResponse.
     */
    @POST("Ldc/get_questions")
    @FormUrlEncoded
    Call<Pq_Questions_Response> getLdcPqQuestions(
            @Header("x-api-key") String apiKey,
            @Field("subject") int subject,
            @Field("row") int row,
            @Field("user_id") int user_id,
            @Field("type") String type,
            @Field("status") int status
    );

    /**
     * Performance data is selected by two int selectors, type and ptype, for one user.
     */
    @POST("Performance/performance")
    @FormUrlEncoded
    Call<Performance_Response> getPerformance(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("type") int type,
            @Field("ptype") int ptype

    );


    /**
     * Notifications are scoped by both user and institute.
     */
    @POST("Notification/notifications_get")
    @FormUrlEncoded
    Call<NotificationResponse> getNotifications(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id
    );

    /**
     * Lists the books registered to one user.
     */
    @POST("Book/reg_book_list")
    @FormUrlEncoded
    Call<BookResponse> getRegisteredBooks(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id
    );

    /**
     * Pages are fetched for one book_no of one user.
     */
    @POST("Book/page_list")
    @FormUrlEncoded
    Call<BookPagesResponse> getBookPages(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("book_no") int book_no
    );

    /**
     * Shares Search/search_result with searchSubjects below. This version posts row and decodes
     * into Search_Response.
     */
    @POST("Search/search_result")
    @FormUrlEncoded
    Call<Search_Response> searchResults(
            @Header("x-api-key") String apiKey,
            @Field("search") String search,
            @Field("row") int row,
            @Field("type") int type,
            @Field("institute_id") int institute_id

    );

    /**
     * Posts to the same search path without row, and decodes the body as SubjectsResponse.
     */
    @POST("Search/search_result")
    @FormUrlEncoded
    Call<SubjectsResponse> searchSubjects(
            @Header("x-api-key") String apiKey,
            @Field("search") String search,
            @Field("type") int type,
            @Field("institute_id") int institute_id
    );

    /**
     * Posts the mobile number and decodes into LoginResponse, the same type the two put_otp calls
     * return.
     */
    @POST("Mobile_reg/call_otp")
    @FormUrlEncoded
    Call<LoginResponse> requestOtpCall(
            @Header("x-api-key") String apiKey,
            @Field("mobile") String mobile
    );


    /**
     * Posts only the mobile field, the same body as requestOtpCall but to a different path.
     */
    @POST("Mobile_reg/put_otp")
    @FormUrlEncoded
    Call<LoginResponse> sendOtp(
            @Header("x-api-key") String apiKey,
            @Field("mobile") String mobile
    );


    /**
     * Sends the same single mobile field as sendOtp, to the put_otp1 path.
     */
    @POST("Mobile_reg/put_otp1")
    @FormUrlEncoded
    Call<LoginResponse> sendOtpAlternate(
            @Header("x-api-key") String apiKey,
            @Field("mobile") String mobile
    );

    @POST("Mobile_reg/otp_check11")
    @FormUrlEncoded
    Call<OtpResponse> verifyOtp(
            @Header("x-api-key") String apiKey,
            @Field("otp") String otp,
            @Field("number") String number,
            @Field("app_id") int app_id
    );

    /**
     * institute_id is a String in this call, while most other calls post it as an int. Latitude,
     * longitude and pincode are also sent as text.
     */
    @POST("Mobile_reg/userRegx")
    @FormUrlEncoded
    Call<RegisterResponse> registerUser(
            @Header("x-api-key") String apiKey,
            @Field("id") int id,
            @Field("name") String name,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude,
            @Field("pincode") String pincode,
            @Field("address") String address,
            @Field("institute_id") String institute_id,
            @Field("app_id") int app_id,
            @Field("whatsapp") String whatsapp

    );

    @POST("Question/update_profile")
    @Multipart
    Call<EditProfileResponse> updateProfile(
            @Header("x-api-key") String apiKey,
            @Part MultipartBody.Part part1,
            @PartMap Map<String, RequestBody> params
    );

    /**
     * Study material is selected by institute, a date string and user.
     */
    @POST("Question/get_study_material")
    @FormUrlEncoded
    Call<StudyMaterialResponse> getStudyMaterial(
            @Header("x-api-key") String apiKey,
            @Field("institute_id") int institute_id,
            @Field("date") String date,
            @Field("user_id") int user_id
    );

    /**
     * Fetches troll and news items for one user id only.
     */
    @POST("Question/get_trolls")
    @FormUrlEncoded
    Call<TrollsResponse> getTrollandNews(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id
    );

    /**
     * Gallery images are fetched per album_id, which can be read from the entries that
     * getInstituteAlbums returns.
     */
    @POST("Question/get_institute_gallery")
    @FormUrlEncoded
    Call<MyInsti_Gallery_Response> getInstituteGallery(
            @Header("x-api-key") String apiKey,
            @Field("album_id") int album_id
    );

    /**
     * Lists albums for one institute.
     */
    @POST("Question/get_institute_album")
    @FormUrlEncoded
    Call<MyInsti_Album_Response> getInstituteAlbums(
            @Header("x-api-key") String apiKey,
            @Field("institute_id") int institute_id
    );

    /**
     * The Java parameter class_id is posted under the key class, a name Java reserves and cannot
     * use for a parameter.
     */
    @POST("Question/get_scert")
    @FormUrlEncoded
    Call<SCERTResponse> getScertQuestions(
            @Header("x-api-key") String apiKey,
            @Field("subject") int subject,
            @Field("class") int class_id,
            @Field("row") int row,
            @Field("status") int status,
            @Field("user_id") int user_id
    );

    /**
     * Same path as getScertQuestions, but without user_id and decoded as Pq_Questions_Response.
     */
    @POST("Question/get_scert")
    @FormUrlEncoded
    Call<Pq_Questions_Response> getScertQuestionsByStatus(
            @Header("x-api-key") String apiKey,
            @Field("subject") int subject,
            @Field("class") int class_id,
            @Field("row") int row,
            @Field("status") int status
    );
    /**
     * Update history is selected by row alone.
     */
    @POST("Question/get_updates_list")
    @FormUrlEncoded
    Call<UpdateHistoryResponse> getUpdatesList(
            @Header("x-api-key") String apiKey,
            @Field("row") int row
    );

    /**
     * Shares Question/get_institute_questions with getInstituteQuestionsForUser. This version
     * posts level and decodes into QnAResponse.
     */
    @POST("Question/get_institute_questions")
    @FormUrlEncoded
    Call<QnAResponse> getInstituteQuestionList(
            @Header("x-api-key") String apiKey,
            @Field("subject") int subject,
            @Field("level") int level,
            @Field("row") int row,
            @Field("user_id") int user_id
    );

    /**
     * Leaves out level and lists user_id before row, so calls copied from getInstituteQuestionList
     * need their arguments reordered.
     */
    @POST("Question/get_institute_questions")
    @FormUrlEncoded
    Call<Pq_Questions_Response> getInstituteQuestionsForUser(
            @Header("x-api-key") String apiKey,
            @Field("subject") int subject,
            @Field("user_id") int user_id,
            @Field("row") int row
    );

    /**
     * Capsules are selected by subject, status, institute and row for one user.
     */
    @POST("Question/get_capsule")
    @FormUrlEncoded
    Call<CapsuleResponse> getCapsules(
            @Header("x-api-key") String apiKey,
            @Field("subject") int subject,
            @Field("status") int status,
            @Field("institute_id") int institute_id,
            @Field("row") int row,
            @Field("user_id") int user_id
    );

    /**
     * Institute capsules post an id next to institute_id and sub_id.
     */
    @POST("Question/get_institute_capsule")
    @FormUrlEncoded
    Call<MyInstiCapsuleResponse> getInstituteCapsules(
            @Header("x-api-key") String apiKey,
            @Field("id") int id,
            @Field("institute_id") int institute_id,
            @Field("sub_id") int sub_id
    );

    /**
     * Fetches comments for one video as seen by a user.
     */
    @POST("Question/get_video_comments")
    @FormUrlEncoded
    Call<CommentsResponse> getVideoComments(
            @Header("x-api-key") String apiKey,
            @Field("video_id") int video_id,
            @Field("user_id") int user_id
    );

    /**
     * Posts a new comment. A null comment string is dropped from the form while the three int ids
     * are still sent.
     */
    @POST("Question/video_comment")
    @FormUrlEncoded
    Call<AddCommentResponse> addVideoComment(
            @Header("x-api-key") String apiKey,
            @Field("video_id") int video_id,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id,
            @Field("comment") String comment
    );

    /**
     * Fetches the live-class link for an institute.
     */
    @POST("Question/get_today_link")
    @FormUrlEncoded
    Call<LiveClassResponse> getTodayLiveLink(
            @Header("x-api-key") String apiKey,
            @Field("institute_id") int institute_id
    );

    /**
     * Home data takes id, institute_id and course_id, and all three are always posted.
     */
    @POST("Question/get_home_data")
    @FormUrlEncoded
    Call<HomeResponse> getHomeData(
            @Header("x-api-key") String apiKey,
            @Field("id") int id,
            @Field("institute_id") int institute_id,
            @Field("course_id") int course_id
    );

    /**
     * Reads the like status of one troll item for one user.
     */
    @POST("Question/get_trolls_status")
    @FormUrlEncoded
    Call<TrollsLikeResponse> getTrollStatus(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("troll_id") int troll_id
    );

    /**
     * The Java parameter level is posted under the key class. getSubSubjectsByClass below has the
     * same path, fields and response type.
     */
    @POST("Question/get_sub_subjects")
    @FormUrlEncoded
    Call<SubjectsResponse> getSubSubjects(
            @Header("x-api-key") String apiKey,
            @Field("subject") int subject,
            @Field("type") int type,
            @Field("class") int level,
            @Field("institute_id") int institute_id
    );

    /**
     * Identical in path, form fields and decoding to getSubSubjects, so the two produce the same
     * request for the same arguments.
     */
    @POST("Question/get_sub_subjects")
    @FormUrlEncoded
    Call<SubjectsResponse> getSubSubjectsByClass(
            @Header("x-api-key") String apiKey,
            @Field("subject") int subject,
            @Field("type") int type,
            @Field("class") int level,
            @Field("institute_id") int institute_id
    );

    /**
     * Posts an answer string and decodes related items. A null answer sends an empty form.
     */
    @POST("Question/answer_related")
    @FormUrlEncoded
    Call<Related_Response> getRelatedAnswers(
            @Header("x-api-key") String apiKey,
            @Field("answer") String answer
    );

    /**
     * Topic dates are selected by row, user and institute.
     */
    @POST("Learning/get_topics_date")
    @FormUrlEncoded
    Call<TopicDateResponse> getTopicsByDate(
            @Header("x-api-key") String apiKey,
            @Field("row") int row,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id

    );

    /**
     * Fetches the active course for a user in an institute.
     */
    @POST("Learning/get_active_course")
    @FormUrlEncoded
    Call<ActiveCourseResponse> getActiveCourse(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id
    );

    /**
     * Decodes into the same TodaysPracticeResult as getArticles, but is keyed by course_id instead
     * of a date.
     */
    @POST("Learning/get_today_topics")
    @FormUrlEncoded
    Call<TodaysPracticeResult> getTodayTopics(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id,
            @Field("course_id") int course_id
    );

    /**
     * Institute home content is requested by a single id field.
     */
    @POST("Question/get_institute_home")
    @FormUrlEncoded
    Call<MyInstiResponse> getInstituteHome(
            @Header("x-api-key") String apiKey,
            @Field("id") int id);

    /**
     * The Java parameter inst_id is posted under the key institute_id.
     */
    @POST("Question/get_institute_profile")
    @FormUrlEncoded
    Call<InstituteResponse> getInstituteProfile(
            @Header("x-api-key") String apiKey,
            @Field("institute_id") int inst_id
    );

    /**
     * Institute notifications take a single id, unlike getNotifications, which posts user and
     * institute separately.
     */
    @POST("Question/get_institute_notification")
    @FormUrlEncoded
    Call<Myinsti_Notif_Response> getInstituteNotifications(
            @Header("x-api-key") String apiKey,
            @Field("id") int id);

    /**
     * Videos are filtered by subject, course, level and user. All four are ints and always posted.
     */
    @POST("Question/get_videos")
    @FormUrlEncoded
    Call<VideosResponse> getVideos(
            @Header("x-api-key") String apiKey,
            @Field("sub_id") int sub_id,
            @Field("course_id") int course_id,
            @Field("level_id") int level_id,
            @Field("user_id") int user_id

    );

    /**
     * Registers a book from a scanned code string. The reply decodes into OtpResponse, the same
     * type the OTP check uses.
     */
    @POST("Book/qr_register")
    @FormUrlEncoded
    Call<OtpResponse> registerBookByQr(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id,
            @Field("code") String code,
            @Field("book_id") int book_id
    );

    /**
     * Posts delivery details and the amount as Strings next to int book, user and institute ids.
     * Any null String is omitted from the order form.
     */
    @POST("Book/get_order")
    @FormUrlEncoded
    Call<OtpResponse> placeBookOrder(
            @Header("x-api-key") String apiKey,
            @Field("book_id") int book_id,
            @Field("name") String name,
            @Field("address") String address,
            @Field("pincode") String pincode,
            @Field("number") String number,
            @Field("amount") String amount,
            @Field("alt_number") String alt_number,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id

    );

    /**
     * Posts the push token string under the key fcm. A null token leaves only user_id in the body.
     */
    @POST("Notification/fcm_update")
    @FormUrlEncoded
    Call<FcmUpdateResponse> updateFcmToken(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("fcm") String fcm
    );


}
