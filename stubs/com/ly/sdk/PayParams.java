/*
 * Stand-in for the host SDK's order, which the game hands to pay.
 */
package com.ly.sdk;

public class PayParams {

	private int price;
	private String productName;
	private String productId;
	private String payCallUrl;
	private String roleName;
	private String roleId;
	private String extAppData;
	private String orderID;
	private String serverId;
	private String serverName;
	private int ratio;
	private int roleLevel;
	private String vip;

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getPayCallUrl() {
		return payCallUrl;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getExtAppData() {
		return extAppData;
	}

	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public String getServerId() {
		return serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public int getRatio() {
		return ratio;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public String getVip() {
		return vip;
	}
}
