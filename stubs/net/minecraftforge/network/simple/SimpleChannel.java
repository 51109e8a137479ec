// Stand-in for the host's API: a channel of indexed messages; sending encodes, decodes and runs the consumer in-process.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    /**
     * Only this stub has this field; it plays the local player, passed as sender by sendToServer
     * and compared against targets by send.
     */
    public static Supplier<ServerPlayer> localConnection = () -> null;

    public record MessageEntry<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                  Function<FriendlyByteBuf, M> decoder,
                                  BiConsumer<M, Supplier<NetworkEvent.Context>> consumer,
                                  Optional<NetworkDirection> direction) {
    }

    public record Sent(int index, Object message, Object received, NetworkDirection direction, String target,
                       boolean delivered) {
    }

    private final ResourceLocation name;
    private final String version;
    private final List<MessageEntry<?>> messages = new ArrayList<>();
    public final List<Sent> sent = new ArrayList<>();

    public SimpleChannel(ResourceLocation name, String version) {
        this.name = name;
        this.version = version;
    }

    public ResourceLocation getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public List<MessageEntry<?>> getMessages() {
        return Collections.unmodifiableList(messages);
    }

    public <M> int registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
                                   Function<FriendlyByteBuf, M> decoder,
                                   BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        return registerMessage(index, messageType, encoder, decoder, messageConsumer, Optional.empty());
    }

    public <M> int registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
                                   Function<FriendlyByteBuf, M> decoder,
                                   BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer,
                                   Optional<NetworkDirection> networkDirection) {
        for (MessageEntry<?> e : messages) {
            if (e.index() == index) throw new IllegalArgumentException("Duplicate message index " + index + " on " + name);
            if (e.type() == messageType) throw new IllegalArgumentException("Duplicate message type " + messageType.getName() + " on " + name);
        }
        messages.add(new MessageEntry<>(index, messageType, encoder, decoder, messageConsumer, networkDirection));
        return index;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) {
        return new MessageBuilder<>(this, type, id, Optional.empty());
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, Optional.of(direction));
    }

    @SuppressWarnings("unchecked")
    private <M> MessageEntry<M> entryFor(M message) {
        for (MessageEntry<?> e : messages) {
            if (e.type() == message.getClass()) return (MessageEntry<M>) e;
        }
        throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on channel " + name);
    }

    public <M> void sendToServer(M message) {
        // Nothing goes over a network here: the consumer runs in this process with the local
        // player as sender, where Forge writes the packet to the server connection.
        deliver(message, NetworkDirection.PLAY_TO_SERVER, "SERVER", true, localConnection.get());
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        // The consumer runs here with no sender, and only when the target would reach the local
        // player, instead of Forge sending to each matching client.
        deliver(message, target.getDirection(), target.toString(), reachesLocalClient(target), null);
    }

    private static boolean reachesLocalClient(PacketDistributor.PacketTarget target) {
        ServerPlayer local = localConnection.get();
        if (local == null) return true;
        Object arg = target.getArgument();
        String kind = target.getDistributor().name();
        return switch (kind) {
            case "PLAYER" -> arg == local;
            case "TRACKING_ENTITY" -> arg != local && arg instanceof Entity e && e.m_9236_() == local.m_9236_();
            case "TRACKING_ENTITY_AND_SELF" -> arg == local || (arg instanceof Entity e && e.m_9236_() == local.m_9236_());
            default -> true;
        };
    }

    private <M> void deliver(M message, NetworkDirection direction, String target, boolean delivered, ServerPlayer sender) {
        MessageEntry<M> entry = entryFor(message);
        if (entry.direction().isPresent() && entry.direction().get() != direction) {
            throw new IllegalStateException("Message " + message.getClass().getSimpleName() + " is registered for "
                    + entry.direction().get() + " but was sent " + direction);
        }
        // Encoding into a new buffer and decoding it right back replaces the wire, and every send
        // is kept in the sent list, which Forge's channel does not have.
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        entry.encoder().accept(message, buf);
        M received = entry.decoder().apply(buf);
        sent.add(new Sent(entry.index(), message, received, direction, target, delivered));
        if (!delivered) return;
        NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
        // The consumer runs on the calling thread before send or sendToServer returns, rather than
        // after the packet arrives as in Forge.
        entry.consumer().accept(received, () -> context);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private final Optional<NetworkDirection> direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id, Optional<NetworkDirection> direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            // Keeps the consumer as given, while Forge wraps it to run on the main thread and mark
            // the packet handled.
            this.consumer = consumer;
            return this;
        }

        public void add() {
            if (encoder == null || decoder == null || consumer == null) {
                throw new IllegalStateException("Message " + type.getName() + " needs an encoder, a decoder and a consumer");
            }
            channel.registerMessage(id, type, encoder, decoder, consumer, direction);
        }
    }
}
