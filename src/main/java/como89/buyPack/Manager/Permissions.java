package como89.buyPack.Manager;

import como89.buyPack.BuyPack;
import como89.buyPack.Langage.Langage;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Permissions {

    /**
     * Demande au plugin de permission le noeud "buypack." + perm; un refus est dit au joueur.
     *
     * @param perm
     * @param player
     * @return
     */
    static boolean havePerm(String perm, Player player) {
        // For example, perm "buy.l" asks for the node "buypack.buy.l".
        if (BuyPack.perm.has(player, "buypack." + perm)) {
            return true;
        }
        // The player is told here, so callers only return on false.
        player.sendMessage(ChatColor.RED + Langage.getNoPermission());
        return false;
    }

}
