/*
 * Visit record naming the visitor and the visited member; addtime, unlike v_addtime, has no
 * initializer.
 */
package com.torrato.mamisdiary.model;

public class SnsVisitorModel extends BaseModel {
    public int v_id = 0;
    public int v_mid = 0;
    public String v_mname = "";
    public String v_mavatar = "";
    public int v_ownermid = 0;
    public String v_ownermname = "";
    public String v_ownermavatar = "";
    public int v_addtime = 0;
    public int addtime;
}
