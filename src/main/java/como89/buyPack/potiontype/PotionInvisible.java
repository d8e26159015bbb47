/*
 * Stores a target player, duration and level, and makes them invisible when applicatePotion runs.
 */
package como89.buyPack.potiontype;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PotionInvisible implements PotionType {
	
	private Player player;
	private int duration;
	private int effect;
	
	public PotionInvisible(Player player, int duration, int effect) {
		this.player = player;
		this.duration = duration;
		this.effect = effect;
	}

	@Override
	public void applicatePotion() {
		// Duration counts server ticks, so 600 keeps the player hidden for thirty seconds; effect
		// is the zero-based amplifier.
		player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, this.duration, this.effect));
	}

}
