/*
 * Response with only the common meta and no data field of its own.
 */
package com.norrilor.lecomcompnets.bean;

public class VipBean extends NormalRetStateBean {
}
