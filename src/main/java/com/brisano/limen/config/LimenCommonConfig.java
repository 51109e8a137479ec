/*
 * Declares the mod's common-side settings as one Forge config spec grouped into entities, items
 * and debug sections. A single static initializer defines every value in order and only then
 * freezes the builder into SPEC, which ModConfigs registers as the COMMON config. The public
 * handles hold no numbers themselves; callers read the current value through each handle after
 * Forge has loaded the file.
 */
package com.brisano.limen.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Holder of static handles only, with a private constructor so it is never instantiated.
 */
public final class LimenCommonConfig {
    /**
     * Built last in the static block, so it covers every handle below; registering it is what ties
     * them to the loaded file.
     */
    public static final ForgeConfigSpec SPEC;

    /**
     * Each handle is assigned exactly once in the static block, and calling get() on one before
     * Forge loads the config throws.
     */
    public static final ForgeConfigSpec.BooleanValue ENABLE_PAMA_DETECTOR;
    public static final ForgeConfigSpec.DoubleValue PAMA_DETECTOR_HEALTH;
    public static final ForgeConfigSpec.DoubleValue PAMA_DETECTOR_FOLLOW_RANGE;
    public static final ForgeConfigSpec.DoubleValue PAMA_DETECTOR_IDLE_SPEED;
    public static final ForgeConfigSpec.DoubleValue PAMA_DETECTOR_LOCK_SPEED;
    public static final ForgeConfigSpec.DoubleValue PAMA_DETECTOR_LOCK_RADIUS;
    public static final ForgeConfigSpec.DoubleValue PAMA_DETECTOR_LOCK_ACTIVATE_DISTANCE;
    public static final ForgeConfigSpec.IntValue PAMA_DETECTOR_LOCK_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.IntValue PAMA_DETECTOR_GLOWING_TICKS;
    public static final ForgeConfigSpec.BooleanValue ENABLE_ZOMBIE_CHIPPED;
    public static final ForgeConfigSpec.DoubleValue ZOMBIE_CHIPPED_FOLLOW_RANGE;
    public static final ForgeConfigSpec.DoubleValue ZOMBIE_CHIPPED_CHIP_DROP_CHANCE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_SKELETON_CHIPPED;
    public static final ForgeConfigSpec.DoubleValue SKELETON_CHIPPED_CHIP_DROP_CHANCE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_AUTONOMOUS_SPIDER;
    public static final ForgeConfigSpec.DoubleValue AUTONOMOUS_SPIDER_HEALTH;
    public static final ForgeConfigSpec.DoubleValue AUTONOMOUS_SPIDER_ARMOR;
    public static final ForgeConfigSpec.DoubleValue AUTONOMOUS_SPIDER_SKILL1_RADIUS;
    public static final ForgeConfigSpec.IntValue AUTONOMOUS_SPIDER_SKILL1_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.IntValue AUTONOMOUS_SPIDER_SKILL1_WARMUP_TICKS;
    public static final ForgeConfigSpec.IntValue AUTONOMOUS_SPIDER_SKILL1_SHOCKED_TICKS;
    public static final ForgeConfigSpec.DoubleValue SHOCKED_FOV_SCALE;
    public static final ForgeConfigSpec.IntValue CHAINSWORD_HOLD_THRESHOLD_TICKS;
    public static final ForgeConfigSpec.IntValue CHAINSWORD_SUSTAINED_INTERVAL_TICKS;
    public static final ForgeConfigSpec.DoubleValue CHAINSWORD_SUSTAINED_DAMAGE;
    public static final ForgeConfigSpec.IntValue CHAINSWORD_HITS_PER_SETTLEMENT;
    public static final ForgeConfigSpec.DoubleValue CHAINSWORD_SUSTAINED_RADIUS;
    public static final ForgeConfigSpec.IntValue CHAINSWORD_OVERHEAT_DURATION_TICKS;
    public static final ForgeConfigSpec.IntValue CHAINSWORD_OVERHEAT_TICKS;
    public static final ForgeConfigSpec.IntValue CHAINSWORD_OVERHEAT_DURABILITY_COST;
    public static final ForgeConfigSpec.DoubleValue CHAINSWORD_KNOCKBACK_SCALE;
    public static final ForgeConfigSpec.IntValue ARTISAN_BOX_LINK_DISTANCE;
    public static final ForgeConfigSpec.BooleanValue ARTISAN_HOTBARS_KEEP_ON_DEATH;
    public static final ForgeConfigSpec.BooleanValue DEBUG_LOGS;

