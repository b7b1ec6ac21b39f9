/*
 * Key names for the settings that SpUtil stores.
 */
package com.solrinor.constants;

/** SpUtil keys. */
public class SpConstants {
    public static final String expLocalPub = "expLocalPub";
}
