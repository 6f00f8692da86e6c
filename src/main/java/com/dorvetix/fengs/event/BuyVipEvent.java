package com.dorvetix.fengs.event;

/**
 * Posted when the VIP state may have changed (an order was paid, or a screen resumed while logged
 * in). Subscribers fetch the user again so the cached VIP deadline is fresh.
 */
public class BuyVipEvent {
}
