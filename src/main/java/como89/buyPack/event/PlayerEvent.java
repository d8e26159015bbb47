/*
 * Handles two player events: a right click on a sign headed [BUYPACK] starts a purchase of the
 * pack named on its second line, and a join makes sure the player has a ManagePlayer record and
 * tells operators about an available update. The UpdateSystem passed to the constructor is only
 * read here, through its result and latest name.
 */
package como89.buyPack.event;

import como89.buyPack.BuyPack;
import como89.buyPack.Langage.Langage;
import como89.buyPack.Manager.ManagePlayer;
import como89.buyPack.Manager.Manager;
import como89.buyPack.Manager.UpdateSystem;
import como89.buyPack.pack.Orders;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerEvent implements Listener
{
	private UpdateSystem upsys;
	
	public PlayerEvent(UpdateSystem upsys)
	{
		this.upsys = upsys;
	}
	
	@EventHandler
	public void onInteractSign(PlayerInteractEvent event)
	{
		Player player = event.getPlayer();
		Block block = event.getClickedBlock();
		Action action = event.getAction();
		// The action test comes first so the clicked block, which is null for clicks in the air,
		// is only used on block clicks; the material test makes the Sign cast below valid.
		if(action == Action.RIGHT_CLICK_BLOCK && (block.getType() == Material.SIGN_POST || block.getType() == Material.WALL_SIGN))
		{
			Sign sign = (Sign) block.getState();
			String[] lignes = sign.getLines();
			
			if(lignes[0].equals("[BUYPACK]"))
			{
				if(!Manager.permission("sign.b", player) && !player.isOp())
					return;
					
				if(!Manager.existPack(lignes[1], player))
					return;
				
				Manager.executebuy(player.getName(), player, lignes[1], false);
			}
		}	
	}
	
	@EventHandler
	public void OnJoinServer(PlayerJoinEvent event)
	{
		Player p = event.getPlayer();
		// Only a player without a record gets a new one with empty Orders, so rejoining keeps
		// earlier orders.
		if(!Manager.existManagePlayer(p.getName()))
		{
			ManagePlayer man = new ManagePlayer(p.getName(), new Orders());
			Manager.addManagePlayer(man);
		}
		
		if(BuyPack.isUpdateNotification() && p.isOp() && upsys.getResult() == UpdateSystem.UpdateResult.UPDATE_AVAILABLE)
		{
			p.sendMessage(ChatColor.GOLD + Langage.getNewVersion() + " Version " + upsys.getLatestName().replace("BuyPack", ""));
		}
	}

}
