/*
 * Holds an activity id and its checked value as public fields.
 */
package com.norrilor.lecomcompnets.bean;

public class ActivityBean {
    public int activity_id;
    public int checked;
}
