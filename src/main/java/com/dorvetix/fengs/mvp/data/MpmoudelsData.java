package com.dorvetix.fengs.mvp.data;

import com.dorvetix.fengs.mvp.base.BaseResponse;

/** Response of ApiService.mpmoudels. Callers read only error_code and error_msg. */
public class MpmoudelsData extends BaseResponse {
}
