/*
 * Stores a target player, duration and level, and grants them damage resistance when
 * applicatePotion runs.
 */
package como89.buyPack.potiontype;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PotionEndurance implements PotionType {
	
	private Player player;
	private int duration;
	private int effect;
	
	public PotionEndurance(Player player, int duration, int effect) {
		this.player = player;
		this.duration = duration;
		this.effect = effect;
	}

	@Override
	public void applicatePotion() {
		// Duration counts server ticks and effect is the zero-based amplifier, so 20 and 0 give
		// one second of level I.
		player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, this.duration, this.effect));
	}

}
