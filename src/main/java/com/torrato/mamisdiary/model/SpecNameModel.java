/*
 * Pairs spec and spec-value ids with their names; no field has an initializer.
 */
package com.torrato.mamisdiary.model;

public class SpecNameModel extends BaseModel {
    public int sp_id;
    public int spec_id;
    public int spec_value_id;
    public String spec_name;
    public String spec_value_name;
}
