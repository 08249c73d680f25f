/*
 * Fixed integer ids 0 to 7 for bindable property names; InnerBrLookup in DataBinderMapperImpl maps
 * the same numbers back to these names.
 */
package com.norrilor.lecomcompnets;

public class BR {
  public static final int _all = 0;

  public static final int detailBookCard = 1;

  public static final int detailLE = 2;

  public static final int detailLP = 3;

  public static final int detailSightWords = 4;

  public static final int detailWords = 5;

  public static final int starNum = 6;

  public static final int title = 7;
}
