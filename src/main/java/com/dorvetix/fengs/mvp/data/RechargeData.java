package com.dorvetix.fengs.mvp.data;

import com.dorvetix.fengs.mvp.base.BaseResponse;

/** Response of ApiService.recharge. Callers read only error_code and error_msg. */
public class RechargeData extends BaseResponse {
}
