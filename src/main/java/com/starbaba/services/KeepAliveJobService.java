/*
 * Queues a work item under one fixed job id that may run at once. When the job runs, it marks each
 * queued item complete and ends. Enqueuing under an id that is already pending adds work to that
 * job instead of scheduling a second one.
 */
package com.starbaba.services;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class KeepAliveJobService extends JobService {
    public static final int JOB_ID = 1001;

    public static void enqueueWork(Context context, Intent work) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // An override deadline of 0 lets the job run immediately, whatever its other constraints.
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(context, KeepAliveJobService.class))
                .setOverrideDeadline(0)
                .build();
        scheduler.enqueue(job, new JobWorkItem(work));
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        JobWorkItem work;
        // Each dequeued item must be completed, or the job would remain open.
        while ((work = params.dequeueWork()) != null) {
            params.completeWork(work);
        }
        // False tells the scheduler that all the work finished synchronously.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // True asks the scheduler to run the job again if the system stops it early.
        return true;
    }
}
