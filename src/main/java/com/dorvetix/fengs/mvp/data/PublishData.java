package com.dorvetix.fengs.mvp.data;

import com.dorvetix.fengs.mvp.base.BaseResponse;

/** Response of ApiService.feedback. Callers read only error_code and error_msg. */
public class PublishData extends BaseResponse {
}
