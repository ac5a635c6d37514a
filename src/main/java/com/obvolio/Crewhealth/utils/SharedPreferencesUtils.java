/*
 * Stores several lists of beans in the app's private SharedPreferences as Gson JSON strings, one
 * preferences file and one key per list, each named by a ConstData pair. Each Get method reads its
 * key and returns a new empty ArrayList when nothing is stored; otherwise it parses the whole JSON
 * array. Each Set method serializes the whole list and overwrites the key, so callers read, change
 * and write back the full list rather than appending. Remove methods delete a single key. Some
 * setters first clear their entire preferences file, which also drops any other key kept in that
 * file.
 */
package com.obvolio.Crewhealth.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvolio.Crewhealth.activity.detection.DetectionTb999;
import com.obvolio.Crewhealth.bean.PicList01Bean;
import com.obvolio.Crewhealth.bean.ReportInfoBean;
import com.obvolio.Crewhealth.bean.StrIntBean;
import com.obvolio.Crewhealth.bean.db.uploadDetectionPhotoBean;
import com.obvolio.Crewhealth.common.ConstData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SharedPreferencesUtils {

    /**
     * 获取保存到本地的船员人名数据
     */
    public static List<StrIntBean> GetCrewDataSPUtils(Activity activity) {
        // Returned unchanged when the key is missing or holds an empty string, so callers never
        // get null for a first-time read.
        List<StrIntBean> crewDataStrInt = new ArrayList<>();
        SharedPreferences sharedPreferences = activity.getSharedPreferences(ConstData.SPCrewDataStrInt, Context.MODE_PRIVATE);
        // The empty-string default stands for a missing key and leads straight to the empty-list
        // result.
        String dataString = sharedPreferences.getString(ConstData.KEYCrewDataStrInt, "");

        // Logs the entire stored JSON at info level, so the log line grows with the list.
        Log.i("设置取本地的数据： ","取船员人名数据: "+ dataString);

        if (!dataString.isEmpty()) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type at runtime; with a
            // raw List type Gson would build maps instead of StrIntBean objects.
            Type listType = new TypeToken<List<StrIntBean>>() {
            }.getType();
            // Stored text that is not valid JSON for this type makes Gson throw a
            // JsonSyntaxException, which reaches the caller.
            crewDataStrInt = gson.fromJson(dataString, listType);
        }
        return crewDataStrInt;
    }
    /**
     * 本地保存船员人名数据
     */
    public static void SetCrewDataSPUtils(Activity activity, List<StrIntBean> datas) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(ConstData.SPCrewDataStrInt, Context.MODE_PRIVATE);
        Gson gson = new Gson();

        // size() runs before serializing, so a null list throws NullPointerException here and
        // nothing is written.
        Log.i("设置存本地的数据： ", "存船员人名数据: " + datas.size());

        //将表重新保存
        String json = gson.toJson(datas);
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // Get right after sees the new list; only this key is replaced.
        sharedPreferences.edit().putString(ConstData.KEYCrewDataStrInt, json).apply();
    }
    /*新冠检查在船船员信息填报表*/
    public static List<ReportInfoBean> GetAbordinfoReportSPUtils(Activity activity) {
        List<ReportInfoBean> list = new ArrayList<>();
        SharedPreferences sharedPreferences = activity.getSharedPreferences(ConstData.SPAbordinfoReport, Context.MODE_PRIVATE);
        String dataString = sharedPreferences.getString(ConstData.KEYAbordinfoReport, "");

        Log.i("设置取本地的数据： ","取新冠检查在船船员信息填报"+ dataString);

        if (!dataString.isEmpty()) {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<ReportInfoBean>>() {
            }.getType();
            list = gson.fromJson(dataString, listType);
        }
        return list;
    }
    /*新冠检查在船船员信息填报表*/
    public static void SetAbordinfoReportSPUtils(Activity activity, List<ReportInfoBean> datas) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(ConstData.SPAbordinfoReport, Context.MODE_PRIVATE);
        Gson gson = new Gson();

        Log.i("设置存本地的数据： ", "存新冠检查在船船员信息填报: " + datas.size());

        //将数据重新保存
        String json = gson.toJson(datas);
        // clear() removes every key in this preferences file; the two edits are applied in call
        // order, so the file ends up holding only KEYAbordinfoReport.
        sharedPreferences.edit().clear().apply();
        sharedPreferences.edit().putString(ConstData.KEYAbordinfoReport, json).apply();
    }
    /*无网络状态添加新冠检查数据*/
    public static List<DetectionTb999> GetSPDetectionTb01SPUtils(Activity activity) {
        List<DetectionTb999> list = new ArrayList<>();
        SharedPreferences sharedPreferences = activity.getSharedPreferences(ConstData.SPDetectionTb01, Context.MODE_PRIVATE);
        String dataString = sharedPreferences.getString(ConstData.KEYDetectionTb01, "");

        Log.i("设置取本地的数据： ","无网络添加新冠检查数据: "+ dataString);

        if (!dataString.isEmpty()) {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<DetectionTb999>>() {
            }.getType();
            // Same parse as the other getters, giving DetectionTb999 objects for the list kept
            // under KEYDetectionTb01.
            list = gson.fromJson(dataString, listType);

        }
        return list;
    }
    /*无网络状态添加新冠检查数据*/
    public static void SetSPDetectionTb01SPUtils(Activity activity, List<DetectionTb999> datas) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(ConstData.SPDetectionTb01, Context.MODE_PRIVATE);
        Gson gson = new Gson();

        Log.i("设置存本地的数据： ", "无网络添加新冠检查数据: " + datas.size());

        //将表重新保存
        String json = gson.toJson(datas);
        // Overwrites the whole stored list; passing an empty list stores "[]", which reads back as
        // an empty list.
        sharedPreferences.edit().putString(ConstData.KEYDetectionTb01, json).apply();
    }
    /*无网络状态添加新冠检查数据*/
    public static void RemoveSPDetectionTb01SPUtils(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(ConstData.SPDetectionTb01, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removing only this key makes the next GetSPDetectionTb01SPUtils return a new empty list.
        editor.remove(ConstData.KEYDetectionTb01);
        editor.apply();
    }
    /*有网络添加新冠检查数据*/
    public static List<DetectionTb999> GetSPDetectionTb02SPUtils(Activity activity) {
        List<DetectionTb999> list = new ArrayList<>();
        SharedPreferences sharedPreferences = activity.getSharedPreferences(ConstData.SPDetectionTb02, Context.MODE_PRIVATE);
        String dataString = sharedPreferences.getString(ConstData.KEYDetectionTb02, "");

        Log.i("设置取本地的数据： ","有网络添加新冠检查数据: "+ dataString);

        if (!dataString.isEmpty()) {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<DetectionTb999>>() {
            }.getType();
            // Reads the list under KEYDetectionTb02, a separate file and key from the Tb01 list,
            // so the two lists never overwrite each other.
            list = gson.fromJson(dataString, listType);
        }
        return list;
    }
    /*有网络添加新冠检查数据*/
    public static void SetSPDetectionTb02SPUtils(Activity activity, List<DetectionTb999> datas) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(ConstData.SPDetectionTb02, Context.MODE_PRIVATE);
        Gson gson = new Gson();

        Log.i("设置存本地的数据： ", "有网络添加新冠检查数据: " + datas.size());
        //将表重新保存
        String json = gson.toJson(datas);
        // No clear() here, so other keys in the SPDetectionTb02 file survive the write.
        sharedPreferences.edit().putString(ConstData.KEYDetectionTb02, json).apply();
    }
    /*有网络添加新冠检查数据*/
    public static void RemoveSPDetectionTb02SPUtils(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(ConstData.SPDetectionTb02, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // After this the next GetSPDetectionTb02SPUtils returns an empty list.
        editor.remove(ConstData.KEYDetectionTb02);
        editor.apply();
    }
    /*添加新冠检查数据图片*/
    public static List<PicList01Bean> GetSPDetectionTbPicsSPUtils(Activity activity) {
        List<PicList01Bean> list = new ArrayList<>();
        SharedPreferences sharedPreferences = activity.getSharedPreferences(ConstData.SPDetectionTbPics, Context.MODE_PRIVATE);
        String dataString = sharedPreferences.getString(ConstData.KEYDetectionTbPics, "");

        Log.i("设置取本地的数据： ","添加新冠检查数据图片: "+ dataString);

        if (!dataString.isEmpty()) {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<PicList01Bean>>() {
            }.getType();
            list = gson.fromJson(dataString, listType);
        }
        return list;
    }
    /*添加新冠检查数据图片*/
    public static void SetSPDetectionTbPicsSPUtils(Activity activity, List<PicList01Bean> datas) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(ConstData.SPDetectionTbPics, Context.MODE_PRIVATE);
        Gson gson = new Gson();

        Log.i("设置存本地的数据： ", "添加新冠检查数据图片: " + datas.size());


        //将表重新保存
        String json = gson.toJson(datas);
        // Wipes the whole SPDetectionTbPics file before storing the picture list, so the file
        // keeps only KEYDetectionTbPics.
        sharedPreferences.edit().clear().apply();
        sharedPreferences.edit().putString(ConstData.KEYDetectionTbPics, json).apply();
    }
    /*删除新冠检查数据图片*/
    public static void RemoveSPDetectionTbPicsSPUtils(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(ConstData.SPDetectionTbPics, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(ConstData.KEYDetectionTbPics);
        // Deletes just the picture key; with the clear in the setter, that leaves the file empty.
        editor.apply();
    }
    /*一级海事局数据*/
    public static List<uploadDetectionPhotoBean> GetSPLevelStrInt01SPUtils(Activity activity) {
        List<uploadDetectionPhotoBean> list = new ArrayList<>();
        SharedPreferences sharedPreferences = activity.getSharedPreferences(ConstData.SPLevelStrInt01, Context.MODE_PRIVATE);
        String dataString = sharedPreferences.getString(ConstData.KEYLevelStrInt01, "");

        Log.i("设置取本地的数据： ","取一级海事局: "+ dataString);

        if (!dataString.isEmpty()) {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<uploadDetectionPhotoBean>>() {
            }.getType();
            // Both level getters share uploadDetectionPhotoBean as their element type but read
            // from different files and keys.
            list = gson.fromJson(dataString, listType);
        }
        return list;
    }
    /*一级海事局数据*/
    public static void SetSPLevelStrInt01SPUtils(Activity activity, List<uploadDetectionPhotoBean> datas) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(ConstData.SPLevelStrInt01, Context.MODE_PRIVATE);
        Gson gson = new Gson();

        Log.i("设置存本地的数据： ", "存一级海事局: " + datas.size());


        //将表重新保存
        String json = gson.toJson(datas);
        // Clearing the file first means only KEYLevelStrInt01 remains after the write.
        sharedPreferences.edit().clear().apply();
        sharedPreferences.edit().putString(ConstData.KEYLevelStrInt01, json).apply();
    }
    /*二级海事局数据*/
    public static List<uploadDetectionPhotoBean> GetSPLevelStrInt02SPUtils(Activity activity) {
        List<uploadDetectionPhotoBean> list = new ArrayList<>();
        SharedPreferences sharedPreferences = activity.getSharedPreferences(ConstData.SPLevelStrInt02, Context.MODE_PRIVATE);
        String dataString = sharedPreferences.getString(ConstData.KEYLevelStrInt02, "");

        Log.i("设置取本地的数据： ","取二级海事局: "+ dataString);

        if (!dataString.isEmpty()) {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<uploadDetectionPhotoBean>>() {
            }.getType();
            list = gson.fromJson(dataString, listType);
        }
        return list;
    }
    /*二级海事局数据*/
    public static void SetSPLevelStrInt02SPUtils(Activity activity, List<uploadDetectionPhotoBean> datas) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(ConstData.SPLevelStrInt02, Context.MODE_PRIVATE);
        Gson gson = new Gson();

        Log.i("设置存本地的数据： ", "存二级海事局: " + datas.size());

        //将表重新保存
        String json = gson.toJson(datas);
        sharedPreferences.edit().clear().apply();
        // As with level 1, the earlier clear leaves this key as the only entry in its file.
        sharedPreferences.edit().putString(ConstData.KEYLevelStrInt02, json).apply();
    }

}
