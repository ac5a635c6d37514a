/*
 * Lazily built singleton that holds a fixed two-level tree of maritime bureaus. Level1 has two top
 * bureaus, with ids 1 and 2. Level2 holds one child list per top bureau, in the same order, so
 * Level2.get(i) lists the children of Level1.get(i). Both lists are static and are assigned only
 * by the private constructor, which getInstance runs at most once per instance it creates.
 */
package com.obvolio.Crewhealth.model;

import com.obvolio.Crewhealth.bean.MarineBean;

import java.util.ArrayList;

public class MarineBureauList {
    private static MarineBureauList instance;
    private static ArrayList<MarineBean.ListDTO> Level1 ;
    private static ArrayList<ArrayList<MarineBean.ListDTO>> Level2 ;

    private MarineBureauList(){
        Level1=new ArrayList<>();
        MarineBean.ListDTO listDTO1=new MarineBean.ListDTO();
        listDTO1.setId(1);
        listDTO1.setMar_name("中华人民共和国上海海事局");
        Level1.add(listDTO1);
        MarineBean.ListDTO listDTO2=new MarineBean.ListDTO();
        listDTO2.setId(2);
        listDTO2.setMar_name("中华人民共和国天津海事局");
        Level1.add(listDTO2);
        Level2=new ArrayList<>();
        ArrayList<MarineBean.ListDTO> childrenOf1=new ArrayList<>();
        MarineBean.ListDTO listDTO3=new MarineBean.ListDTO();
        listDTO3.setId(16);
        listDTO3.setMar_name("中华人民共和国吴淞海事局");
        childrenOf1.add(listDTO3);
        MarineBean.ListDTO listDTO4=new MarineBean.ListDTO();
        listDTO4.setId(17);
        listDTO4.setMar_name("中华人民共和国黄浦海事局");
        childrenOf1.add(listDTO4);
        // Added at index 0, so it pairs with Level1 index 0 (id 1): children 16 and 17.
        Level2.add(childrenOf1);
        ArrayList<MarineBean.ListDTO> childrenOf2=new ArrayList<>();
        MarineBean.ListDTO listDTO5=new MarineBean.ListDTO();
        listDTO5.setId(25);
        listDTO5.setMar_name("中华人民共和国新港海事局");
        childrenOf2.add(listDTO5);
        MarineBean.ListDTO listDTO6=new MarineBean.ListDTO();
        listDTO6.setId(26);
        listDTO6.setMar_name("中华人民共和国南疆海事局");
        childrenOf2.add(listDTO6);
        // Added at index 1, so it pairs with id 2: children 25 and 26.
        Level2.add(childrenOf2);
    }

    public static MarineBureauList getInstance() {
        if(instance==null){
            instance=new MarineBureauList();
        }
        return instance;
    }
    /**
     * Returns the shared list itself, so a change made by one caller is seen by every later
     * caller.
     */
    public ArrayList<MarineBean.ListDTO> getLevel1() {
        return Level1;
    }
    public ArrayList<ArrayList<MarineBean.ListDTO>> getLevel2() {
        return Level2;
    }
}
