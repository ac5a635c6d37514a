/*
 * Static helpers for the local store of detection records, crisis reports and crisis disposal
 * steps. Writes go through the per-table utilities of DaoUtilsStore. Reads build raw SQL from the
 * column names in the generated Dao Properties, run it on the DaoSession's database, and copy
 * cursor rows into server response beans or back into table entities. Detection rows are matched
 * for update and delete by U_id plus Consum_no. The report-status queries return entities that
 * carry their local Id, so callers can pass them back to the update methods.
 */
package com.obvolio.Crewhealth.model;

import android.content.Context;
import android.database.Cursor;

import com.obvolio.Crewhealth.bean.HistoryResult;
import com.obvolio.Crewhealth.bean.ShipDetectionInfoResult;
import com.obvolio.Crewhealth.bean.VirusDisposeResult;
import com.obvolio.Crewhealth.bean.db.CrisisReportTb;
import com.obvolio.Crewhealth.bean.db.DetectionTb;
import com.obvolio.Crewhealth.bean.db.VirusDisposeTb;
import com.obvolio.Crewhealth.bean.db.CrisisReportTbDao;
import com.obvolio.Crewhealth.bean.db.DetectionTbDao;
import com.obvolio.Crewhealth.bean.db.VirusDisposeTbDao;
import com.obvolio.Crewhealth.db.utils.DaoManager;
import com.obvolio.Crewhealth.db.utils.DaoUtilsStore;

import java.util.ArrayList;
import java.util.List;

public class NativeDataManager {
    /**
     * Only static methods are offered, so no instance is ever needed.
     */
    private NativeDataManager() {
    }

    /**
     * 检测数据保存
     *
     * @param info
     */
    public static void saveDetectionTb(DetectionTb info) {
        // Looks for a stored row with the same U_id and Consum_no, the pair this class uses as a
        // detection record's key.
        List<DetectionTb> queryResult = DaoUtilsStore
                .getInstance().getDetectionDaoUtils()
                .queryByQueryBuilder(DetectionTbDao.Properties.U_id.eq(info.getU_id()),
                        DetectionTbDao.Properties.Consum_no.eq(info.getConsum_no()));

        // With a match, info is written over the first found row. Only without a match is info
        // inserted.
        if (queryResult != null && queryResult.size() > 0) {
            // Copying the stored primary key into info is what makes greenDAO's update target that
            // row.
            info.setId(queryResult.get(0).getId());
            DaoUtilsStore
                    .getInstance().getDetectionDaoUtils().update(info);
        } else {
            DaoUtilsStore
                    .getInstance().getDetectionDaoUtils()
                    .insert(info);
        }
    }

    /**
     * 检测数据删除
     *
     * @param info
     */
    public static void deleteDetectionTb(DetectionTb info) {
        // The local Id is resolved first because greenDAO deletes by key. If no row matches, info
        // keeps whatever Id it already had.
        DaoUtilsStore
                .getInstance().getDetectionDaoUtils().delete(withLocalId(info));
    }

    /**
     * 检测数据更新
     *
     * @param info
     */
    public static void updateDetectionTb(DetectionTb info) {
        // Writes info over the stored row that matches its U_id and Consum_no.
        DaoUtilsStore
                .getInstance().getDetectionDaoUtils().update(withLocalId(info));
    }

    /**
     * Rows rebuilt from a list item carry no local Id; the stored row is found as saveDetectionTb
     * finds it (U_id and Consum_no), so greenDAO can update or delete it by key.
     */
    private static DetectionTb withLocalId(DetectionTb info) {
        List<DetectionTb> rows = DaoUtilsStore.getInstance().getDetectionDaoUtils().queryByQueryBuilder(
                DetectionTbDao.Properties.U_id.eq(info.getU_id()), DetectionTbDao.Properties.Consum_no.eq(info.getConsum_no()));
        // With no match, info is returned unchanged.
        if (rows != null && !rows.isEmpty()) info.setId(rows.get(0).getId());
        return info;
    }

