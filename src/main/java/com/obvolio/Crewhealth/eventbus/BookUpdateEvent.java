package com.obvolio.Crewhealth.eventbus;

/**
 * Posted when the notebook changed; carries no data.
 */
public class BookUpdateEvent {
}
