package com.dorvetix.fengs.event;

/**
 * Asks the screens that failed for lack of network to load again.
 */
public class NetworkEvent {
}