    /**
     * @param uid
     * @param page
     * @param pageSize
     * @return
     */
    public static ArrayList<ShipDetectionInfoResult.DataDTO.ListDTO> getUserCovid(int uid, int page, int pageSize) {
        // page is 1-based: for page 3 with pageSize 10 this gives LIMIT 10 OFFSET 20, which is
        // rows 21 to 30 ordered newest Id first. uid is an int, so it is concatenated without
        // quoting.
        String sql = "SELECT * FROM " + DaoManager.getInstance().getDaoSession().getDetectionTbDao().getTablename() +
                " WHERE " + DetectionTbDao.Properties.U_id.columnName + "=" + uid + " ORDER BY " + DetectionTbDao.Properties.Id.columnName + " DESC" +
                " LIMIT " + pageSize + " OFFSET " + (page - 1) * pageSize;
        Cursor cursor = DaoManager.getInstance().getDaoSession().getDatabase().rawQuery(sql, null);
        // An empty result closes the cursor and returns an empty list, never null.
        if (cursor.getCount() <= 0) {
            cursor.close();
            return new ArrayList<>(0);
        }
        return generateDetections(cursor);
    }

    /**
     * Same table filtered by report status instead of paged; every matching row is returned,
     * newest Id first.
     */
    public static ArrayList<ShipDetectionInfoResult.DataDTO.ListDTO> getUserCovid(int uid, int reportStatus) {
        String sql = "SELECT * FROM " + DaoManager.getInstance().getDaoSession().getDetectionTbDao().getTablename() +
                " WHERE " + DetectionTbDao.Properties.U_id.columnName + "=" + uid + " AND " + DetectionTbDao.Properties.Report_status.columnName + "=" + reportStatus
                + " ORDER BY " + DetectionTbDao.Properties.Id.columnName + " DESC ";
        Cursor cursor = DaoManager.getInstance().getDaoSession().getDatabase().rawQuery(sql, null);
        if (cursor.getCount() <= 0) {
            cursor.close();
            return new ArrayList<>(0);
        }
        return generateDetections(cursor);
    }

