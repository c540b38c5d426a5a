/*
 * LitePal row for the signed-in user, saved through DataSupport and read back at start; its three
 * strings fill Global.userName, userID and supplierID.
 */
package com.zentalix.model;

import org.litepal.crud.DataSupport;

/**
 * The signed-in user, kept in one row.
 */
public class User extends DataSupport {
	private Long id;
	private String username;
	private String userid;
	private String supplierid;

	public Long getId() {
		return id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getSupplierid() {
		return supplierid;
	}

	public void setSupplierid(String supplierid) {
		this.supplierid = supplierid;
	}
}
