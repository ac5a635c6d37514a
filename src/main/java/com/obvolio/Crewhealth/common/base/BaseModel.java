package com.obvolio.Crewhealth.common.base;

/**
 * Marker for the model side of a contract. The contracts declare no members on it.
 */
public interface BaseModel {
}
