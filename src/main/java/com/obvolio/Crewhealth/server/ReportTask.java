/*
 * Uploads locally stored records for one user to the server in three independent flows: covid
 * detection records, crisis detail records and crisis process records. Each public entry point
 * runs on a serial executor. It skips the job if its own flag shows a batch is still running,
 * loads rows through NativeDataManager with a status argument of 0, and fans out one upload task
 * per row to a thread pool. A shared countdown lets whichever task finishes last cancel the job
 * and clear the flag. Each task posts a form and reads the JSON code, and on an accepted code
 * marks the row reported. Covid records also send a photo, or are deleted locally on code 5002.
 */
package com.obvolio.Crewhealth.server;

import android.app.job.JobParameters;
import android.app.job.JobScheduler;

import com.obvolio.Crewhealth.bean.ShipDetectionInfoResult;
import com.obvolio.Crewhealth.bean.db.CrisisReportTb;
import com.obvolio.Crewhealth.bean.db.DetectionTb;
import com.obvolio.Crewhealth.bean.db.VirusDisposeTb;
import com.obvolio.Crewhealth.common.AppConfig;
import com.obvolio.Crewhealth.model.NativeDataManager;
import com.obvolio.Crewhealth.network.ApiManager;
import com.obvolio.Crewhealth.thread.AsyncTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:本地数据上报任务
 */
public class ReportTask {
    /**
     * Extras key that ReportService writes and the three entry points read.
     */
    public static final String USER_ID = "userId";
    /**
     * One-element arrays let anonymous runnables flip the flags. Each flag is tested and set
     * inside a serial-executor task, and cleared there or by the last upload task on a pool
     * thread.
     */
    private static volatile boolean[] covidRunning = {false};
    private static volatile boolean[] cisdRunning = {false};
    private static volatile boolean[] cisdProcessRunning = {false};

