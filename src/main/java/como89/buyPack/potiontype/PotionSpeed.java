/*
 * Stores a target player, duration and level, and makes them move faster when applicatePotion
 * runs.
 */
package como89.buyPack.potiontype;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PotionSpeed implements PotionType {
	
	private Player player;
	private int duration;
	private int effect;
	
	public PotionSpeed(Player player, int duration, int effect) {
		this.player = player;
		this.duration = duration;
		this.effect = effect;
	}

	@Override
	public void applicatePotion() {
		// Effect is the zero-based amplifier, so 2 gives level III; duration is measured in server
		// ticks.
		player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, this.duration, this.effect));
	}

}
