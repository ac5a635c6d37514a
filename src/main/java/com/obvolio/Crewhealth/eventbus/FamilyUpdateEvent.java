package com.obvolio.Crewhealth.eventbus;

/**
 * Posted when a family contact was added; carries no data.
 */
public class FamilyUpdateEvent {
}
