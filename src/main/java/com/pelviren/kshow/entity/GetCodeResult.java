/*
 * Holds only the status block, reusing ForgetPwdResult's nested BaseResponse type.
 */
package com.pelviren.kshow.entity;

/** 验证码/改密结果 */
public class GetCodeResult {
	private ForgetPwdResult.BaseResponse baseResponse;

	public ForgetPwdResult.BaseResponse getBaseResponse() {
		return baseResponse;
	}
}
