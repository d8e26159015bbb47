/*
 * Stores a target player, duration and level, and applies a healing effect to them when
 * applicatePotion runs.
 */
package como89.buyPack.potiontype;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PotionHeal implements PotionType {
	
	private Player player;
	private int duration;
	private int effect;
	
	public PotionHeal(Player player, int duration, int effect) {
		this.player = player;
		this.duration = duration;
		this.effect = effect;
	}

	@Override
	public void applicatePotion() {
		// The stored effect value is the zero-based amplifier passed to Bukkit; duration counts
		// ticks.
		player.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, this.duration, this.effect));
	}

}
