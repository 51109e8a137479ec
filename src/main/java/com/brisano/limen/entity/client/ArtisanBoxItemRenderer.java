/*
 * Item renderer for ArtisanBoxItem that draws it through the ArtisanBoxItemModel created for each
 * renderer instance.
 */
package com.brisano.limen.entity.client;

import com.brisano.limen.item.ArtisanBoxItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class ArtisanBoxItemRenderer extends GeoItemRenderer<ArtisanBoxItem> {
    public ArtisanBoxItemRenderer() {
        super(new ArtisanBoxItemModel());
    }
}
