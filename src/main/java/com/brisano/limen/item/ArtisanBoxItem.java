/*
 * Block item for the artisan box that joins GeckoLib's item animation system and draws itself with
 * its own renderer. It registers no animation controllers, so the instance cache holds state that
 * nothing drives. On the client, rendering goes through the extension object handed over in
 * initializeClient. That object builds the box renderer the first time it is asked and returns the
 * same instance after that.
 */
package com.brisano.limen.item;

import com.brisano.limen.entity.client.ArtisanBoxItemRenderer;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ArtisanBoxItem extends BlockItem implements GeoItem {

    /**
     * Created once per item object, which every stack of this item shares; GeckoLib gets it back
     * through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);

    public ArtisanBoxItem(Block block, Properties properties) {
        super(block, properties);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animationCache;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private ArtisanBoxItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // Created on the first request, not when the item is constructed, so the renderer
                // exists only once rendering actually asks for it.
                if (renderer == null) {
                    renderer = new ArtisanBoxItemRenderer();
                }
                return renderer;
            }
        });
    }
}
