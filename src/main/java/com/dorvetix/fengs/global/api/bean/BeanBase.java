package com.dorvetix.fengs.global.api.bean;

import com.dorvetix.fengs.global.api.ApiState;

/**
 * Common part of every server reply: {"state":{"code":200,"message":"..."}}. The typed replies
 * extend it and add their "data".
 */
public class BeanBase {

    private State state;

    public State getState() {
        return state;
    }

    /** True when the server reports ApiState.STATE_SUCCESS. */
    public boolean isSuccess() {
        return state != null && state.getCode() == ApiState.STATE_SUCCESS;
    }

    public static class State {
        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