    static {
        // The builder is local, so once SPEC is built nothing more can be added to it.
        var builder = new ForgeConfigSpec.Builder();

        // push opens a section, so keys here are stored as entities.enablePamaDetector and so on;
        // each push is matched by a pop before the next section opens, or later keys would nest
        // inside it.
        builder.push("entities");
        ENABLE_PAMA_DETECTOR = builder
                .comment("Enable Detector, the basic unit of the first-stage PAMA boss system.")
                .define("enablePamaDetector", true);
        // Arguments are key, default, minimum and maximum; the default 20.0 lies inside 1.0 to
        // 1024.0, and the D suffixes keep all three doubles so the DoubleValue overload is chosen.
        PAMA_DETECTOR_HEALTH = builder
                .comment("Base max health for Detector.")
                .defineInRange("pamaDetectorHealth", 20.0D, 1.0D, 1024.0D);
        PAMA_DETECTOR_FOLLOW_RANGE = builder
                .comment("Detection range for Detector. Vanilla skeletons commonly use 16 blocks.")
                .defineInRange("pamaDetectorFollowRange", 16.0D, 1.0D, 128.0D);
        PAMA_DETECTOR_IDLE_SPEED = builder
                .comment("Idle hovering movement speed for Detector.")
                .defineInRange("pamaDetectorIdleSpeed", 0.45D, 0.05D, 4.0D);
        PAMA_DETECTOR_LOCK_SPEED = builder
                .comment("Movement speed while Detector is locking and orbiting a target.")
                .defineInRange("pamaDetectorLockSpeed", 1.15D, 0.05D, 8.0D);
        PAMA_DETECTOR_LOCK_RADIUS = builder
                .comment("Orbit radius around a locked player.")
                .defineInRange("pamaDetectorLockRadius", 2.0D, 1.0D, 16.0D);
        // With the defaults a Detector can see a player 16 blocks away but must close to 3 before
        // locking; the two keys are independent and neither range refers to the other.
        PAMA_DETECTOR_LOCK_ACTIVATE_DISTANCE = builder
                .comment("Detector must approach within this distance (blocks) of a player before it can lock, orbit and apply glowing. Detection range stays governed by follow range.")
                .defineInRange("pamaDetectorLockActivateDistance", 3.0D, 1.0D, 64.0D);
        // Tick settings are IntValue with a floor of 1, so a zero cooldown cannot be set; the
        // 12000 ceiling is 10 minutes at 20 ticks per second.
        PAMA_DETECTOR_LOCK_COOLDOWN_TICKS = builder
                .comment("Cooldown before Detector applies glowing to its locked player. 80 ticks = 4 seconds.")
                .defineInRange("pamaDetectorLockCooldownTicks", 80, 1, 12000);
        PAMA_DETECTOR_GLOWING_TICKS = builder
                .comment("Glowing duration applied by Detector. 40 ticks = 2 seconds.")
                .defineInRange("pamaDetectorGlowingTicks", 40, 1, 12000);
        ENABLE_ZOMBIE_CHIPPED = builder
                .comment("Enable Zombie Chipped, a redstone-machine controlled zombie variant.")
                .define("enableZombieChipped", true);
        // 17.5 is a double default, so the bounds are doubles too; the key stands alone and does
        // not follow any zombie setting.
        ZOMBIE_CHIPPED_FOLLOW_RANGE = builder
                .comment("Follow range for Zombie Chipped. Default is half of a normal zombie's common 35-block follow range.")
                .defineInRange("zombieChippedFollowRange", 17.5D, 1.0D, 128.0D);
        // The range limits this to a probability between 0.0 and 1.0 inclusive, with 0.5 as even
        // odds.
        ZOMBIE_CHIPPED_CHIP_DROP_CHANCE = builder
                .comment("Drop chance for Damaged Chip from Zombie Chipped on death or water conversion.")
                .defineInRange("zombieChippedChipDropChance", 0.5D, 0.0D, 1.0D);
        ENABLE_SKELETON_CHIPPED = builder
                .comment("Enable Skeleton Chipped, a redstone-machine controlled skeleton variant.")
                .define("enableSkeletonChipped", true);
        SKELETON_CHIPPED_CHIP_DROP_CHANCE = builder
                .comment("Drop chance for Damaged Chip from Skeleton Chipped on death or water conversion.")
                .defineInRange("skeletonChippedChipDropChance", 0.5D, 0.0D, 1.0D);
        ENABLE_AUTONOMOUS_SPIDER = builder
                .comment("Enable Autonomous Spider, an elite redstone-machine spider unit.")
                .define("enableAutonomousSpider", true);
        AUTONOMOUS_SPIDER_HEALTH = builder
                .comment("Base max health for Autonomous Spider.")
                .defineInRange("autonomousSpiderHealth", 24.0D, 1.0D, 1024.0D);
        AUTONOMOUS_SPIDER_ARMOR = builder
                .comment("Base armor for Autonomous Spider.")
                .defineInRange("autonomousSpiderArmor", 10.0D, 0.0D, 1024.0D);
        AUTONOMOUS_SPIDER_SKILL1_RADIUS = builder
                .comment("Pulse radius for Autonomous Spider skill 1.")
                .defineInRange("autonomousSpiderSkill1Radius", 5.0D, 1.0D, 32.0D);
        AUTONOMOUS_SPIDER_SKILL1_COOLDOWN_TICKS = builder
                .comment("Cooldown for Autonomous Spider skill 1. 200 ticks = 10 seconds.")
                .defineInRange("autonomousSpiderSkill1CooldownTicks", 200, 1, 12000);
        // Unlike the other tick settings, warmup may be 0, and at most 200 ticks, which is 10
        // seconds.
        AUTONOMOUS_SPIDER_SKILL1_WARMUP_TICKS = builder
                .comment("Warmup before Autonomous Spider releases its pulse.")
                .defineInRange("autonomousSpiderSkill1WarmupTicks", 12, 0, 200);
        AUTONOMOUS_SPIDER_SKILL1_SHOCKED_TICKS = builder
                .comment("Duration of the Shocked effect from Autonomous Spider skill 1. 60 ticks = 3 seconds.")
                .defineInRange("autonomousSpiderSkill1ShockedTicks", 60, 1, 12000);
        // The cap of 1.0 means the scale can only narrow or keep the field of view: a 70-degree
        // view times 0.7 gives 49 degrees.
        SHOCKED_FOV_SCALE = builder
                .comment("FOV multiplier applied while a player is Shocked.")
                .defineInRange("shockedFovScale", 0.7D, 0.1D, 1.0D);
        // Closes entities before items opens; without it the item keys would land under
        // entities.items.
        builder.pop();

        builder.push("items");
        // Default 6 ticks of holding is shorter than the default 10-tick interval between
        // sustained hits.
        CHAINSWORD_HOLD_THRESHOLD_TICKS = builder
                .comment("How long left-click must be held before the chainsword enters sustained-attack mode. 6 ticks = 0.3 seconds.")
                .defineInRange("chainswordHoldThresholdTicks", 6, 1, 200);
        CHAINSWORD_SUSTAINED_INTERVAL_TICKS = builder
                .comment("Ticks between damage instances while the chainsword is in sustained-attack mode. 10 ticks = 0.5 seconds.")
                .defineInRange("chainswordSustainedIntervalTicks", 10, 1, 200);
        // With the defaults one settlement is 2 hits of 3.0, so 6.0 damage; per-hit damage and hit
        // count are separate keys.
        CHAINSWORD_SUSTAINED_DAMAGE = builder
                .comment("Damage per hit while the chainsword grinds. Each settlement deals this twice.")
                .defineInRange("chainswordSustainedDamage", 3.0D, 0.0D, 1024.0D);
        CHAINSWORD_HITS_PER_SETTLEMENT = builder
                .comment("How many consecutive damage instances each grind settlement deals.")
                .defineInRange("chainswordHitsPerSettlement", 2, 1, 16);
        CHAINSWORD_SUSTAINED_RADIUS = builder
                .comment("Radius (blocks) of the chainsword's sustained area-of-effect damage.")
                .defineInRange("chainswordSustainedRadius", 3.0D, 0.5D, 16.0D);
        // At the default 10-tick interval, the 120-tick run spans 12 intervals before overheating
        // starts the 30-tick lockout.
        CHAINSWORD_OVERHEAT_DURATION_TICKS = builder
                .comment("How long sustained attack may run before the chainsword overheats. 120 ticks = 6 seconds.")
                .defineInRange("chainswordOverheatDurationTicks", 120, 1, 1200);
        CHAINSWORD_OVERHEAT_TICKS = builder
                .comment("Overheat cooldown length, during which the chainsword cannot attack. 30 ticks = 1.5 seconds.")
                .defineInRange("chainswordOverheatTicks", 30, 1, 1200);
        // The floor here is 0, so overheating may be set to cost no durability.
        CHAINSWORD_OVERHEAT_DURABILITY_COST = builder
                .comment("Extra durability consumed the moment the chainsword overheats.")
                .defineInRange("chainswordOverheatDurabilityCost", 10, 0, 1024);
        // 1.0D / 3.0D is evaluated as a double, so the stored default is 0.3333..., and the 1.0
        // cap means the scale can only reduce knockback.
        CHAINSWORD_KNOCKBACK_SCALE = builder
                .comment("Knockback multiplier applied to targets hit by the chainsword. 0.333 = one third of the normal amount.")
                .defineInRange("chainswordKnockbackScale", 1.0D / 3.0D, 0.0D, 1.0D);
        // Manhattan distance adds the x, y and z gaps: a heart 4, 3 and 2 blocks away is at
        // distance 9, inside the default 10.
        ARTISAN_BOX_LINK_DISTANCE = builder
                .comment("Manhattan distance within which a bound artisan heart keeps its artisan box linked and held open.")
                .defineInRange("artisanBoxLinkDistance", 10, 1, 256);
        ARTISAN_HOTBARS_KEEP_ON_DEATH = builder
                .comment("Keep the artisan heart's extra hotbar slots through death, even without keepInventory.")
                .define("artisanHotbarsKeepOnDeath", false);
        // Closes items so the debug key is not nested under it.
        builder.pop();

        // debug has its own section, so the key is debug.debugLogs, separate from the client
        // file's animation flag.
        builder.push("debug");
        DEBUG_LOGS = builder
                .comment("Enable extra debug logging for Limen systems.")
                .define("debugLogs", false);
        builder.pop();

        // Runs after every define and the final pop, so the spec contains all three sections.
        SPEC = builder.build();
    }

    private LimenCommonConfig() {
    }
}
