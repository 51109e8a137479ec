// Stand-in for the host's API: the start piece doing FML's part (load the mod) and the game loop (open a world, tick).
package standin;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import com.brisano.limen.Limen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class Host {
    public static final String MODID = Limen.MODID;
    private static final String MOD_PACKAGE = "com.brisano.limen";

    public static Limen mod;
    public static final List<Class<?>> subscribers = new ArrayList<>();

    public static MinecraftServer server;
    public static ServerLevel level;
    public static ServerPlayer player;
    public static Minecraft minecraft;
    public static ClientLevel clientLevel;
    public static LocalPlayer localPlayer;
    private static int sentSelected;

    private Host() {
    }

    public static IEventBus modBus() {
        return FMLJavaModLoadingContext.forMod(MODID).getModEventBus();
    }

    public static synchronized void load() {
        if (mod != null) return;
        // Always the client side here; FML takes the side from the launch environment.
        FMLEnvironment.dist = net.minecraftforge.api.distmarker.Dist.CLIENT;
        IEventBus modBus = FMLJavaModLoadingContext.setCurrent(MODID).getModEventBus();
        mod = new Limen();
        registerSubscribers(modBus);

        // Every mod-bus event fires synchronously on this thread in a fixed order; FML runs the
        // setup events in parallel across mods.
        for (ResourceLocation name : ForgeRegistry.registrationOrder()) {
            modBus.post(new RegisterEvent(ForgeRegistry.of(name)));
        }
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new EntityAttributeCreationEvent());

        FMLCommonSetupEvent common = new FMLCommonSetupEvent();
        modBus.post(common);
        common.runEnqueuedWork();
        FMLClientSetupEvent client = new FMLClientSetupEvent();
        modBus.post(client);
        client.runEnqueuedWork();

        modBus.post(new RegisterKeyMappingsEvent(Minecraft.m_91087_().f_91066_));
        modBus.post(new RegisterGuiOverlaysEvent(MODID));
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
    }

    private static void registerSubscribers(IEventBus modBus) {
        // Finds subscribers by scanning the mod package on the classpath, rather than from FML's
        // annotation scan data.
        for (Class<?> c : modClasses()) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null) continue;
            if (!sub.modid().isEmpty() && !sub.modid().equals(MODID)) continue;
            if (!Arrays.asList(sub.value()).contains(FMLEnvironment.dist)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            subscribers.add(c);
        }
    }

    static List<Class<?>> modClasses() {
        String path = MOD_PACKAGE.replace('.', '/');
        List<String> names = new ArrayList<>();
        try {
            Enumeration<URL> roots = Host.class.getClassLoader().getResources(path);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if ("file".equals(url.getProtocol())) {
                    File dir = new File(URLDecoder.decode(url.getPath(), StandardCharsets.UTF_8));
                    collect(dir, MOD_PACKAGE, names);
                } else if ("jar".equals(url.getProtocol())) {
                    try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                        for (JarEntry e : Collections.list(jar.entries())) {
                            String n = e.getName();
                            if (n.startsWith(path + "/") && n.endsWith(".class")) {
                                names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot list the mod's classes", e);
        }
        Collections.sort(names);
        List<Class<?>> classes = new ArrayList<>();
        for (String n : names) {
            if (classes.stream().anyMatch(c -> c.getName().equals(n))) continue;
            try {
                classes.add(Class.forName(n, false, Host.class.getClassLoader()));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return classes;
    }

    private static void collect(File dir, String pkg, List<String> out) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                collect(f, pkg + "." + f.getName(), out);
            } else if (f.getName().endsWith(".class")) {
                out.add(pkg + "." + f.getName().substring(0, f.getName().length() - 6));
            }
        }
    }

    public static void openWorld() {
        load();
        // The server, its level and its player are built directly in-process, instead of through
        // world loading and the login handshake.
        server = new MinecraftServer();
        level = server.m_129783_();
        player = new ServerPlayer(server, level);
        player.m_6034_(0.5D, 64.0D, 0.5D);
        level.m_8834_(player);

        minecraft = Minecraft.m_91087_();
        minecraft.m_91152_(null);
        clientLevel = new ClientLevel(Level.f_46428_);
        minecraft.f_91073_ = clientLevel;
        joinLocalPlayer();
        localPlayer.m_6034_(0.5D, 64.0D, 0.5D);
        sentSelected = 0;
        SimpleChannel.localConnection = () -> player; // follows Host.player (e.g. a respawned clone)

        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /**
     * Ticks client and server in one call on one thread; the game runs the integrated server on
     * its own thread.
     */
    public static void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (localPlayer != null && player != null && localPlayer.m_150109_().f_35977_ != sentSelected) // carried-item packet
            player.m_150109_().f_35977_ = sentSelected = localPlayer.m_150109_().f_35977_;
        if (server != null) server.m_5705_(() -> true);
        if (clientLevel != null) {
            // Copies the server's game time straight across, where the game sends it by packet.
            if (level != null) clientLevel.setGameTime(level.m_46467_());
            clientLevel.m_104804_();
        }
        if (minecraft != null) minecraft.m_91398_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }

    // PlayerList.respawn: a new ServerPlayer (and LocalPlayer) replaces the old one, whose caps are invalidated.
    public static ServerPlayer respawn(boolean wasDeath) {
        ServerPlayer old = player;
        old.m_142687_(net.minecraft.world.entity.Entity.RemovalReason.DISCARDED);
        old.invalidateCaps();
        player = new ServerPlayer(server, level);
        player.m_20084_(old.m_20148_());
        // The clone always stands at this fixed spawn point, not at a bed or the world spawn.
        player.m_6034_(0.5D, 64.0D, 0.5D);
        if (!wasDeath || level.m_46469_().m_46207_(GameRules.f_46133_)) player.m_150109_().m_36006_(old.m_150109_());
        level.m_8834_(player);
        joinLocalPlayer();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, wasDeath));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, false));
        return player;
    }

    // The login packet: the client's player shares the server player's id and UUID.
    private static void joinLocalPlayer() {
        localPlayer = new LocalPlayer(minecraft, clientLevel, BlockPos.f_121853_, 0.0F);
        localPlayer.m_20084_(player.m_20148_());
        clientLevel.m_104630_(player.m_19879_(), localPlayer);
        minecraft.f_91074_ = localPlayer;
    }

    // The server's handling of the swap-hands action (SWAP_ITEM_WITH_OFFHAND).
    public static void swapHands() {
        if (player.m_5833_()) return;
        var event = new net.minecraftforge.event.entity.living.LivingSwapItemsEvent.Hands(player);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        player.m_8061_(net.minecraft.world.entity.EquipmentSlot.OFFHAND, event.getItemSwappedToOffHand());
        player.m_8061_(net.minecraft.world.entity.EquipmentSlot.MAINHAND, event.getItemSwappedToMainHand());
        player.m_5810_();
    }

    public static void main(String[] args) {
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 20;
        openWorld();
        tick(ticks);

        System.out.println("Limen loaded in the stand-in host (" + FMLEnvironment.dist + ").");
        for (ResourceLocation name : ForgeRegistry.registrationOrder()) {
            List<String> ids = new ArrayList<>();
            for (ResourceLocation id : ForgeRegistry.of(name).getKeys()) {
                if (id.m_135827_().equals(MODID)) ids.add(id.toString());
            }
            if (!ids.isEmpty()) System.out.println("registry " + name + " (" + ids.size() + "): " + String.join(", ", ids));
        }
        for (ModConfig config : ModLoadingContext.CONFIGS) {
            System.out.println("config " + config.getType() + " " + config.getFileName() + ": "
                    + config.getSpec().getValues().size() + " values");
        }
        for (SimpleChannel channel : NetworkRegistry.CHANNELS) {
            System.out.println("channel " + channel.getName() + " v" + channel.getVersion() + ":");
            for (SimpleChannel.MessageEntry<?> m : channel.getMessages()) {
                System.out.println("  packet " + m.index() + " " + m.type().getSimpleName() + " " + m.direction().map(Enum::name).orElse("ANY"));
            }
            for (SimpleChannel.Sent s : channel.sent) {
                System.out.println("  sent " + s.index() + " " + s.message().getClass().getSimpleName() + " " + s.direction() + " -> " + s.target());
            }
        }
        System.out.println("subscribers (" + subscribers.size() + "):");
        for (Class<?> c : subscribers) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            System.out.println("  " + sub.bus() + " " + c.getName());
        }
        System.out.println("ticked " + ticks + " times; game time " + level.m_46467_() + "; players " + level.m_6907_().size());
    }
}
