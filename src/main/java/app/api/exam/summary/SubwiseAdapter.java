/*
 * Binds each subject-wise result to a subwise_item row showing its name and its counts of correct,
 * wrong and unanswered answers out of the total. The isSub flag decides what a tap does. At the
 * top level a tap starts PracticeSummerySub_Subwise with the row's id as parent_id, plus the exam
 * ids and the PSC flag. At sub-subject level a tap toggles a nested list under the row.
 * showDetails fills that list from either the PSC or the regular endpoint, chosen by isPsc, and
 * hands the returned questions to a ReviewAdapter.
 */
package app.api.exam.summary;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiService;
import app.exam.summary.ReviewAdapter;
import app.util.AppUtils;

import com.alsavia.rankplus.Home.Practice.PracticeSummerySub_Subwise;
import com.alsavia.rankplus.Model.PrSummeryDetails_Response;
import com.alsavia.rankplus.Model.Subwise_Result;
import com.alsavia.rankplus.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The subject-wise rows of an attempt. A top subject's row opens the breakdown of its sub-subjects;
 * a sub-subject's row shows or hides its questions with the answers given.
 */
public class SubwiseAdapter extends RecyclerView.Adapter<SubwiseAdapter.Holder> {
    public interface Listener {
    }

    public List<Subwise_Result> results;
    public final Context context;
    /**
     * isSub picks the tap behaviour; isPsc picks which id and endpoint are used: pscExamId for PSC
     * exams, the string examId otherwise.
     */
    public final boolean isSub, isPsc;
    public final int userId, pscExamId;
    public final String examId;

    public SubwiseAdapter(List<Subwise_Result> results, Context context, boolean isSub, Listener listener, int userId,
                          String examId, boolean isPsc, int pscExamId) {
        this.results = results;
        this.context = context;
        this.isSub = isSub;
        this.userId = userId;
        this.examId = examId;
        this.isPsc = isPsc;
        this.pscExamId = pscExamId;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView name, counts;
        final RecyclerView details;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            counts = view.findViewById(R.id.counts);
            details = view.findViewById(R.id.detailsRV);
            // The nested list gets its vertical layout once per holder; showDetails later swaps in
            // a fresh adapter on each load.
            AppUtils.setupRecyclerView(RecyclerView.VERTICAL, false, details);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.subwise_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Subwise_Result result = results.get(position);
        holder.name.setText(result.getName());
        holder.counts.setText("Correct " + result.getCorrect() + "   Wrong " + result.getWrong()
                + "   Not answered " + result.getUnanswered() + "   of " + result.getTotal());
        // Recycled holders may still show a previous row's details, so every bind starts with the
        // nested list hidden and a tap has to load it again.
        holder.details.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (!isSub) {
                Intent intent = new Intent(context, PracticeSummerySub_Subwise.class);
                intent.putExtra("parent_id", result.getId());
                intent.putExtra("exam_id", examId);
                intent.putExtra("isPsc", isPsc);
                intent.putExtra("psc_exam_id", pscExamId);
                context.startActivity(intent);
            } else if (holder.details.getVisibility() == View.VISIBLE) {
                holder.details.setVisibility(View.GONE);
            } else {
                showDetails(holder, result.getId());
            }
        });
    }

    /** Loads the questions of one sub-subject with the answers given and shows them under its row. */
    private void showDetails(Holder holder, int subId) {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        (isPsc ? apiService.getPscSubDetails("YOUR_API_KEY", pscExamId, subId, userId)
                : apiService.getExamSubDetails("YOUR_API_KEY", examId, subId, userId))
                .enqueue(new Callback<PrSummeryDetails_Response>() {
                    @Override
                    public void onResponse(Call<PrSummeryDetails_Response> call, Response<PrSummeryDetails_Response> response) {
                        PrSummeryDetails_Response body = response.body();
                        // The list is shown only when the reply has status true and a result list.
                        // Any other reply leaves it hidden with no message, while a network
                        // failure shows a toast.
                        if (body != null && body.isStatus() && body.getResults() != null) {
                            holder.details.setAdapter(new ReviewAdapter(new ArrayList<>(body.getResults()), context));
                            holder.details.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<PrSummeryDetails_Response> call, Throwable t) {
                        Toast.makeText(context, "Something wrong", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public int getItemCount() {
        return results.size();
    }
}
