/*
 * Stores a target player, duration and level, and boosts their jumping when applicatePotion runs.
 */
package como89.buyPack.potiontype;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PotionJumping implements PotionType {
	
	private Player player;
	private int duration;
	private int effect;
	
	public PotionJumping(Player player, int duration, int effect) {
		this.player = player;
		this.duration = duration;
		this.effect = effect;
	}

	@Override
	public void applicatePotion() {
		// Effect is the zero-based amplifier, so 0 gives level I; duration counts ticks, twenty
		// per second.
		player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, this.duration, this.effect));
	}

}
