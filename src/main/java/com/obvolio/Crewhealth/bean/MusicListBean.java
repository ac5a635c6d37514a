package com.obvolio.Crewhealth.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A playlist wrapped so it can travel as one Intent extra.
 */
public class MusicListBean implements Serializable {
    private List<MusicModel> list;

    public MusicListBean(List<MusicModel> list) {
        this.list = list;
    }

    public List<MusicModel> getList() {
        return list;
    }
}
