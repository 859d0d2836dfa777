package com.quadatec.client.entity;

/**
 * Order request fields, all held as strings, including the item count.
 */
public class CreateOrder {

	private String ADDRESS_ID; // 地址id
	private String COME_DATE; // 上门date
	private String COME_TIME; // 上门time
	/**
	 * The count is a string, so it must be parsed before any arithmetic, and nothing here checks
	 * that it is numeric.
	 */
	private String GOOD_NUM; // 衣服件数
	/**
	 * Only X, P and W are described, and the setter accepts any other value without checking.
	 */
	private String RETYPE; // 使用优惠劵方式  ：X 不使用 ，P平台优惠劵，W：微店优惠劵
	private String SETTLEMENT; // 运营商决算 id
	
	/**
	 * @description 获取地址id
	 * @return {@link java.lang.String} ADDRESS_ID
	 */
	public String getADDRESS_ID() {
		return ADDRESS_ID;
	}
	/**
	 * @description 设置地址id
	 * @param aDDRESS_ID
	 */
	public void setADDRESS_ID(String aDDRESS_ID) {
		ADDRESS_ID = aDDRESS_ID;
	}
	/**
	 * @description 获取上门date
	 * @return {@link java.lang.String} COME_DATE
	 */
	public String getCOME_DATE() {
		return COME_DATE;
	}
	/**
	 * @description 设置上门date
	 * @param cOME_DATE
	 */
	public void setCOME_DATE(String cOME_DATE) {
		COME_DATE = cOME_DATE;
	}
	/**
	 * @description 获取上门time
	 * @return {@link java.lang.String} COME_TIME
	 */
	public String getCOME_TIME() {
		return COME_TIME;
	}
	/**
	 * @description 设置上门time
	 * @param cOME_TIME
	 */
	public void setCOME_TIME(String cOME_TIME) {
		COME_TIME = cOME_TIME;
	}
	/**
	 * @description 获取衣服件数
	 * @return {@link java.lang.String} GOOD_NUM
	 */
	public String getGOOD_NUM() {
		return GOOD_NUM;
	}
	/**
	 * @description 设置衣服件数
	 * @param gOOD_NUM
	 */
	public void setGOOD_NUM(String gOOD_NUM) {
		GOOD_NUM = gOOD_NUM;
	}
	/**
	 * @description 获取优惠劵方式
	 * @return {@link java.lang.String} RETYPE
	 */
	public String getRETYPE() {
		return RETYPE;
	}
	/**
	 * @description 设置优惠劵方式
	 * @param rETYPE
	 */
	public void setRETYPE(String rETYPE) {
		RETYPE = rETYPE;
	}
	/**
	 * @description 获取运营商决算 id
	 * @return {@link java.lang.String} SETTLEMENT
	 */
	public String getSETTLEMENT() {
		return SETTLEMENT;
	}
	/**
	 * @description 设置运营商决算 id
	 * @param sETTLEMENT
	 */
	public void setSETTLEMENT(String sETTLEMENT) {
		SETTLEMENT = sETTLEMENT;
	}
	
}
