package com.dorvetix.fengs.global.api;

/**
 * Codes carried in the "state.code" field of every server reply.
 */
public class ApiState {

    /** The request was carried out. */
    public static final int STATE_SUCCESS = 200;
}
