/*
 * Response with only the common meta; it declares no data field.
 */
package com.norrilor.lecomcompnets.bean;

public class TopAdBean extends NormalRetStateBean {
}
