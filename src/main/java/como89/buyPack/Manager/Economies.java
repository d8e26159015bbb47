package como89.buyPack.Manager;

import como89.buyPack.BuyPack;
import como89.buyPack.Langage.Langage;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Economies {

    /**
     * Dit si le player a assez d'argent.
     *
     * @param player
     * @param money
     * @param playerSend
     * @return
     */
    static boolean checkMoney(String player, double money, Player playerSend) {
        // Si skyoplugin est activé, on passe par lui
        if (isSkyoEconomyEnable()) {
            return checkMoneySkyo(player, money, playerSend);
        }
        // Sinon on passe par vault
        return checkMoneyVault(player, money, playerSend);
    }

    /**
     * Retire la mise du compte.
     *
     * @param player
     * @param money
     */
    static void withdrawMoney(String player, double money) {
        // Si skyoplugin n'est pas activé, on passe par vault
        if (!isSkyoEconomyEnable()) {
            BuyPack.eco.withdrawPlayer(player, money);
        }
        else {
            // Read-then-set with no balance check here; callers are expected to call checkMoney
            // first, or the account can go negative.
            BuyPack.skyoPlugin.setPlayerAccountMoney(player, (BuyPack.skyoPlugin.getPlayerAccountMoney(player) - money));
        }
    }

    /**
     * Dit si le player a assez d'argent via vault.
     *
     * @param player
     * @param money
     * @param playerSend
     * @return
     */
    private static boolean checkMoneyVault(String player, double money, Player playerSend) {
        // Equal balance counts as enough, so a purchase may bring the account to exactly zero.
        if (BuyPack.eco.getBalance(player) >= money) {
            return true;
        }
        // Side effect: a failed check also tells playerSend, so callers need not send their own
        // message.
        playerSend.sendMessage(ChatColor.RED + Langage.getNotEnoughEconomy());
        return false;
    }

    /**
     * Dit si le player a assez d'argent via skyoeconomy.
     *
     * @param player
     * @param money
     * @param playerSend
     * @return
     */
    private static boolean checkMoneySkyo(String player, double money, Player playerSend) {
        if (BuyPack.skyoPlugin.getPlayerAccountMoney(player) >= money) {
            return true;
        }
        playerSend.sendMessage(ChatColor.RED + Langage.getNotEnoughEconomy());
        return false;
    }

    /**
     * Dis si SkyoPlugin est activé.
     *
     * @return
     */
    private static boolean isSkyoEconomyEnable() {
        // Skyo is used whenever its plugin reference is set; otherwise Vault is assumed, so
        // BuyPack.eco must be non-null in that case.
        if (BuyPack.skyoPlugin != null) {
            return true;
        }
        return false;
    }

}
