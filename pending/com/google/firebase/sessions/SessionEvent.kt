/*
 * Bundles an event type with its session and application data as a single immutable value.
 */
package com.google.firebase.sessions

internal data class SessionEvent(
    val eventType: EventType,
    val sessionData: SessionData,
    val applicationInfo: ApplicationInfo
)
