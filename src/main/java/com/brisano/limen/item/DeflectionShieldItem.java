/*
 * Shield-like item with no behaviour beyond what its base class provides.
 */
package com.brisano.limen.item;

public class DeflectionShieldItem extends BaseShieldLikeItem {
    public DeflectionShieldItem(Properties properties) {
        super(properties);
    }
}
