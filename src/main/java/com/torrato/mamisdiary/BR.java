/*
 * Gives each bindable variable a distinct integer id from 0 to 23, and the bindings' setVariable
 * methods switch on these ids to choose a setter. OnClickListener (1) and onClickListener (16) are
 * separate ids, so a value passed under the other one is not set.
 */
package com.torrato.mamisdiary;

public class BR {
  public static final int _all = 0;

  public static final int OnClickListener = 1;

  public static final int address = 2;

  public static final int baby = 3;

  public static final int bannerShow = 4;

  public static final int comment = 5;

  public static final int info = 6;

  public static final int isadd = 7;

  public static final int isfocus = 8;

  public static final int islist = 9;

  public static final int isme = 10;

  public static final int isnull = 11;

  public static final int isplaceholder = 12;

  public static final int me = 13;

  public static final int member = 14;

  public static final int message = 15;

  public static final int onClickListener = 16;

  public static final int select = 17;

  public static final int surl = 18;

  public static final int title = 19;

  public static final int trace = 20;

  public static final int weather = 21;

  public static final int weatherShow = 22;

  public static final int writeShow = 23;
}
