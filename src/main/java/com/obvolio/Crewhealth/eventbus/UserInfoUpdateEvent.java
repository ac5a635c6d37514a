package com.obvolio.Crewhealth.eventbus;

/**
 * Posted when the cached user info changed; carries no data.
 */
public class UserInfoUpdateEvent {
}
