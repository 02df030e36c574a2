package app.shared.common.ui.physicalexam.scan;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.alsavia.rankplus.JobScheduler.JobSchedulerService;
import com.alsavia.rankplus.Model.Exam;

import app.client.core.db.DatabaseProvider;

/**
 * Stores a paper exam's submitted sheet on the device (off the main thread) and schedules upload
 * job 1 for when a network is back.
 */
public class SaveSubmittedExam implements Runnable {
    public final Context context;
    public final Exam exam;

    public SaveSubmittedExam(Context context, Exam exam) {
        this.context = context;
        this.exam = exam;
    }

    @Override
    public void run() {
        DatabaseProvider.getInstance(context).database.getExamDao().insert(exam);
        JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(context.getPackageName(), JobSchedulerService.class.getName()));
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null) jobScheduler.schedule(builder.build());
    }
}
