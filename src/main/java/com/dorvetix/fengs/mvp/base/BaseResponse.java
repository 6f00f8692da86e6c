package com.dorvetix.fengs.mvp.base;

/**
 * Envelope shared by every server response: {"error_code": 0, "error_msg": "...", "result": ...}.
 * error_code 0 means success; 599 means the access token has expired (the Api managers refresh it
 * and retry).
 */
public class BaseResponse {
    private Integer error_code;
    private String error_msg;

    public Integer getError_code() {
        return error_code;
    }

    public void setError_code(Integer error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
}
