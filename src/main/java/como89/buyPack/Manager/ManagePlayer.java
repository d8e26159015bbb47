package como89.buyPack.Manager;

import como89.buyPack.pack.Orders;
import como89.buyPack.pack.Pack;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Per-player state: persisted orders plus an in-memory cart, total and confirmation flag, which
 * start empty, zero and false on every construction and are not saved to file.
 */
public class ManagePlayer {

    // Attributs
    private String player;
    private Orders order;
    private ArrayList<Pack> commandePlayer;
    private double totalOrder;
    private boolean waitConfirm;

    /**
     * Constructeur
     *
     * @param player
     * @param order
     */
    public ManagePlayer(String player, Orders order) {
        this.player = player;
        this.order = order;
        this.totalOrder = 0;
        this.commandePlayer = new ArrayList<Pack>();
        this.waitConfirm = false;
    }

    /**
     * Get le player
     *
     * @return
     */
    public Player getPlayer() {
        // Looks up by exact name each call; returns null when that player is offline.
        return Bukkit.getPlayerExact(player);
    }

    /**
     * Permet de récupérer la liste de commande du joueur.
     *
     * @return ArrayList<Pack> commandePlayer
     */
    public ArrayList<Pack> getCommandePlayer() {
        // Returns the live list; callers add to or clear the cart through it.
        return commandePlayer;
    }

    /**
     * Permet de savoir si la commande est en attente de validation. (true ou false).
     *
     * @return boolean waitConfirm
     */
    public boolean isWaitConfirm() {
        return waitConfirm;
    }

    /**
     * Set si la commande est en attente de validation.
     *
     * @param waitConfirm
     */
    public void setWaitConfirm(boolean waitConfirm) {
        this.waitConfirm = waitConfirm;
    }

    /**
     * Donne le total de la commande qui sera en attente de validation.
     *
     * @return double totalOrder
     */
    public double getTotalOrder() {
        return totalOrder;
    }

    /**
     * Set le total de la commande qui sera en attente de validation.
     *
     * @param price
     */
    public void setTotalOrder(double price) {
        // Stores the value as given; nothing here keeps it in step with commandePlayer.
        totalOrder = price;
    }

    /**
     * Get le nom du joueur
     *
     * @return
     */
    public String getPlayerName() {
        return player;
    }

    /**
     * Get les commandes du joueur.
     *
     * @return
     */
    public Orders getOrder() {
        return order;
    }

}
