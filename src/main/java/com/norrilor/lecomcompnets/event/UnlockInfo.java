/*
 * Empty event type; it carries no data, so only its class identifies it.
 */
package com.norrilor.lecomcompnets.event;

public final class UnlockInfo {
}
