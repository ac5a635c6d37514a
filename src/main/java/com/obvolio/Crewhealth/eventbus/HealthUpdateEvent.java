package com.obvolio.Crewhealth.eventbus;

/**
 * Posted when a medical booking was added; carries no data.
 */
public class HealthUpdateEvent {
}
