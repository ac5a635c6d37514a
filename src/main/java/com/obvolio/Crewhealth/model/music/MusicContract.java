/*
 * Declares the contract for loading the music list: the presenter takes a request map, and the
 * view receives the parsed list, or the failed result so it can read what the server returned.
 */
package com.obvolio.Crewhealth.model.music;

import com.obvolio.Crewhealth.bean.MusicModel;
import com.obvolio.Crewhealth.common.base.BaseModel;
import com.obvolio.Crewhealth.common.base.BasePresenter;
import com.obvolio.Crewhealth.common.base.BaseView;
import com.obvolio.Crewhealth.common.bean.CommonResult;

import java.util.List;
import java.util.Map;

public interface MusicContract {

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getMusicList(Map map);
    }

    interface Model extends BaseModel {

    }

    interface View extends BaseView {

        void getMusicListSuccess(List<MusicModel> musicList);

        void getMusicListFailure(CommonResult commonResult);
    }
}
