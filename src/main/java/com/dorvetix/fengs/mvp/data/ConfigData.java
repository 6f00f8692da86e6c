package com.dorvetix.fengs.mvp.data;

import com.dorvetix.fengs.mvp.base.BaseResponse;

/** Response of ApiService.config. Callers read only error_code and error_msg. */
public class ConfigData extends BaseResponse {
}
