/*
 * An order's receiver: a name plus an AddressModel of details.
 */
package com.torrato.mamisdiary.model;

/**
 * 订单收货人
 */
public class MemberAddressModel extends BaseModel {
    public String reciver_name;
    public AddressModel reciver_info;//地址, 手机
}
