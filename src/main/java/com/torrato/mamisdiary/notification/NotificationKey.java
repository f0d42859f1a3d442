package com.torrato.mamisdiary.notification;

/**
 * Defines the string keys that name notification and refresh events, such as cart count and diary
 * refreshes, so senders and receivers match on identical text.
 */
public class NotificationKey {

	public static final String CARTNUM = "cartnum";//购物车刷新
	public static final String DIARYNUM = "diarynum";//麻麻日记的刷新
	public static final String filterMainActivity = "filterMainActivity";
	public static final String filterSearch = "filterSearch";
	public static final String filterNewCartActivity = "filternewcartactivity";
	public static final String notificAdapterChanges = "notificAdapterChanges";//刷新Adapter
	public static final String matchRegistrationFee = "matchregistrationfee";
}
