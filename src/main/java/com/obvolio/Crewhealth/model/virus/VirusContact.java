/*
 * Declares the CISD contract for four operations: uploading a detail record, paging through upload
 * history, reading disposal records, and uploading a disposal record. The userId and cisdId passed
 * to uploadCisdDetail reappear in both of its view callbacks. The failure callback also carries
 * the CrisisReportTb, so the view gets the record back to keep. There is no failure callback for
 * the disposal calls.
 */
package com.obvolio.Crewhealth.model.virus;

import com.obvolio.Crewhealth.bean.HistoryResult;
import com.obvolio.Crewhealth.bean.VirusDisposeResult;
import com.obvolio.Crewhealth.bean.db.CrisisReportTb;
import com.obvolio.Crewhealth.common.base.BaseModel;
import com.obvolio.Crewhealth.common.base.BasePresenter;
import com.obvolio.Crewhealth.common.base.BaseView;

import java.util.List;

public interface VirusContact {
    interface Model extends BaseModel {
    }

    /**
     * View.getCisdProcess receives disposal records from any source, so the view cannot tell
     * server data from local data by the callback alone.
     */
    interface View extends BaseView {

        /**
         * 上传到服务器成功
         */
        void uploadCisdDetailSuccess(int userId, int cisdId);

        /**
         * 网络失败，上传到服务器未成功
         */
        void uploadCisdDetailFailure(CrisisReportTb model, int userId, int cisdId);

        /**
         * 获取到CISD上传记录
         */
        void getCisdListSuccess(List<HistoryResult.DataDTO.ListDTO> results);
        /**
         * 获取CISD列表失败
         */
        void getCisdListFailure();
        /**
         * 获取CISD处置上传记录
         */
        void getCisdProcess(List<VirusDisposeResult.Result> processes);
        /**
         * Cisd处置上传成功
         */
        void uploadCisdProcessSuccess();
    }

    /**
     * Each call pairs with View methods: uploadCisdDetail with the two uploadCisdDetail callbacks,
     * getCisdList with the getCisdList pair, getCisdProcess with View.getCisdProcess, and
     * uploadCisdProcess with uploadCisdProcessSuccess.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * 上传CISD详细信息
         */
        public abstract void uploadCisdDetail(CrisisReportTb model, int userId, int cisdId);

        /**
         * 获取CISD历史上传记录
         */
        public abstract void getCisdList(int year, int page, int pageSize);

        /**
         * 获取CISD处置上传记录
         */
        public abstract void getCisdProcess(int userId, int cisdId);

        /**
         * 上传CISD处置详情
         */
        public abstract void uploadCisdProcess(int userId, int cisdId, String disposal_desc);
    }
}
