/*
 * Static server address constants: a list of base addresses, a list of labels, a base API address
 * and endpoint URLs built from it.
 */
package com.norrilor.lecomcompnets.http;

public class IpConfig {


    /***********************************************环境变量*********************************************************************************************************************************************************************************************/

    public static final Boolean ISSHOW = false;

    public static final String[] resource = {
            "http://203.0.113.10",
            "http://app.shop.example",
            "http://m.shop.example",
            "https://m.shop.example",
            "http://uatview.shop.example",
            "http://loadtest-view.example"
    };

    public static final String[] huanJingText = {  "开发","测试","正式","预发布","压力测试"};

    public static final String BASE_IP = "http://api.example/";//基本网址

    /**
     * FIND_SHOP and FENLEI_SHUJI_LIST are the same string, and each ends in '?' so callers append
     * query parameters directly.
     */
    public static final String FIND_SHOP = BASE_IP + "/bb_book20_ff/index.php/Home/book/category?";//图书列表

    public static final String FENLEI_SHUJI_LIST = BASE_IP + "/bb_book20_ff/index.php/Home/book/category?";//图书列表

    public static final String SHIANYUN = "http://trace.example/wap/";

}
