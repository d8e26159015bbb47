/*
 * Stores a target player, duration and level, and grants them faster mining when applicatePotion
 * runs.
 */
package como89.buyPack.potiontype;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PotionFastDigging implements PotionType {
	
	private Player player;
	private int duration;
	private int effect;
	
	public PotionFastDigging(Player player, int duration, int effect) {
		this.player = player;
		this.duration = duration;
		this.effect = effect;
	}

	@Override
	public void applicatePotion() {
		// Effect is passed as the amplifier, which starts at 0 for level I; duration counts ticks,
		// twenty per second.
		player.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, this.duration, this.effect));
	}

}
