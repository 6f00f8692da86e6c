package com.dorvetix.fengs.event;

/**
 * Posted after the cached login ("_User" preferences) changed: login, logout, profile or bind
 * changes. Subscribers re-read the cache.
 */
public class AuthChangeEvent {
}
