/*
 * Turns an inflated layout's root view into its matching binding object, and maps layout tags and
 * property ids back to resource ids and names. getDataBinder translates the R.layout id into a
 * private number through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the
 * expected tag string, and constructs the matching binding class. getLayoutId goes the other way,
 * from tag string to R.layout id, through InnerLayoutIdLookup, and convertBrIdToString turns the
 * BR numbers 0 to 7 into their names. All tables are static, filled once when their class
 * initialises and only read afterwards, so no call order is required.
 */
package com.norrilor.lecomcompnets;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.norrilor.lecomcompnets.databinding.ActivityGoodsBookCardBindingImpl;
import com.norrilor.lecomcompnets.databinding.ActivityGoodsWebBindingImpl;
import com.norrilor.lecomcompnets.databinding.ActivityUserMainBindingImpl;
import com.norrilor.lecomcompnets.databinding.FragmentGoodsListBindingImpl;
import com.norrilor.lecomcompnets.databinding.FragmentGoodsListLeBindingImpl;
import com.norrilor.lecomcompnets.databinding.FragmentGoodsListLp3exBindingImpl;
import com.norrilor.lecomcompnets.databinding.FragmentGoodsListLpSideBindingImpl;
import com.norrilor.lecomcompnets.databinding.ViewBuyConsultBindingImpl;
import com.norrilor.lecomcompnets.databinding.ViewBuyGroupBindingImpl;
import com.norrilor.lecomcompnets.databinding.ViewBuySingleBindingImpl;
import com.norrilor.lecomcompnets.databinding.ViewFreeStarActivityBindingImpl;
import com.norrilor.lecomcompnets.databinding.ViewMemberInfoBarBindingImpl;
import com.norrilor.lecomcompnets.databinding.ViewVisitorInfoBarBindingImpl;