    /**
     * Reads every row from the cursor's current position to the end, then closes the cursor. The
     * caller must not use the cursor afterward.
     */
    private static ArrayList<ShipDetectionInfoResult.DataDTO.ListDTO> generateDetections(Cursor cursor) {
        ArrayList<ShipDetectionInfoResult.DataDTO.ListDTO> arrayList = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            ShipDetectionInfoResult.DataDTO.ListDTO info = new ShipDetectionInfoResult.DataDTO.ListDTO();
            // The bean's id is the server Detection_id, not the local Id, so items built here lack
            // a local key. This is why update and delete go through withLocalId.
            info.setId(cursor.getInt(cursor.getColumnIndex(DetectionTbDao.Properties.Detection_id.columnName)));
            info.setDept_id(cursor.getInt(cursor.getColumnIndex(DetectionTbDao.Properties.Dept_id.columnName)));
            info.setDept_name(cursor.getString(cursor.getColumnIndex(DetectionTbDao.Properties.Dept_name.columnName)));
            // user_id is filled from the Crew_id column.
            info.setUser_id(cursor.getInt(cursor.getColumnIndex(DetectionTbDao.Properties.Crew_id.columnName)));
            info.setConsum_id(cursor.getInt(cursor.getColumnIndex(DetectionTbDao.Properties.Consum_id.columnName)));
            info.setConsum_no(cursor.getString(cursor.getColumnIndex(DetectionTbDao.Properties.Consum_no.columnName)));
            // Order_num is stored as an int and handed on as text; for example 7 becomes "7".
            info.setOrder_num("" + cursor.getInt(cursor.getColumnIndex(DetectionTbDao.Properties.Order_num.columnName)));
            // Fields that this table does not store are set to fixed values: null here, and 0 for
            // the modifier, status, system and send fields below.
            info.setConsum_gk(null);
            info.setConsum_pic(cursor.getString(cursor.getColumnIndex(DetectionTbDao.Properties.Consum_pic.columnName)));
            info.setHappen_time(cursor.getString(cursor.getColumnIndex(DetectionTbDao.Properties.Happen_time.columnName)));
            info.setConsum_rst(cursor.getInt(cursor.getColumnIndex(DetectionTbDao.Properties.Consum_rst.columnName)));
            info.setCreate_userid(cursor.getInt(cursor.getColumnIndex(DetectionTbDao.Properties.Create_userid.columnName)));
            info.setCreate_date(cursor.getString(cursor.getColumnIndex(DetectionTbDao.Properties.Create_date.columnName)));
            info.setModifie_userid(0);
            info.setModifie_date(0L);
            info.setRecord_status(0);
            info.setSystem_flag(0);
            info.setIs_send(0);
            info.setMarine_id(cursor.getInt(cursor.getColumnIndex(DetectionTbDao.Properties.Marine_id.columnName)));
            info.setMarine_id_one(cursor.getInt(cursor.getColumnIndex(DetectionTbDao.Properties.Marine_id_one.columnName)));
            info.setUser_name(cursor.getString(cursor.getColumnIndex(DetectionTbDao.Properties.User_name.columnName)));
            info.setUser_phone(cursor.getString(cursor.getColumnIndex(DetectionTbDao.Properties.User_phone.columnName)));
            info.setOut_port(cursor.getString(cursor.getColumnIndex(DetectionTbDao.Properties.Out_port.columnName)));
            info.setOut_time(cursor.getString(cursor.getColumnIndex(DetectionTbDao.Properties.Out_time.columnName)));
            info.setArrive_port(cursor.getString(cursor.getColumnIndex(DetectionTbDao.Properties.Arrive_port.columnName)));
            info.setArrive_time(cursor.getString(cursor.getColumnIndex(DetectionTbDao.Properties.Arrive_time.columnName)));
            info.setNationality(cursor.getInt(cursor.getColumnIndex(DetectionTbDao.Properties.Nationality.columnName)));
            info.setAgent_people(cursor.getString(cursor.getColumnIndex(DetectionTbDao.Properties.Agent_people.columnName)));
            info.setIdentity_code(cursor.getString(cursor.getColumnIndex(DetectionTbDao.Properties.Identity_code.columnName)));
            arrayList.add(info);
        }
        // The cursor is closed only after the loop has read every row.
        cursor.close();
        return arrayList;
    }


    public static void saveCisdDetail(Context context, CrisisReportTb tb) {
        // A plain insert with no lookup, unlike saveDetectionTb, so each call adds a new row.
        DaoUtilsStore.getInstance().getCrisisReportDaoUtils().insert(tb);
    }

    /**
     * greenDAO updates by primary key, so tb must carry its local Id, for example one taken from
     * getCisdDetail.
     */
    public static void updateCisdDetail(CrisisReportTb tb) {
        DaoUtilsStore.getInstance().getCrisisReportDaoUtils().update(tb);
    }

    public static ArrayList<HistoryResult.DataDTO.ListDTO> getCisdDtailList(int uid, int page, int pageSize) {
        // Paging works as in getUserCovid: OFFSET is (page - 1) * pageSize, and the newest local
        // Id comes first.
        String sql = "SELECT * FROM " + DaoManager.getInstance().getDaoSession().getCrisisReportTbDao().getTablename() +
                " WHERE " + CrisisReportTbDao.Properties.U_id.columnName + "=" + uid + " ORDER BY " + CrisisReportTbDao.Properties.Id.columnName + " DESC" +
                " LIMIT " + pageSize + " OFFSET " + (page - 1) * pageSize;
        Cursor cursor = DaoManager.getInstance().getDaoSession().getDatabase().rawQuery(sql, null);
        if (cursor.getCount() <= 0) {
            cursor.close();
            return new ArrayList<>(0);
        }
        ArrayList<HistoryResult.DataDTO.ListDTO> arrayList = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            HistoryResult.DataDTO.ListDTO info = new HistoryResult.DataDTO.ListDTO();
            // id is taken from Crisis_id, so the list item carries the crisis's server id rather
            // than its local row Id.
            info.setId(cursor.getInt(cursor.getColumnIndex(CrisisReportTbDao.Properties.Crisis_id.columnName)));
            info.setCisd_title(cursor.getString(cursor.getColumnIndex(CrisisReportTbDao.Properties.Cisd_title.columnName)));
            info.setCisd_desc(cursor.getString(cursor.getColumnIndex(CrisisReportTbDao.Properties.Cisd_desc.columnName)));
            info.setCisd_scope(cursor.getInt(cursor.getColumnIndex(CrisisReportTbDao.Properties.Cisd_scope.columnName)));
            info.setCisd_status(cursor.getInt(cursor.getColumnIndex(CrisisReportTbDao.Properties.Cisd_status.columnName)));
            info.setHappen_time(cursor.getString(cursor.getColumnIndex(CrisisReportTbDao.Properties.Happen_time.columnName)));
            info.setCisd_deptid(cursor.getInt(cursor.getColumnIndex(CrisisReportTbDao.Properties.Cisd_deptid.columnName)));
            info.setDept_name(cursor.getString(cursor.getColumnIndex(CrisisReportTbDao.Properties.Dept_name.columnName)));
            arrayList.add(info);
        }
        cursor.close();
        return arrayList;
    }

    public static ArrayList<CrisisReportTb> getCisdDetail(int uid, int reportStatus) {
        // Returns full entities, not list beans, for every row of this user with the given report
        // status, newest first.
        String sql = "SELECT * FROM " + DaoManager.getInstance().getDaoSession().getCrisisReportTbDao().getTablename() +
                " WHERE " + CrisisReportTbDao.Properties.U_id.columnName + "=" + uid + " AND " + CrisisReportTbDao.Properties.Report_status.columnName + "=" + reportStatus
                + " ORDER BY " + CrisisReportTbDao.Properties.Id.columnName + " DESC ";
        Cursor cursor = DaoManager.getInstance().getDaoSession().getDatabase().rawQuery(sql, null);
        if (cursor.getCount() <= 0) {
            cursor.close();
            return new ArrayList<>(0);
        }
        ArrayList<CrisisReportTb> arrayList = new ArrayList<>();
        while (cursor.moveToNext()) {
            // Only the listed columns are copied, the local Id included so the row can be updated.
            CrisisReportTb tb = new CrisisReportTb();
            tb.setId(cursor.getLong(cursor.getColumnIndex(CrisisReportTbDao.Properties.Id.columnName)));
            tb.setCrisis_id(cursor.getInt(cursor.getColumnIndex(CrisisReportTbDao.Properties.Crisis_id.columnName)));
            // U_id is set from the argument, which equals the column value because the query
            // filters on it.
            tb.setU_id(uid);
            tb.setCisd_title(cursor.getString(cursor.getColumnIndex(CrisisReportTbDao.Properties.Cisd_title.columnName)));
            tb.setCisd_desc(cursor.getString(cursor.getColumnIndex(CrisisReportTbDao.Properties.Cisd_desc.columnName)));
            tb.setCisd_scope(cursor.getInt(cursor.getColumnIndex(CrisisReportTbDao.Properties.Cisd_scope.columnName)));
            tb.setCisd_status(cursor.getInt(cursor.getColumnIndex(CrisisReportTbDao.Properties.Cisd_status.columnName)));
            tb.setHappen_time(cursor.getString(cursor.getColumnIndex(CrisisReportTbDao.Properties.Happen_time.columnName)));
            tb.setCisd_deptid(cursor.getInt(cursor.getColumnIndex(CrisisReportTbDao.Properties.Cisd_deptid.columnName)));
            tb.setDept_name(cursor.getString(cursor.getColumnIndex(CrisisReportTbDao.Properties.Dept_name.columnName)));
            // Columns that are not copied keep the defaults of a new CrisisReportTb.
            tb.setReport_status(reportStatus);
            arrayList.add(tb);
        }
        cursor.close();
        return arrayList;
    }

    public static void saveCisdProcess(Context context, VirusDisposeTb tb) {
        // Each call inserts a new row; nothing checks for an existing disposal step.
        DaoUtilsStore.getInstance().getVirusDisposeDaoUtils().insert(tb);
    }

    public static void updateCisdProcess(VirusDisposeTb tb) {
        // As with updateCisdDetail, tb must hold the local Id of the row to change.
        DaoUtilsStore.getInstance().getVirusDisposeDaoUtils().update(tb);
    }

    public static ArrayList<VirusDisposeResult.Result> getCisdProcess(int uid, int crisisId) {
        // Lists the disposal steps of one crisis for one user, newest first; crisisId is compared
        // with the Cisd_id column.
        String sql = "SELECT * FROM " + DaoManager.getInstance().getDaoSession().getVirusDisposeTbDao().getTablename() +
                " WHERE " + VirusDisposeTbDao.Properties.U_id.columnName + "=" + uid +
                " AND " + VirusDisposeTbDao.Properties.Cisd_id.columnName + "=" + crisisId +
                " ORDER BY " + VirusDisposeTbDao.Properties.Id.columnName + " DESC";
        Cursor cursor = DaoManager.getInstance().getDaoSession().getDatabase().rawQuery(sql, null);
        if (cursor.getCount() <= 0) {
            cursor.close();
            return new ArrayList<>(0);
        }
        ArrayList<VirusDisposeResult.Result> arrayList = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            VirusDisposeResult.Result info = new VirusDisposeResult.Result();
            // id comes from Dispose_id. Create_date is stored in milliseconds and handed on in
            // seconds, the unit of the server's create_date.
            info.setId(cursor.getInt(cursor.getColumnIndex(VirusDisposeTbDao.Properties.Dispose_id.columnName)));
            info.setCisd_desc(cursor.getString(cursor.getColumnIndex(VirusDisposeTbDao.Properties.Cisd_desc.columnName)));
            // Integer division truncates: a stored 5500 becomes 5.
            info.setCreate_date(cursor.getLong(cursor.getColumnIndex(VirusDisposeTbDao.Properties.Create_date.columnName)) / 1000);
            arrayList.add(info);
        }
        cursor.close();
        return arrayList;
    }

    public static ArrayList<VirusDisposeTb> getCisdProcessReport(int uid, int reportStatus) {
        // Disposal steps of this user with the given report status, returned as entities so they
        // can be updated afterward.
        String sql = "SELECT * FROM " + DaoManager.getInstance().getDaoSession().getVirusDisposeTbDao().getTablename() +
                " WHERE " + VirusDisposeTbDao.Properties.U_id.columnName + "=" + uid + " AND " + VirusDisposeTbDao.Properties.Report_status.columnName + "=" + reportStatus +
                " ORDER BY " + VirusDisposeTbDao.Properties.Id.columnName + " DESC";
        Cursor cursor = DaoManager.getInstance().getDaoSession().getDatabase().rawQuery(sql, null);
        if (cursor.getCount() <= 0) {
            cursor.close();
            return new ArrayList<>(0);
        }
        ArrayList<VirusDisposeTb> arrayList = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            VirusDisposeTb info = new VirusDisposeTb();
            info.setDispose_id(cursor.getInt(cursor.getColumnIndex(VirusDisposeTbDao.Properties.Dispose_id.columnName)));
            // U_id and report status are set from the arguments, as in getCisdDetail; the local Id
            // is copied so the row can be updated.
            info.setId(cursor.getLong(cursor.getColumnIndex(VirusDisposeTbDao.Properties.Id.columnName)));
            info.setU_id(uid);
            info.setCisd_id(cursor.getInt(cursor.getColumnIndex(VirusDisposeTbDao.Properties.Cisd_id.columnName)));
            info.setCisd_desc(cursor.getString(cursor.getColumnIndex(VirusDisposeTbDao.Properties.Cisd_desc.columnName)));
            // Copied as stored, in milliseconds, unlike getCisdProcess, which divides by 1000.
            info.setCreate_date(cursor.getLong(cursor.getColumnIndex(VirusDisposeTbDao.Properties.Create_date.columnName)));
            info.setReport_status(reportStatus);
            arrayList.add(info);
        }
        // The cursor is closed before the list is returned, so the entities hold copied values
        // only.
        cursor.close();
        return arrayList;
    }
}
