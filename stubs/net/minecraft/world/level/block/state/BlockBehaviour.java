// Stand-in for the host's API: the overridable behaviour of blocks and their properties.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.Nameable;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;
import standin.DataFiles;

public abstract class BlockBehaviour {
    protected final boolean f_60443_;
    protected final Properties f_60439_;

    protected BlockBehaviour(Properties properties) {
        this.f_60439_ = properties;
        this.f_60443_ = properties.hasCollision;
    }

    public abstract Item m_5456_();

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83144_();
    }

    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return this.f_60443_ ? state.m_60651_(level, pos, context) : Shapes.m_83040_();
    }

    public VoxelShape m_5909_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return this.m_5939_(state, level, pos, context);
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        float hardness = state.m_60800_(level, pos);
        if (hardness < 0.0F)
            return 0.0F;
        if (hardness == 0.0F)
            return 1.0F;
        // Ignores the player: the game divides the player's dig speed by the hardness and by 30
        // when the player's tool is right for drops, 100 otherwise; this uses speed 1 and picks
        // 100 from requiresTool alone, so stone (1.5) gives 1 / 1.5 / 100 ≈ 0.0067 per tick with
        // any tool.
        return 1.0F / hardness / (this.f_60439_.requiresTool ? 100.0F : 30.0F);
    }

    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // As in the host, the drops come from the block's loot table file; where none ships, nothing drops.
        List<ItemStack> drops = new ArrayList<>();
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_((Block) this);
        JsonObject table = DataFiles.read("data/" + id.m_135827_() + "/loot_tables/blocks/" + id.m_135815_() + ".json");
        if (table == null)
            return drops;
        // The state is not added as a parameter, whereas the game sets block_state before it
        // creates the params.
        LootParams params = builder.m_287235_(LootContextParamSets.f_81421_);
        // Each roll of a pool takes its entries (the mod's pools hold one entry, so no weights).
        for (JsonElement pool : table.getAsJsonArray("pools"))
            for (int roll = pool.getAsJsonObject().get("rolls").getAsInt(); roll > 0; roll--)
                for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries"))
                    drops.add(itemEntry(entry.getAsJsonObject(), params));
        return drops;
    }

    // Only what the mod's tables use: an item entry, copy_name from the block entity and set_contents
    // from dynamic entries.
    private static ItemStack itemEntry(JsonObject entry, LootParams params) {
        if (!entry.get("type").getAsString().equals("minecraft:item"))
            throw new IllegalStateException("Loot entry not in the stand-in: " + entry);
        ItemStack stack = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(entry.get("name").getAsString())));
        for (JsonElement element : entry.getAsJsonArray("functions")) {
            JsonObject function = element.getAsJsonObject();
            String name = function.get("function").getAsString();
            if (name.equals("minecraft:copy_name") && function.get("source").getAsString().equals("block_entity")) {
                if (params.param(LootContextParams.f_81462_) instanceof Nameable nameable && nameable.m_8077_())
                    stack.m_41714_(nameable.m_7770_());
            } else if (name.equals("minecraft:set_contents")) {
                List<ItemStack> contents = new ArrayList<>();
                for (JsonElement content : function.getAsJsonArray("entries")) {
                    if (!content.getAsJsonObject().get("type").getAsString().equals("minecraft:dynamic"))
                        throw new IllegalStateException("Loot entry not in the stand-in: " + content);
                    params.m_287188_(new ResourceLocation(content.getAsJsonObject().get("name").getAsString()), contents::add);
                }
                BlockEntityType<?> type = ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(new ResourceLocation(function.get("type").getAsString()));
                // Passing false writes no Items list when the contents are empty, whereas the
                // game's set_contents writes the list even when it is empty.
                BlockItem.m_186338_(stack, type, ContainerHelper.m_18976_(new CompoundTag(), contents, false));
            } else {
                throw new IllegalStateException("Loot function not in the stand-in: " + function);
            }
        }
        return stack;
    }

    public abstract static class BlockStateBase {
        private final Block owner;

        protected BlockStateBase(Block owner) {
            this.owner = owner;
        }

        public Block m_60734_() {
            return owner;
        }

        public boolean m_60713_(Block block) {
            return owner == block;
        }

        public boolean m_60795_() {
            return ((BlockBehaviour) owner).f_60439_.isAir;
        }

        public long m_60726_(BlockPos pos) {
            long l = (long) (pos.m_123341_() * 3129871) ^ (long) pos.m_123343_() * 116129781L ^ (long) pos.m_123342_();
            l = l * l * 42317861L + l * 11L;
            return l >> 16;
        }

        public float m_60800_(BlockGetter level, BlockPos pos) {
            return ((BlockBehaviour) owner).f_60439_.destroyTime;
        }

        public VoxelShape m_60651_(BlockGetter level, BlockPos pos, CollisionContext context) {
            return owner.m_5940_((BlockState) this, level, pos, context);
        }

        public VoxelShape m_60742_(BlockGetter level, BlockPos pos, CollisionContext context) {
            return owner.m_5939_((BlockState) this, level, pos, context);
        }

        public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
            return m_60742_(level, pos, CollisionContext.m_82749_());
        }

        public FluidState m_60819_() {
            // Chosen by which block this is, not by the block's own fluid method as in the game,
            // so a block that holds a fluid, such as a waterlogged one, reports empty.
            if (owner == Blocks.f_49990_)
                return Fluids.f_76193_.m_76145_();
            if (owner == Blocks.f_49991_)
                return Fluids.f_76195_.m_76145_();
            return Fluids.f_76191_.m_76145_();
        }

        /**
         * Does nothing here, whereas the game updates the shapes of the neighbouring blocks.
         */
        public final void m_60701_(LevelAccessor level, BlockPos pos, int flags) {
        }

        public List<ItemStack> m_287290_(LootParams.Builder builder) {
            return owner.m_49635_((BlockState) this, builder);
        }

        @Override
        public String toString() {
            return "Block{" + owner + "}";
        }
    }

    public static class Properties {
        boolean hasCollision = true;
        boolean canOcclude = true;
        boolean dynamicShape;
        boolean isAir;
        boolean requiresTool;
        float destroyTime;
        float explosionResistance;
        SoundType soundType = SoundType.f_56742_;

        private Properties() {
        }

        public static Properties m_284310_() {
            return new Properties();
        }

        public static Properties m_60926_(BlockBehaviour block) {
            Properties from = block.f_60439_;
            Properties p = new Properties();
            p.hasCollision = from.hasCollision;
            p.canOcclude = from.canOcclude;
            p.dynamicShape = from.dynamicShape;
            p.isAir = from.isAir;
            p.requiresTool = from.requiresTool;
            p.destroyTime = from.destroyTime;
            p.explosionResistance = from.explosionResistance;
            p.soundType = from.soundType;
            return p;
        }

        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        public Properties m_60978_(float strength) {
            return m_60913_(strength, strength);
        }

        public Properties m_60918_(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        public Properties m_60910_() {
            this.hasCollision = false;
            this.canOcclude = false;
            return this;
        }

        public Properties m_60955_() {
            this.canOcclude = false;
            return this;
        }

        public Properties m_60988_() {
            this.dynamicShape = true;
            return this;
        }

        public Properties m_60999_() {
            this.requiresTool = true;
            return this;
        }

        public Properties m_280627_() {
            this.isAir = true;
            return this;
        }
    }
}
