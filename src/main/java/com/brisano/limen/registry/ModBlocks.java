/*
 * Registers three blocks in the "limen" namespace through one deferred register, each built from a
 * property chain that starts from a vanilla block. Other registers read these entries: ModItems
 * wraps all three as block items and ModBlockEntities ties its artisan box type to ARTISAN_BOX.
 * This register must therefore be attached to the mod bus along with theirs.
 */
package com.brisano.limen.registry;

import com.brisano.limen.block.ArtisanBoxBlock;
import com.brisano.limen.block.StructureVoidBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
  private static final DeferredRegister<Block> BLOCKS =
      DeferredRegister.create(ForgeRegistries.BLOCKS, "limen");

  public static final RegistryObject<Block> AUTONOMOUS_SPIDER_REMAINS =
      BLOCKS.register(
          "autonomous_spider_remains",
          () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60913_(4.0F, 6.0F).m_60918_(SoundType.f_56743_)));

  /**
   * Builds a StructureVoidBlock rather than a plain Block, so any behaviour beyond these
   * properties comes from that class.
   */
  public static final RegistryObject<Block> STRUCTURE_VOID_BLOCK =
      BLOCKS.register(
          "structure_void_block",
          () -> new StructureVoidBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50454_).m_60910_().m_60913_(-1.0F, 3600000.0F).m_60918_(SoundType.f_56744_)));

  /**
   * The same "artisan_box" name is used by the item, block entity and menu registers; each
   * registry keeps its own names, so the ids do not clash.
   */
  public static final RegistryObject<Block> ARTISAN_BOX =
      BLOCKS.register(
          "artisan_box",
          () -> new ArtisanBoxBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50456_).m_60913_(1.5F, 6.0F).m_60918_(SoundType.f_56743_).m_60955_().m_60988_()));

  private ModBlocks() {}

  /**
   * Attaches the deferred register to the bus; BlockItem suppliers in ModItems call get() on these
   * fields and fail if this was never called.
   */
  public static void register(IEventBus modBus) {
    BLOCKS.register(modBus);
  }
}
