package com.obvolio.Crewhealth.bean;

import com.obvolio.Crewhealth.thread.bean.SeamanResult;

/**
 * A ship's crew list: the same shape as the crew answer of the PCR screen (SeamanResult), whose
 * DataDTO.ListDTO rows (id, user_name) CrewNameAdapter shows.
 */
public class ShipperBean extends SeamanResult {
}
