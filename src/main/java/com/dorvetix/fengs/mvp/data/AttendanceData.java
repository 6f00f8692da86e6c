package com.dorvetix.fengs.mvp.data;

import com.dorvetix.fengs.mvp.base.BaseResponse;

/**
 * Response of ApiService.attendance, ApiService.qlike, ApiService.mhimagelike, ApiService.mpgood,
 * ApiService.mpdelete, ApiService.tops. Callers read only error_code and error_msg.
 */
public class AttendanceData extends BaseResponse {
}
