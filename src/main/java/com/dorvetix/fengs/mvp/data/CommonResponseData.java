package com.dorvetix.fengs.mvp.data;

import com.dorvetix.fengs.mvp.base.BaseResponse;

/** Response of ApiService.updateUser. Callers read only error_code and error_msg. */
public class CommonResponseData extends BaseResponse {
}
