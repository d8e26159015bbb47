/*
 * Handles the BuyP and BuyR commands for players only, choosing an action by label and argument
 * count: list, info, buy, buyOther, confirm or reload, carried out through Manager and
 * FileManager. With the confirm option on, purchases are queued by addInOrder and completed later
 * by BuyP confirm; with it off they run at once through executebuy and player data is saved right
 * away. Input that matches no branch gets the mistyped-command message and returns false.
 */
package como89.buyPack;

import como89.buyPack.Langage.Langage;
import como89.buyPack.Manager.Data;
import como89.buyPack.Manager.FileManager;
import como89.buyPack.Manager.Manager;

import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command implements CommandExecutor
  {
    private BuyPack plugin;
    
    public Command(BuyPack plugin)
    {
      this.plugin = plugin;
    }
    
    public boolean onCommand(CommandSender sender, org.bukkit.command.Command com, String commandLabel, String[] args)
    {
      // Console and other non-player senders are ignored silently; returning true keeps Bukkit
      // from printing the usage text.
      if (!(sender instanceof Player)) {
        return true;
      }
      
      Player player = (Player)sender;
      String playerName = player.getName();
      
      if (commandLabel.equalsIgnoreCase("BuyP"))
      {
        
        if (args.length == 1)
        {
          if (args[0].equalsIgnoreCase("list"))
          {
            if (!Manager.permission("buy.l", player)) return true;
            Manager.afficherList(player);
            return true;
          }
          
          if (args[0].equalsIgnoreCase("confirm")){
        	  if(BuyPack.isConfirm()){
        		  // The sender is both the one confirming and the owner of the queued orders.
        		  Manager.confirmPackOrder(player, player.getName(), false);
        	  }else{
        		  player.sendMessage(ChatColor.RED + Langage.getConfirmOpNotActive());
        	  }
        	  return true;
          }
        }
        if (args.length == 2) {
          if (args[0].equalsIgnoreCase("info"))
          {
            if (!Manager.permission("buy.i", player)) return true;
            if (!Manager.existPack(args[1], player)) return true;
            Manager.infoPack(args[1], player);
            return true;
          }
          
          if (args[0].equalsIgnoreCase("buy"))
          {
            if (!Manager.permission("buy.p", player)) return true;
            if (!Manager.existPack(args[1], player)) {
              return true;
            }
            
            // The per-pack node, e.g. buy.vip for pack "vip", blocks the purchase only when the
            // PermissionPack option is on; with it off, a missing node is ignored.
            if (!Manager.permission("buy." + args[1], player))
            	if(BuyPack.isPermissionPackOptions())
            		return true;
            
            if(BuyPack.isConfirm()){
            	// buyOther passes true as the last argument instead.
            	Manager.addInOrder(playerName, player, args[1], false);
          	}else{
            	Manager.executebuy(playerName, player, args[1], false);
        	
            	// Saved right after a direct purchase; queued orders are not saved here.
            	FileManager.sauvegarderManagePlayer();
          	}
            
            return true;
          }
        }
        if ((args.length == 3) && (args[0].equalsIgnoreCase("buyOther")))
        {
          if (!Manager.permission("buy.op", player)) return true;
          if (!Manager.existPack(args[1], player)) {
            return true;
          }
          // The target is looked up by name and must be online before any purchase is queued or
          // made.
          if (!Manager.PlayerisOnline(args[2])) {
            player.sendMessage(ChatColor.RED + Langage.getPlayerNotOnline());
            return true;
          }
          
          // Unlike buy, buyOther always requires buy.<pack>, whatever the PermissionPack option
          // says.
          if (!Manager.permission("buy." + args[1], player)) {
            return true;
          }
          
          if(BuyPack.isConfirm()){
        	  Manager.addInOrder(args[2], player, args[1], true);
          }else{
        	  Manager.executebuy(args[2], player, args[1], true);
        	
        	  FileManager.sauvegarderManagePlayer();
          }
          return true;
        }
      }
      
      else if (commandLabel.equalsIgnoreCase("BuyR"))
      {
        // Config is reloaded first so the language path below uses the new Langage value; the
        // success message is sent only if reading the language file throws nothing.
        if (args.length == 0)
        {
          if (!Manager.permission("admin.r", player)) return true;
          
          this.plugin.loadDefaultConfigFile();
          FileManager.ReadFilePack("plugins/BuyPack/Pack");
          try {
           FileManager.ReadLanguage("plugins/BuyPack/Lang/"+Data.getLanguage()+".txt");
           player.sendMessage(ChatColor.GREEN + Langage.getReloadConfiguration());
          } catch (IOException e) {
            e.printStackTrace();
          }
          
          return true;
        }
      }
      // Also reached for BuyP with an unknown subcommand or an unhandled argument count; returning
      // false lets Bukkit show the command's usage.
      player.sendMessage(ChatColor.RED + Langage.getCommandMistyped());
      return false;
    }
  }
