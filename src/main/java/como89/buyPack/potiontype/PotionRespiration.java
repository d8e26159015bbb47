/*
 * Stores a target player, duration and level, and lets them breathe underwater when
 * applicatePotion runs.
 */
package como89.buyPack.potiontype;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PotionRespiration implements PotionType {
	
	private Player player;
	private int duration;
	private int effect;
	
	public PotionRespiration(Player player, int duration, int effect) {
		this.player = player;
		this.duration = duration;
		this.effect = effect;
	}

	@Override
	public void applicatePotion() {
		// Duration counts server ticks and effect is the zero-based amplifier; the player is read
		// only when this runs.
		player.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, this.duration, this.effect));
	}

}
