package com.torrato.mamisdiary.db;

/****
 * 如果新增的表，需要在这个文件中引用实体类
 * 或者去掉 @Table 注解
 */
public interface DB extends org.droidparts.contract.DB {
	/**
	 * Database file name and schema version exposed through the droidparts DB contract.
	 */
	String FILE = "hanyihang.sqlite";
	int VERSION = 2;
}
