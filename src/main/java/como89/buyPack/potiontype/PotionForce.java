/*
 * Stores a target player, duration and level, and grants them extra melee damage when
 * applicatePotion runs.
 */
package como89.buyPack.potiontype;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PotionForce implements PotionType {
	
	private Player player;
	private int duration;
	private int effect;
	
	public PotionForce(Player player, int duration, int effect) {
		this.player = player;
		this.duration = duration;
		this.effect = effect;
	}

	@Override
	public void applicatePotion() {
		// Effect becomes the zero-based amplifier, so a value of 1 yields level II; duration is
		// measured in ticks.
		player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, this.duration, this.effect));
	}

}
