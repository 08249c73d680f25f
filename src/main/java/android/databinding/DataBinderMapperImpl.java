/*
 * Links layout resource ids, root-view tags and binding objects in both directions. getDataBinder
 * takes an inflated root view and its layout id, checks that the view's tag is the expected
 * "layout/<name>_0" string, and builds the matching binding class. getLayoutId goes the other way,
 * from a tag string back to a layout id. convertBrIdToString turns a numeric property id into its
 * name by indexing a fixed array. Both switches cover the same thirteen layouts, so any tag that
 * getLayoutId accepts yields an id that getDataBinder can bind.
 */
package android.databinding;

import android.view.View;

@SuppressWarnings("unchecked")
class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }
  /**
   * Resolves one root view in three ways. A known layout id with a null tag throws
   * RuntimeException. A known id with the wrong tag throws IllegalArgumentException that names the
   * tag received. An unknown id falls through to return null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Cases match on exact equality with the R.layout constants, so the id passed in must be the
    // resource id itself, not a derived value.
    switch(layoutId) {
      case com.norrilor.lp2.R.layout.activity_goods_book_card: {
        // The tag is read as Object, so a tag that is not a String never equals the literal below
        // and ends in the IllegalArgumentException.
        final Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // Calling equals on the literal keeps this line from dereferencing the tag. For example,
        // "layout/activity_goods_book_card_0" passes, while "layout/activity_goods_web_0" under
        // this id is rejected with that value in the message.
        if ("layout/activity_goods_book_card_0".equals(tag)) {
          // The binding is built from the caller's component and the same root view whose tag was
          // just checked.
          return new com.norrilor.lecomcompnets.databinding.ActivityGoodsBookCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_goods_book_card is invalid. Received: " + tag);
      }
      // Same three-way check as above: null tag, matching tag, or rejected tag.
      case com.norrilor.lp2.R.layout.activity_goods_web: {
        final Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_goods_web_0".equals(tag)) {
          return new com.norrilor.lecomcompnets.databinding.ActivityGoodsWebBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_goods_web is invalid. Received: " + tag);
      }
      case com.norrilor.lp2.R.layout.activity_user_main: {
        final Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_user_main_0".equals(tag)) {
          return new com.norrilor.lecomcompnets.databinding.ActivityUserMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_main is invalid. Received: " + tag);
      }
      case com.norrilor.lp2.R.layout.fragment_goods_list: {
        final Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_goods_list_0".equals(tag)) {
          return new com.norrilor.lecomcompnets.databinding.FragmentGoodsListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_goods_list is invalid. Received: " + tag);
      }
      case com.norrilor.lp2.R.layout.fragment_goods_list_le: {
        final Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_goods_list_le_0".equals(tag)) {
          return new com.norrilor.lecomcompnets.databinding.FragmentGoodsListLeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_goods_list_le is invalid. Received: " + tag);
      }
      // The lp3ex and lp_side layouts share the fragment_goods_list prefix, but their tags differ
      // in full, so neither can be mistaken for the other or for plain fragment_goods_list.
      case com.norrilor.lp2.R.layout.fragment_goods_list_lp3ex: {
        final Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_goods_list_lp3ex_0".equals(tag)) {
          return new com.norrilor.lecomcompnets.databinding.FragmentGoodsListLp3exBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_goods_list_lp3ex is invalid. Received: " + tag);
      }
      case com.norrilor.lp2.R.layout.fragment_goods_list_lp_side: {
        final Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_goods_list_lp_side_0".equals(tag)) {
          return new com.norrilor.lecomcompnets.databinding.FragmentGoodsListLpSideBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_goods_list_lp_side is invalid. Received: " + tag);
      }
      case com.norrilor.lp2.R.layout.view_buy_consult: {
        final Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_buy_consult_0".equals(tag)) {
          return new com.norrilor.lecomcompnets.databinding.ViewBuyConsultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_buy_consult is invalid. Received: " + tag);
      }
      case com.norrilor.lp2.R.layout.view_buy_group: {
        final Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_buy_group_0".equals(tag)) {
          return new com.norrilor.lecomcompnets.databinding.ViewBuyGroupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_buy_group is invalid. Received: " + tag);
      }
      case com.norrilor.lp2.R.layout.view_buy_single: {
        final Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_buy_single_0".equals(tag)) {
          return new com.norrilor.lecomcompnets.databinding.ViewBuySingleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_buy_single is invalid. Received: " + tag);
      }
      // Each tag pairs with exactly one layout id. A tag copied from a neighbouring case, such as
      // "layout/view_buy_single_0" here, is rejected.
      case com.norrilor.lp2.R.layout.view_free_star_activity: {
        final Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_free_star_activity_0".equals(tag)) {
          return new com.norrilor.lecomcompnets.databinding.ViewFreeStarActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_free_star_activity is invalid. Received: " + tag);
      }
      case com.norrilor.lp2.R.layout.view_member_info_bar: {
        final Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_member_info_bar_0".equals(tag)) {
          return new com.norrilor.lecomcompnets.databinding.ViewMemberInfoBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_member_info_bar is invalid. Received: " + tag);
      }
      // Last case. Adding a layout means a new case here and a matching entry in getLayoutId, or
      // the two lookups stop agreeing.
      case com.norrilor.lp2.R.layout.view_visitor_info_bar: {
        final Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_visitor_info_bar_0".equals(tag)) {
          return new com.norrilor.lecomcompnets.databinding.ViewVisitorInfoBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_visitor_info_bar is invalid. Received: " + tag);
      }
    }
    // Reached only for layout ids outside the thirteen cases, which get null rather than an
    // exception.
    return null;
  }

  /**
   * The overload for several root views returns null for every layout id, so none of these layouts
   * is bound from an array of views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * Returns 0 both for a null tag and for an unknown tag. Android never uses 0 as a resource id,
   * so 0 reliably means no match.
   */
  @Override
  public int getLayoutId(String tag) {
    // A Java switch on a null String throws NullPointerException, so null has to be handled before
    // the switch.
    if (tag == null) {
      return 0;
    }
    // A String switch matches by value, so the case order, which differs from getDataBinder, has
    // no effect on the result.
    switch(tag) {
        case "layout/activity_goods_book_card_0":
          return com.norrilor.lp2.R.layout.activity_goods_book_card;
        case "layout/fragment_goods_list_0":
          return com.norrilor.lp2.R.layout.fragment_goods_list;
        case "layout/view_buy_group_0":
          return com.norrilor.lp2.R.layout.view_buy_group;
        case "layout/fragment_goods_list_lp_side_0":
          return com.norrilor.lp2.R.layout.fragment_goods_list_lp_side;
        case "layout/view_member_info_bar_0":
          return com.norrilor.lp2.R.layout.view_member_info_bar;
        case "layout/view_buy_single_0":
          return com.norrilor.lp2.R.layout.view_buy_single;
        case "layout/activity_user_main_0":
          return com.norrilor.lp2.R.layout.activity_user_main;
        case "layout/view_free_star_activity_0":
          return com.norrilor.lp2.R.layout.view_free_star_activity;
        case "layout/fragment_goods_list_le_0":
          return com.norrilor.lp2.R.layout.fragment_goods_list_le;
        case "layout/activity_goods_web_0":
          return com.norrilor.lp2.R.layout.activity_goods_web;
        case "layout/view_buy_consult_0":
          return com.norrilor.lp2.R.layout.view_buy_consult;
        case "layout/view_visitor_info_bar_0":
          return com.norrilor.lp2.R.layout.view_visitor_info_bar;
        case "layout/fragment_goods_list_lp3ex_0":
          return com.norrilor.lp2.R.layout.fragment_goods_list_lp3ex;
        // Unlisted tags end here, for example "layout/activity_goods_web_1", whose suffix differs
        // from the expected _0.
        default:
          break;
    }
    return 0;
  }

  /**
   * The id is used directly as an index into sKeys. For example, 1 gives "detailBookCard", 7 gives
   * "title", and 8 or -1 gives null.
   */
  @Override
  public String convertBrIdToString(int id) {
    // Checking both bounds first means a negative or too-large id returns null instead of throwing
    // ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * A nested holder class, so the array is built on the JVM's first access to InnerBrLookup rather
   * than when the mapper is constructed.
   */
  private static class InnerBrLookup {
    /**
     * An entry's position is its id: "_all" sits at 0, followed by the seven property names in
     * alphabetical order at 1 to 7. Inserting a name shifts every later id.
     */
    static String[] sKeys = new String[]{
        "_all"
        ,"detailBookCard"
        ,"detailLE"
        ,"detailLP"
        ,"detailSightWords"
        ,"detailWords"
        ,"starNum"
        ,"title"};
  }
}