    public static void reportCovidDetail(final JobScheduler jobScheduler,
                                         final JobParameters params) {
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // If a previous covid batch is still uploading, this job is cancelled without
                // doing any work.
                if (covidRunning[0]) {
                    jobScheduler.cancel(params.getJobId());
                    return;
                }
                covidRunning[0] = true;
                final int userId = params.getExtras().getInt(USER_ID);
                final ArrayList<ShipDetectionInfoResult.DataDTO.ListDTO> list = NativeDataManager.getUserCovid(userId, 0);
                final int size = list.size();
                // With nothing to send, no task will run the callback, so the job is cancelled and
                // the flag cleared here.
                if (size == 0) {
                    jobScheduler.cancel(params.getJobId());
                    covidRunning[0] = false;
                    return;
                }
                // Example: 3 rows start the counter at 3. Each task's callback decrements it, and
                // only the call that reaches 0 cancels the job and clears the flag, on whichever
                // thread finished last.
                final AtomicInteger count = new AtomicInteger(size);
                for (int i = 0; i < size; i++) {
                    // Tasks run concurrently on the pool, so rows are sent in no fixed order.
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(taskCovid(userId, list.get(i),
                            new Runnable() {
                                @Override
                                public void run() {
                                    if (count.decrementAndGet() > 0) return;
                                    jobScheduler.cancel(params.getJobId());
                                    covidRunning[0] = false;
                                }
                            }));
                }
            }
        });
    }

    /**
     * Every exit path, including a caught exception, calls onDone, which keeps the batch counter
     * accurate.
     */
    private static Runnable taskCovid(final int userId,
                                      final ShipDetectionInfoResult.DataDTO.ListDTO item,
                                      final Runnable onDone) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    FormBody body = new FormBody.Builder()
                            .add("consumNo", item.getConsum_no())
                            .add("userName", item.getUser_name())
                            .add("userPhone", item.getUser_phone())
                            .add("outPort", item.getOut_port())
                            .add("outTime", item.getOut_time())
                            .add("arrivePort", item.getArrive_port())
                            .add("arriveTime", item.getArrive_time())
                            .add("agentPeople", item.getAgent_people())
                            .add("identityCode", item.getIdentity_code())
                            .add("addUserId", item.getUser_id() + "")
                            .add("consumResult", item.getConsum_rst() + "")
                            .add("id", item.getId() + "")
                            .add("marineId", item.getMarine_id() + "")
                            .add("marineIdOne", item.getMarine_id_one() + "")
                            .add("nationality", item.getNationality() + "")
                            .build();

                    Request request = new Request.Builder()
                            .url(AppConfig.getBaseUrl() + "/api/covid/addCovidDetailByCap")
                            .post(body)
                            .build();
                    Call call = ApiManager.getOkHttpClient().newCall(request);
                    Response response = call.execute();
                    // An HTTP failure skips parsing and leaves the row untouched for a later run;
                    // close frees the response.
                    if (!response.isSuccessful()) {
                        response.close();
                        onDone.run();
                        return;
                    }
                    // string() reads the whole body, which the JSON parse below then consumes.
                    String responseTxt = response.body().string();
                    JSONObject jsonObject = new JSONObject(responseTxt);
                    int code = jsonObject.getInt("code");
                    // Mirrors the item into a local table object, which is then either deleted or
                    // updated depending on the code.
                    DetectionTb detectionTb = new DetectionTb(item.getId(), userId, item.getDept_name(), item.getUser_id(),
                            item.getConsum_id(), item.getDept_id(), item.getConsum_no(), item.getOrder_num(), item.getConsum_pic(),
                            item.getHappen_time(), item.getConsum_rst(), item.getCreate_userid(), item.getCreate_date(),
                            item.getModifie_date(), item.getRecord_status(), item.getSystem_flag(), item.getIs_send(),
                            item.getMarine_id(), item.getMarine_id_one(), item.getUser_name(), item.getUser_phone(),
                            item.getOut_port(), item.getOut_time(), item.getArrive_port(), item.getArrive_time(), item.getNationality(),
                            item.getAgent_people(), item.getIdentity_code(), 0);
                    // Code 5002 deletes the local row instead of marking it, so it is not sent
                    // again.
                    if (5002 == code) {
                        NativeDataManager.deleteDetectionTb(detectionTb);
                    } else if (code == 0 || 1006 == code || 1007 == code) {
                        detectionTb.setReport_status(1);
                        NativeDataManager.updateDetectionTb(detectionTb);
                        //上传图片
                        File file = new File(item.getConsum_pic());
                        MultipartBody multipartBody = new MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .addFormDataPart("consumPic", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                                .addPart(new FormBody.Builder()
                                        .add("consumNo", item.getConsum_no())
                                        .add("id", jsonObject.getJSONObject("data").getString("id"))
                                        .build())
                                .build();
                        request = new Request.Builder()
                                .url(AppConfig.getBaseUrl() + "/api/covid/uploadPhoto")
                                .post(multipartBody)
                                .build();
                        call = ApiManager.getOkHttpClient().newCall(request);
                        // The photo response is closed unread, and its status is not checked.
                        call.execute().close();
                    }
                } catch (IOException | JSONException | RuntimeException e) {
                    e.printStackTrace();
                }
                onDone.run();
            }
        };
    }

    /**
     * Uses the same guard, fetch and countdown as reportCovidDetail, but with cisdRunning and
     * crisis detail rows. Each flow has its own flag, so the three can run alongside each other.
     */
    public static void reportCisdDetail(final JobScheduler jobScheduler,
                                        final JobParameters params) {
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                if (cisdRunning[0]) {
                    jobScheduler.cancel(params.getJobId());
                    return;
                }
                cisdRunning[0] = true;
                final int userId = params.getExtras().getInt(ReportTask.USER_ID);
                final ArrayList<CrisisReportTb> list = NativeDataManager.getCisdDetail(userId, 0);
                final int size = list.size();
                if (size == 0) {
                    jobScheduler.cancel(params.getJobId());
                    cisdRunning[0] = false;
                    return;
                }
                final AtomicInteger count = new AtomicInteger(size);
                for (int i = 0; i < size; i++) {
                    // No user id is passed on; the row carries every field that is posted.
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(taskCisd(list.get(i),
                            new Runnable() {
                                @Override
                                public void run() {
                                    if (count.decrementAndGet() > 0) return;
                                    jobScheduler.cancel(params.getJobId());
                                    cisdRunning[0] = false;
                                }
                            }));
                }
            }
        });
    }

    /**
     * Posts one crisis detail row; this flow has no delete code and no photo step.
     */
    private static Runnable taskCisd(final CrisisReportTb tb,
                                     final Runnable onDone) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    FormBody body = new FormBody.Builder()
                            .add("title", tb.getCisd_title())
                            .add("desc", tb.getCisd_desc())
                            .add("scope", tb.getCisd_scope() + "")
                            .add("time", tb.getHappen_time())
                            .add("deptid", tb.getCisd_deptid() + "")
                            .build();

                    Request request = new Request.Builder()
                            .url(AppConfig.getBaseUrl() + "/api/covid/addCisdDetail")
                            .post(body)
                            .build();
                    Call call = ApiManager.getOkHttpClient().newCall(request);
                    Response response = call.execute();
                    if (!response.isSuccessful()) {
                        // Non-success responses leave the row unreported and still count toward
                        // the batch.
                        response.close();
                        onDone.run();
                        return;
                    }
                    String responseTxt = response.body().string();
                    JSONObject jsonObject = new JSONObject(responseTxt);
                    int code = jsonObject.getInt("code");
                    // Only 0, 1006 and 1007 mark the row reported; other codes leave it for a later run.
                    if (code == 0 || 1006 == code || 1007 == code) {
                        tb.setReport_status(1);
                        NativeDataManager.updateCisdDetail(tb);
                    }
                } catch (IOException | JSONException | RuntimeException e) {
                    e.printStackTrace();
                }
                onDone.run();
            }
        };
    }

    /**
     * Mirrors reportCisdDetail for crisis process rows, guarded by cisdProcessRunning.
     */
    public static void reportCisdProcess(final JobScheduler jobScheduler,
                                         final JobParameters params) {
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                if (cisdProcessRunning[0]) {
                    jobScheduler.cancel(params.getJobId());
                    return;
                }
                cisdProcessRunning[0] = true;
                final int userId = params.getExtras().getInt(ReportTask.USER_ID);
                final ArrayList<VirusDisposeTb> list = NativeDataManager.getCisdProcessReport(userId, 0);
                final int size = list.size();
                if (size == 0) {
                    jobScheduler.cancel(params.getJobId());
                    cisdProcessRunning[0] = false;
                    return;
                }
                final AtomicInteger count = new AtomicInteger(size);
                for (int i = 0; i < size; i++) {
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(taskCisdProcess(list.get(i),
                            new Runnable() {
                                @Override
                                public void run() {
                                    if (count.decrementAndGet() > 0) return;
                                    jobScheduler.cancel(params.getJobId());
                                    cisdProcessRunning[0] = false;
                                }
                            }));
                }
            }
        });
    }

    /**
     * Posts only the crisis id and description of one process row.
     */
    private static Runnable taskCisdProcess(final VirusDisposeTb disposeTb,
                                            final Runnable onDone) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    FormBody body = new FormBody.Builder()
                            .add("cisdId", disposeTb.getCisd_id() + "")
                            .add("desc", disposeTb.getCisd_desc())
                            .build();

                    Request request = new Request.Builder()
                            .url(AppConfig.getBaseUrl() + "/api/covid/addCisdProcess")
                            .post(body)
                            .build();
                    Call call = ApiManager.getOkHttpClient().newCall(request);
                    Response response = call.execute();
                    // On a non-success response, the row stays unreported and onDone still runs so
                    // the countdown reaches 0.
                    if (!response.isSuccessful()) {
                        response.close();
                        onDone.run();
                        return;
                    }
                    String responseTxt = response.body().string();
                    JSONObject jsonObject = new JSONObject(responseTxt);
                    int code = jsonObject.getInt("code");
                    // Only 0, 1006 and 1007 mark the row reported; other codes leave it for a later run.
                    if (code == 0 || 1006 == code || 1007 == code) {
                        disposeTb.setReport_status(1);
                        NativeDataManager.updateCisdProcess(disposeTb);
                    }
                } catch (IOException | JSONException | RuntimeException e) {
                    e.printStackTrace();
                }
                onDone.run();
            }
        };
    }
}
