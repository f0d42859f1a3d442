package com.torrato.mamisdiary.model.adapter;

import com.torrato.mamisdiary.model.BaseModel;

import java.util.ArrayList;

/**
 * Keeps one shared instance, reachable only through getInstance, that holds request URL, parameter
 * and result text plus a list of name and value entries.
 */
public class DebugModel extends BaseModel{

	private static final DebugModel single = new DebugModel();

	private DebugModel() {
	}

	public static DebugModel getInstance() {
		return single;
	}

	public String url = "";
	public String paras = "";
	public String result = "";
	public ArrayList<DebugModel> params;
	public String name;
	public String value;

}