import java.util.HashMap;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 13 and serve as switch keys; none is 0 because
   * SparseIntArray.get returns 0 for an absent key, which getDataBinder reads as "not one of these
   * layouts".
   */
  private static final int LAYOUT_ACTIVITYGOODSBOOKCARD = 8;

  private static final int LAYOUT_VIEWFREESTARACTIVITY = 7;

  private static final int LAYOUT_FRAGMENTGOODSLIST = 12;

  private static final int LAYOUT_FRAGMENTGOODSLISTLE = 6;

  private static final int LAYOUT_FRAGMENTGOODSLISTLP3EX = 1;

  private static final int LAYOUT_FRAGMENTGOODSLISTLPSIDE = 2;

  private static final int LAYOUT_VIEWBUYCONSULT = 9;

  private static final int LAYOUT_VIEWVISITORINFOBAR = 5;

  private static final int LAYOUT_VIEWMEMBERINFOBAR = 11;

  private static final int LAYOUT_VIEWBUYSINGLE = 4;

  private static final int LAYOUT_ACTIVITYGOODSWEB = 3;

  private static final int LAYOUT_VIEWBUYGROUP = 10;

  private static final int LAYOUT_ACTIVITYUSERMAIN = 13;

  /**
   * Keys are R.layout resource ids and values the local numbers above; the capacity of 13 matches
   * the number of layouts registered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // Every local constant must be put here, otherwise its switch case can never be reached and
    // getDataBinder returns null for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_goods_book_card, LAYOUT_ACTIVITYGOODSBOOKCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_free_star_activity, LAYOUT_VIEWFREESTARACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_goods_list, LAYOUT_FRAGMENTGOODSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_goods_list_le, LAYOUT_FRAGMENTGOODSLISTLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_goods_list_lp3ex, LAYOUT_FRAGMENTGOODSLISTLP3EX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_goods_list_lp_side, LAYOUT_FRAGMENTGOODSLISTLPSIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_buy_consult, LAYOUT_VIEWBUYCONSULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_visitor_info_bar, LAYOUT_VIEWVISITORINFOBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_member_info_bar, LAYOUT_VIEWMEMBERINFOBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_buy_single, LAYOUT_VIEWBUYSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_goods_web, LAYOUT_ACTIVITYGOODSWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_buy_group, LAYOUT_VIEWBUYGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_main, LAYOUT_ACTIVITYUSERMAIN);
  }

  /**
   * Example: R.layout.view_buy_single looks up to 4, a root tag of "layout/view_buy_single_0"
   * yields a ViewBuySingleBindingImpl, and any other non-null tag throws IllegalArgumentException
   * naming the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layoutId gives 0 here, because that is the SparseIntArray default for a
    // missing key.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts skip the tag checks entirely and fall through to the null return, so null
    // means the layout is not one of these 13.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a registered layout an untagged root is a hard failure with RuntimeException, not a
      // null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTGOODSLISTLP3EX: {
          // equals is called on the literal, so a tag of any type can be compared without a cast,
          // and a non-String tag simply fails the match and reaches the throw below.
          if ("layout/fragment_goods_list_lp3ex_0".equals(tag)) {
            return new FragmentGoodsListLp3exBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_goods_list_lp3ex is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOODSLISTLPSIDE: {
          if ("layout/fragment_goods_list_lp_side_0".equals(tag)) {
            return new FragmentGoodsListLpSideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_goods_list_lp_side is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOODSWEB: {
          if ("layout/activity_goods_web_0".equals(tag)) {
            return new ActivityGoodsWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_goods_web is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBUYSINGLE: {
          if ("layout/view_buy_single_0".equals(tag)) {
            return new ViewBuySingleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_buy_single is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVISITORINFOBAR: {
          if ("layout/view_visitor_info_bar_0".equals(tag)) {
            return new ViewVisitorInfoBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_visitor_info_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOODSLISTLE: {
          if ("layout/fragment_goods_list_le_0".equals(tag)) {
            return new FragmentGoodsListLeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_goods_list_le is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFREESTARACTIVITY: {
          if ("layout/view_free_star_activity_0".equals(tag)) {
            return new ViewFreeStarActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_free_star_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOODSBOOKCARD: {
          if ("layout/activity_goods_book_card_0".equals(tag)) {
            return new ActivityGoodsBookCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_goods_book_card is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBUYCONSULT: {
          if ("layout/view_buy_consult_0".equals(tag)) {
            return new ViewBuyConsultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_buy_consult is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBUYGROUP: {
          if ("layout/view_buy_group_0".equals(tag)) {
            return new ViewBuyGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_buy_group is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMEMBERINFOBAR: {
          if ("layout/view_member_info_bar_0".equals(tag)) {
            return new ViewMemberInfoBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_member_info_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOODSLIST: {
          if ("layout/fragment_goods_list_0".equals(tag)) {
            return new FragmentGoodsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_goods_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERMAIN: {
          if ("layout/activity_user_main_0".equals(tag)) {
            return new ActivityUserMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_main is invalid. Received: " + tag);
        }
      }
    }
    // Only reached when the lookup gave 0, since every value from 1 to 13 has a case that either
    // returns or throws.
    return null;
  }

  /**
   * A null or empty array returns null at once; otherwise only views[0] is examined, an untagged
   * first view of a registered layout throws, and every other path returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: "layout/view_buy_group_0" gives
   * R.layout.view_buy_group, while a null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed because a missing key returns a null Integer, and unboxing it
    // straight into the int result would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Ids 0 to 7 return the names matching the BR constants; for any other id SparseArray.get
   * returns null, which is passed back unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Being a nested static class, this table is built on first use of convertBrIdToString rather
   * than when the outer class loads; its entries must stay in step with the numbers in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "detailBookCard");
      sKeys.put(2, "detailLE");
      sKeys.put(3, "detailLP");
      sKeys.put(4, "detailSightWords");
      sKeys.put(5, "detailWords");
      sKeys.put(6, "starNum");
      sKeys.put(7, "title");
    }
  }

  /**
   * Keys are exactly the tag strings compared in getDataBinder, and values are R.layout ids. A new
   * layout therefore needs a local constant, an INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case and
   * an entry here, or the directions disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_goods_book_card_0", com.norrilor.lecomcompnets.R.layout.activity_goods_book_card);
      sKeys.put("layout/fragment_goods_list_0", com.norrilor.lecomcompnets.R.layout.fragment_goods_list);
      sKeys.put("layout/view_buy_group_0", com.norrilor.lecomcompnets.R.layout.view_buy_group);
      sKeys.put("layout/fragment_goods_list_lp_side_0", com.norrilor.lecomcompnets.R.layout.fragment_goods_list_lp_side);
      sKeys.put("layout/view_member_info_bar_0", com.norrilor.lecomcompnets.R.layout.view_member_info_bar);
      sKeys.put("layout/view_buy_single_0", com.norrilor.lecomcompnets.R.layout.view_buy_single);
      sKeys.put("layout/activity_user_main_0", com.norrilor.lecomcompnets.R.layout.activity_user_main);
      sKeys.put("layout/view_free_star_activity_0", com.norrilor.lecomcompnets.R.layout.view_free_star_activity);
      sKeys.put("layout/fragment_goods_list_le_0", com.norrilor.lecomcompnets.R.layout.fragment_goods_list_le);
      sKeys.put("layout/activity_goods_web_0", com.norrilor.lecomcompnets.R.layout.activity_goods_web);
      sKeys.put("layout/view_buy_consult_0", com.norrilor.lecomcompnets.R.layout.view_buy_consult);
      sKeys.put("layout/view_visitor_info_bar_0", com.norrilor.lecomcompnets.R.layout.view_visitor_info_bar);
      sKeys.put("layout/fragment_goods_list_lp3ex_0", com.norrilor.lecomcompnets.R.layout.fragment_goods_list_lp3ex);
    }
  }
}
