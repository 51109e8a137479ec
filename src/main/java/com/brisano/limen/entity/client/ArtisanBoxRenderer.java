/*
 * Block-entity renderer that draws ArtisanBoxBlockEntity with the ArtisanBoxModel it creates in
 * its constructor.
 */
package com.brisano.limen.entity.client;

import com.brisano.limen.block.entity.ArtisanBoxBlockEntity;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class ArtisanBoxRenderer extends GeoBlockRenderer<ArtisanBoxBlockEntity> {
    public ArtisanBoxRenderer() {
        super(new ArtisanBoxModel());
    }
}
