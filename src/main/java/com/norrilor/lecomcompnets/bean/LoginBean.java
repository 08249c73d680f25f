/*
 * Login response data with user id, mobile, invite code and name. The flags is_new, is_vip,
 * can_unlock, need_info and need_set_password are strings, and gender is an int.
 */
package com.norrilor.lecomcompnets.bean;

public class LoginBean extends NormalRetStateBean {
    public Data data;

    public static class Data {
        public String user_id;
        public String mobile;
        public String invite_code;
        public String user_name;
        public String is_new;
        public String is_vip;
        public String can_unlock;
        public String need_info;
        public String need_set_password;
        public int gender;
    }
}
