/*
 * Declares the MVP contract for submitting detection records, their photos and a report, with
 * success and failure callbacks on the view for each presenter method. add_cornSuccess delivers
 * the record, an ids string and an image path, which line up with the arguments of
 * uploadDetectionPhoto.
 */
package com.obvolio.Crewhealth.model.virusDetection;

import com.obvolio.Crewhealth.activity.detection.DetectionTb999;
import com.obvolio.Crewhealth.bean.ReportSuccessBean;
import com.obvolio.Crewhealth.bean.db.uploadDetectionPhotoBean;
import com.obvolio.Crewhealth.common.base.BaseModel;
import com.obvolio.Crewhealth.common.base.BasePresenter;
import com.obvolio.Crewhealth.common.base.BaseView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface MaritimeBureauContact {

    interface View extends BaseView {
        void add_cornFailure(DetectionTb999 dto1999, int recode);

        void add_cornSuccess(DetectionTb999 tb999, String ids, String path);

        void uploadAbordReportSuccess(ReportSuccessBean response);

        void uploadAbordReportFailure();

        void uploadDetectionPhotoSuccess();

        /**
         * Receives the list parsed from a non-empty upload reply other than [], while
         * uploadDetectionPhotoFailure02 is used when the upload request itself fails.
         */
        void uploadDetectionPhotoFailure(List<uploadDetectionPhotoBean> list);

        void uploadDetectionPhotoFailure02(DetectionTb999 detectionTb999);
    }

    interface Model extends BaseModel {
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void add_corn(HashMap<String, String> hashMap);

        public abstract void uploadAbordReport(Map map);

        public abstract void uploadDetectionPhoto(DetectionTb999 detectionTb999, String ids, List<String> pathList);
    }
}
