/*
 * Two-level list data mapped by Gson. Level1 is a flat list of ListDTO entries. Level2 is a list
 * of lists of the same ListDTO type. @SerializedName fixes each JSON key, so Java fields can be
 * renamed without changing what is parsed.
 */
package com.obvolio.Crewhealth.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MarineBean {
    /**
     * The JSON key stays "Level1" even if this field is renamed.
     */
    @SerializedName("Level1")
    private ArrayList<ListDTO> Level1;
    @SerializedName("Level2")
    private ArrayList<ArrayList<ListDTO>> Level2;

    public ArrayList<ListDTO> getLevel1() {
        return Level1;
    }

    public void setLevel1(ArrayList<ListDTO> level1) {
        Level1 = level1;
    }

    public ArrayList<ArrayList<ListDTO>> getLevel2() {
        return Level2;
    }

    public void setLevel2(ArrayList<ArrayList<ListDTO>> level2) {
        Level2 = level2;
    }

    /**
     * Static nested, so Gson can create it without an enclosing MarineBean.
     */
    public static class ListDTO {
        @SerializedName("id")
        private int id;
        @SerializedName("mar_name")
        private String mar_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMar_name() {
            return mar_name;
        }

        public void setMar_name(String mar_name) {
            this.mar_name = mar_name;
        }

        @Override
        public String toString() {
            // Builds a log string such as ListDTO{id=2, mar_name='x'}; a null name prints as
            // 'null'.
            return "ListDTO{" +
                    "id=" + id +
                    ", mar_name='" + mar_name + '\'' +
                    '}';
        }
    }
}
