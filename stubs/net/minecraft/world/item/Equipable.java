// Stand-in for the host's API: an item worn in an equipment slot.
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;

public interface Equipable {
    EquipmentSlot m_40402_();

    default SoundEvent m_150681_() {
        return SoundEvents.f_11675_;
    }
}
