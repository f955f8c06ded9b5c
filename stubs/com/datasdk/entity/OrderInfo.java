/* Stand-in for the platform's order (see com.datasdk.DataSdk). */
package com.datasdk.entity;

public class OrderInfo {
	private int amount;
	private int count;
	private String cpOrderID;
	private String extrasParams;
	private String goodsID;
	private String goodsName;

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCpOrderID(String cpOrderID) {
		this.cpOrderID = cpOrderID;
	}

	public void setExtrasParams(String extrasParams) {
		this.extrasParams = extrasParams;
	}

	public void setGoodsID(String goodsID) {
		this.goodsID = goodsID;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	@Override
	public String toString() {
		return "order amount=" + amount + " count=" + count + " cpOrderID=" + cpOrderID + " extras="
				+ extrasParams + " goodsID=" + goodsID + " goodsName=" + goodsName;
	}
}
