/*
 * Job service that, when started with an intent, shows a low-importance status notification and
 * schedules three jobs, each carrying the intent's user id in its extras. When the scheduler runs
 * one of these jobs, the service shows a high-importance notification. It then hands the job by id
 * to one of ReportTask's three upload routines, along with the scheduler and parameters so the
 * routine can cancel its own job when the batch ends. onStartJob returns true, so each job stays
 * active while its work continues on executors. One helper builds the notifications with the API
 * that matches the SDK level, and on O and later promotes the service to foreground.
 */
package com.obvolio.Crewhealth.server;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.PersistableBundle;

import androidx.core.app.NotificationCompat;

import com.obvolio.Crewhealth.R;

import java.util.concurrent.TimeUnit;

public class ReportService extends JobService {
    /**
     * Indexes 0, 1 and 2 select covid detail, cisd detail and cisd process uploads in onStartJob.
     * Scheduling the same id again replaces any pending job with that id.
     */
    private static final int[] JOB_ID = {0x64, 0x65, 0x66};
    private NotificationManager mNM;
    private JobScheduler mJobScheduler;

    @Override
    public void onCreate() {
        super.onCreate();
        mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mJobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Uses id 0x62, distinct from the 0x63 used while reporting.
        sendNotify(0x62, getString(R.string.crew_health_report_service), false, NotificationManager.IMPORTANCE_LOW);
        for (int i = 0; i < JOB_ID.length; i++) {
            JobInfo.Builder builder = new JobInfo.Builder(JOB_ID[i], new ComponentName(getPackageName(), ReportService.class.getName()));
            // Only one extra constraint applies in each SDK band. P and later mark the job
            // important while foreground. O up to P require battery not low. N up to O add a 30 s
            // minimum delay and linear 30 s backoff. Below N, nothing is added.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                builder.setImportantWhileForeground(true);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    builder.setRequiresBatteryNotLow(true);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        builder.setMinimumLatency(TimeUnit.SECONDS.toMillis(30));
                        builder.setBackoffCriteria(TimeUnit.SECONDS.toMillis(30), JobInfo.BACKOFF_POLICY_LINEAR);
                    }
                }
            }
            // Every job also needs some network and charging before the scheduler runs it.
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            builder.setRequiresCharging(true);
            PersistableBundle extras = new PersistableBundle();
            // Copies the user id from the starting intent (0 if absent) into each job's extras,
            // where ReportTask reads it back under the same key.
            extras.putInt(ReportTask.USER_ID, intent.getIntExtra(ReportTask.USER_ID, 0));
            builder.setExtras(extras);
            mJobScheduler.schedule(builder.build());
        }
        // If the system kills the service, it restarts it with the same intent, so the jobs are
        // scheduled again for the same user.
        return START_REDELIVER_INTENT;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        sendNotify(0x63, getString(R.string.crew_health_reporting), true, NotificationManager.IMPORTANCE_HIGH);
        // Dispatch is by job id; the matching ReportTask routine cancels this job when its batch
        // ends or when it has nothing to send.
        if (params.getJobId() == JOB_ID[0]) {
            ReportTask.reportCovidDetail(mJobScheduler, params);
        } else if (params.getJobId() == JOB_ID[1]) {
            ReportTask.reportCisdDetail(mJobScheduler, params);
        } else if (params.getJobId() == JOB_ID[2]) {
            ReportTask.reportCisdProcess(mJobScheduler, params);
        }
        // Returning true tells the scheduler that work goes on elsewhere; the job ends when
        // ReportTask cancels it.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks the scheduler to reschedule a job that was stopped early.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every notification the app has posted, including both status notifications.
        mNM.cancelAll();
    }

    /**
     * The ongoing argument decides the result, because it is applied after setOngoing(true) in
     * both builders.
     */
    private void sendNotify(int notificationId, String title, boolean ongoing, int importance) {
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Both SDK branches use the channel id "crew"; on O and later the importance
                // argument applies here.
                NotificationChannel channel = new NotificationChannel("crew", getResources().getString(R.string.app_name),
                        importance);
                mNM.createNotificationChannel(channel);
                builder = new Notification.Builder(ReportService.this, "crew");
            } else {
                builder = new Notification.Builder(ReportService.this);
            }
            notification = builder.setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .setOngoing(ongoing)
                    .setSmallIcon(R.mipmap.logo)
                    .setContentText(title)
                    .setCategory(Notification.CATEGORY_TRANSPORT)
                    .build();
        } else {
            // Below N, the compat builder is used and the channel id passed to it is ignored.
            notification = new NotificationCompat.Builder(ReportService.this, "crew")
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .setOngoing(ongoing)
                    .setSmallIcon(R.mipmap.logo)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setContentText(title)
                    .setCategory(Notification.CATEGORY_TRANSPORT)
                    .build();
        }

        // On O and later, startForeground posts the notification and also makes the service
        // foreground; older versions only post it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(notificationId, notification);
        } else {
            mNM.notify(notificationId, notification);
        }
    }
}
