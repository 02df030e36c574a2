/*
 * Wraps two asynchronous calls, one fetching a class's comments and one posting a new comment, and
 * turns each outcome into a call on the CommentView passed in. A null body or a false status gives
 * the toast "Something wrong", and a transport error gives "Connection Fail". Only a good response
 * reaches showComments or onCommentPosted.
 */
package app.exam.core.home.videos;

import app.api.ApiClient;
import app.api.ApiService;

import com.alsavia.rankplus.Model.AddCommentResponse;
import com.alsavia.rankplus.Model.Comment;
import com.alsavia.rankplus.Model.CommentsResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads and posts the comments of one video or audio class (both kinds share the comment
 * endpoints, keyed by the class id) and reports to the screen.
 */
public class CommentPresenter {

    public interface CommentView {
        void showToast(String message);

        void showComments(List<Comment> comments);

        /**
         * Receives the server's message once a comment is stored.
         */
        void onCommentPosted(String message);
    }

    /**
     * Each call builds its service from ApiClient.getClient() and runs once; nothing is retried or
     * cached.
     */
    public void loadComments(final CommentView view, int videoId, int userId) {
        ApiClient.getClient().create(ApiService.class).getVideoComments("YOUR_API_KEY", videoId, userId).enqueue(new Callback<CommentsResponse>() {
            @Override
            public void onResponse(Call<CommentsResponse> call, Response<CommentsResponse> response) {
                CommentsResponse body = response.body();
                if (body != null && body.getStatus()) {
                    // The comment list is passed on as the response holds it, with no empty check
                    // here.
                    view.showComments(body.getComments());
                } else {
                    view.showToast("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<CommentsResponse> call, Throwable t) {
                view.showToast("Connection Fail");
            }
        });
    }

    /**
     * Posting does not call loadComments, so the shown list changes only if the view reloads it.
     */
    public void postComment(final CommentView view, int videoId, int userId, int instituteId, String comment) {
        ApiClient.getClient().create(ApiService.class).addVideoComment("YOUR_API_KEY", videoId, userId, instituteId, comment).enqueue(new Callback<AddCommentResponse>() {
            @Override
            public void onResponse(Call<AddCommentResponse> call, Response<AddCommentResponse> response) {
                AddCommentResponse body = response.body();
                if (body != null && body.getStatus()) {
                    // The message passed on is the server's own text, not a fixed string.
                    view.onCommentPosted(body.getMessage());
                } else {
                    view.showToast("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<AddCommentResponse> call, Throwable t) {
                view.showToast("Connection Fail");
            }
        });
    }
}
