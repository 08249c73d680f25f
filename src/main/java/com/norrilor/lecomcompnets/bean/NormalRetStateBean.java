/*
 * Base of the response beans; subclasses add a data field where a response has one.
 */
package com.norrilor.lecomcompnets.bean;

/**
 * 接口通用返回状态 {"meta":{"code":200,"msg":""}}
 */
public class NormalRetStateBean {
    public Meta meta;

    public static class Meta {
        public int code;
        public String msg;
    }
}
