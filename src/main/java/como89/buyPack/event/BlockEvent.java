/*
 * Turns a newly written sign whose first line is [BUYPACK] into a shop sign: after a permission
 * check it looks up the pack named on line two and rewrites lines two to four with the pack's
 * name, price and duration.
 */
package como89.buyPack.event;

import como89.buyPack.Langage.Langage;
import como89.buyPack.Manager.Manager;
import como89.buyPack.pack.Pack;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class BlockEvent implements Listener
{
	@EventHandler
	public void onSignChange(SignChangeEvent event)
	{
		Player player = event.getPlayer();
		String[] lignes = event.getLines();
		if(lignes[0].equals("[BUYPACK]"))
		{
			// Players without the sign.c permission who are not operators leave the sign as they
			// typed it.
			if(!Manager.permission("sign.c", player) && !player.isOp())
				return;
			
			if(lignes[1].isEmpty())
			{
				player.sendMessage(ChatColor.RED + Langage.getSpecifiedPack());
				lignes[0] = "xxxxxx";
				return;
			}
			
			if(!Manager.existPack(lignes[1], player))
			{
				lignes[0] = "xxxxxx";
				return;
			}
			
			Pack pack = Manager.getPack(lignes[1]);
			// The stored name replaces what the player typed, and the click handler later reads
			// this line as the pack name.
			lignes[1] = pack.getNom();
			lignes[2] = "Price : " + pack.getPrix();
			if(pack.getTime() > 0)
				lignes[3] = "Time : " + Manager.conversionTemps(pack.getTime());
				else 
					lignes[3] = "No time limit.";
			
			event.setLine(0, lignes[0]);
			event.setLine(1, lignes[1]);
			event.setLine(2, lignes[2]);
			event.setLine(3, lignes[3]);
		}
	}
}
