package com.obvolio.Crewhealth.eventbus;

/**
 * Posted when a personal health file was added; carries no data.
 */
public class PersonalUpdateEvent {
}
